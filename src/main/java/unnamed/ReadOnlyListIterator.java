/*
 * Bidirectional list iterator over an IndexedList that reads by index and rejects add and set. The
 * size is captured once in the constructor, so hasNext compares the cursor with that value, not
 * with the list's current size. The cursor sits between elements: next reads at the cursor and
 * then advances, while previous steps back and then reads.
 */
package unnamed;

import java.util.ListIterator;

public final class ReadOnlyListIterator extends IteratorBase implements ListIterator {
    public final int size;

    public final IndexedList list;
    public int cursor;

    public ReadOnlyListIterator(IndexedList list, int index) {
        super(2);

        this.size = list.size();
        Checks.checkPositionIndex(index, size);
        this.cursor = index;
        this.list = list;
    }

    public final Object getElement(int index) {
        return this.list.get(index);
    }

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
        if (this.hasNext()) {
            // Example: on a 2-element list, next at cursor 0 returns element 0 and leaves the
            // cursor at 1. nextIndex is then 1 and previousIndex is 0.
            return this.getElement(this.cursor++);
        } else {
            Errors.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            return this.getElement(--this.cursor);
        } else {
            Errors.throwNoSuchElement();
            return null;
        }
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
