/*
 * Read-only window of size elements starting offset elements into a parent list, sharing the
 * parent's backing array.
 */
package unnamed;

public final class SubListView2 extends ImmutableList {
    public final transient int offset;
    public final ImmutableList parent;
    public final transient int size;

    public SubListView2(ImmutableList immutableList, int offset, int size) {
        this.parent = immutableList;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public int getOffsetEnd() {
        // Offsets add up through nested parents.
        return this.parent.getOffsetEnd() + this.offset;
    }

    @Override
    public int getTotalSize() {
        return this.parent.getOffsetEnd() + this.offset + this.size;
    }

    public Object get(int index) {
        FileUtils.checkElementIndex(index, this.size);
        // The index is checked against this view's size, then shifted; with offset 3 and size 4,
        // get(2) reads parent index 5 and get(4) is rejected.
        return this.parent.get(index + this.offset);
    }

    @Override
    public Object[] internalArray() {
        return this.parent.internalArray();
    }

    public ImmutableList subList(int fromIndex, int toIndex) {
        FileUtils.checkPositionIndexes(fromIndex, toIndex, this.size);
        ImmutableList immutableList = this.parent;
        int offset = this.offset;
        // Bounds are checked against this view, then the parent builds the slice; with offset 3,
        // subList(1, 3) becomes parent.subList(4, 6).
        return immutableList.subList(fromIndex + offset, toIndex + offset);
    }

    public int size() {
        return this.size;
    }

    @Override
    public boolean isView() {
        return true;
    }
}
