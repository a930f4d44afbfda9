/*
 * Immutable list of exactly one element; size, contains, hashing, iteration and text are all
 * answered directly from that element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonImmutableList extends ImmutableListBase {
    public final transient Object element;

    public SingletonImmutableList(Object element) {
        this.element = element;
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
    public final ImmutableList asImmutableList() {
        // Copies the element into a one-slot array and throws a null-pointer error with a message
        // naming the index if it is null, before building the list from that array.
        Object[] elements = {this.element};
        for (int i = 0; i < 1; i++) {
            ListHelper helper = ImmutableList.HELPER;
            if (elements[i] == null) {
                SwitchHandler.throwNullPointer(StringBuilders.concatInt(i, "at index "));
                return null;
            }
        }
        return ImmutableList.fromArray(1, elements);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator starting at the single element.
        return new SingletonListIterator(this.element);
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
