/*
 * Wraps an iterator of strings so that each next() yields a new yfa built from the element; a
 * non-String element throws ClassCastException.
 */
package unnamed;

import java.util.Iterator;

public final class StringIteratorAdapter implements Iterator {
    public final Iterator delegate;

    public StringIteratorAdapter(Iterator iterator) {
        this.delegate = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return new yfa((String) this.delegate.next());
    }
}
