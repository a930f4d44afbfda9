/*
 * Read-only bidirectional iterator over a ReadOnlyList. A cursor between 0 and the size captured
 * at construction moves forward in next and back in previous, and each move fetches through
 * getItem. add and set always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class IndexedListIterator extends ListIteratorBase implements ListIterator {
    /**
     * Read once in the constructor, so hasNext does not follow later size changes of the list.
     */
    public final int size;
    public int cursor;
    public final ReadOnlyList list;

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
        } else {
            Failures.noSuchElement();
            return null;
        }
        int index = this.cursor;
        // The cursor advances after the index is taken; with cursor 0, next returns element 0 and
        // leaves the cursor at 1.
        this.cursor = index + 1;
        return getItem(index);
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
        } else {
            Failures.noSuchElement();
            return null;
        }
        // Moves the cursor first, then reads: with cursor 2, previous returns element 1 and leaves
        // the cursor at 1, so a following next returns element 1 again.
        int i = this.cursor - 1;
        this.cursor = i;
        return getItem(i);
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    public IndexedListIterator(ReadOnlyList list, int index) {
        super(1);
        int size = list.size();
        // index may equal size, which places the cursor after the last element; for size 3, values
        // 0 to 3 are accepted.
        if (index < 0 || index > size) {
            Failures.indexOutOfBounds(IndexMessages.outOfRange(index, size, "index"));
            throw null;
        }
        this.size = size;
        this.cursor = index;
        this.list = list;
    }

    public final Object getItem(int index) {
        return this.list.get(index);
    }
}
