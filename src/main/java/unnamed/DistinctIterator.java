package unnamed;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

/**
 * An iterator over the elements of {@code source} whose key, as returned by
 * {@code keySelector}, has not been seen before.
 */
public final class DistinctIterator extends kotlin.collections.AbstractIterator {
    public final Iterator source;
    public final Function1 keySelector;
    /**
     * Gains one entry for each distinct key, so memory grows with the number of distinct keys
     * seen.
     */
    public final HashSet observed;

    public DistinctIterator(Iterator source, Function1 keySelector) {
        super();
        this.source = source;
        this.keySelector = keySelector;
        observed = new HashSet<>();
    }

    @Override
    protected final void computeNext() {
        while (true) {
            Iterator source = this.source;
            if (!source.hasNext()) {
                break;
            }
            Object next = source.next();
            Object key = keySelector.invoke(next);
            // Keys are compared by equals and hashCode, and a null key passes once. With a
            // lower-casing selector, "a", "A", "b" yields "a" and "b".
            if (observed.add(key)) {
                setNext(next);
                return;
            }
        }
        // Reached only when the source is exhausted. It sets state 2 and leaves b unchanged.
        done();
    }
}
