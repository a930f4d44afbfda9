/*
 * Immutable set of exactly one element; size, contains, hashing, iteration and text are all
 * answered directly from that element, and asImmutableList converts it into a one-element list.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSetBase {
    public final transient Object element;

    public SingletonImmutableSet(Object obj) {
        super(2);
        this.element = obj;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        // Writes only slot 0, so the caller must pass an array with at least one slot; the
        // returned 1 is the number of slots filled.
        objArr[0] = this.element;
        return 1;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.element.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final ElementSpliterator elementIterator() {
        // Both iterator methods build a fresh SingletonIterator, so each call starts again at the
        // one element.
        return new SingletonIterator(this.element);
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final ImmutableSingletonList asImmutableList() {
        // Copies the element into a one-slot array and throws a null-pointer error with a message
        // naming the index if it is null, before building the list from that array.
        Object[] elements = {this.element};
        for (int i = 0; i < 1; i++) {
            SetHelper helper = ImmutableSingletonList.HELPER;
            if (elements[i] == null) {
                SwitchHandler.throwNullPointer(StringBuilders.concatInt(i, "at index "));
                return null;
            }
        }
        return ImmutableSingletonList.fromArray(1, elements);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        // Renders the element's text in square brackets, for example [a].
        return StringBuilders.concat("[", this.element.toString(), "]");
    }
}
