package unnamed;

import java.util.List;

/**
 * A read-only window onto a ReadOnlyList that starts at offset and holds toIndex - offset
 * elements. The size is fixed at construction. get checks the index against that size and then
 * reads list.get(offset + index). subList adds this view's offset and builds a new view on the
 * original list, so nested windows never stack.
 */
public final class SubListView extends AbstractImmutableList {
    public final ReadOnlyList list;
    public final int offset;
    public final int size;

    public SubListView(ReadOnlyList list, int offset, int toIndex) {
        super(0);
        this.list = list;
        this.offset = offset;
        // This throws when offset is negative, when toIndex is past list.size(), or when offset is
        // greater than toIndex, so size is never negative.
        kotlin.collections.AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(offset, toIndex, list.size());
        this.size = toIndex - offset;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        kotlin.collections.AbstractList.Companion.checkElementIndex$kotlin_stdlib(index, this.size);
        return this.list.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        kotlin.collections.AbstractList.Companion.checkRangeIndexes$kotlin_stdlib(fromIndex, toIndex, this.size);
        ReadOnlyList original = this.list;
        int start = this.offset;
        // Example: a view over list from 2 to 7 has size 5. subList(1, 3) returns a view over list
        // from 3 to 5.
        return new SubListView(original, fromIndex + start, toIndex + start);
    }
}
