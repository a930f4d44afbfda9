/*
 * Array-backed list of objects that keeps its first size slots of elements in use and extends
 * FreezableList, whose ensureMutable is called before every change. Insertions into a full array
 * first grow it to a length from HashCombiner.scale, removals shift the tail left, and each change
 * bumps modCount. equals and hashCode follow the usual List rules, with a fast path when comparing
 * against another instance. mutableCopyWithCapacity makes mutable copies.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends FreezableList implements RandomAccess {
    public static final Object[] EMPTY_ARRAY;
    public static final ObjectArrayList2 EMPTY_LIST;
    /**
     * Only indexes below size hold list elements; the array length is the capacity.
     */
    public Object[] elements;
    public int size;

    /**
     * The boolean goes to FreezableList; mutableCopyWithCapacity passes true and EMPTY_LIST passes
     * false.
     */
    public ObjectArrayList2(Object[] objArr, int i, boolean z) {
        super(z);
        this.elements = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object e) {
        ensureMutable();
        // An index equal to size is allowed and appends.
        if (i < 0 || i > this.size) {
            Failures.indexOutOfBounds(Messages.describeIndex(this.size, i, (byte) 13, "Index:", ", Size:"));
            return;
        }
        int i2 = i + 1;
        Object[] objArr = this.elements;
        // With spare room the tail shifts right in place, e.g. [a, b, c] with add(1, x) moves b
        // and c and gives [a, x, b, c]; otherwise a larger array is filled around a gap at i.
        if (this.size < objArr.length) {
            System.arraycopy(objArr, i, objArr, i2, this.size - i);
        } else {
            Object[] objArr2 = new Object[HashCombiner.scale(objArr.length, 3, 2, 1, 10)];
            System.arraycopy(this.elements, 0, objArr2, 0, i);
            System.arraycopy(this.elements, i, objArr2, i2, this.size - i);
            this.elements = objArr2;
        }
        this.elements[i] = e;
        this.size++;
        modCount++;
    }

    public final void checkIndex(int i) {
        // Valid indexes run from 0 to size - 1.
        if (i < 0 || i >= this.size) {
            Failures.indexOutOfBounds(Messages.describeIndex(this.size, i, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        // Lists without RandomAccess are compared by FreezableList's equals.
        if (!(other instanceof RandomAccess)) {
            return super.equals(other);
        }
        List list = (List) other;
        int size = this.size;
        if (size != list.size()) {
            return false;
        }
        // Another instance is compared by reading its array directly.
        if (other instanceof ObjectArrayList2) {
            ObjectArrayList2 objectArrayList2 = (ObjectArrayList2) other;
            for (int i = 0; i < size; i++) {
                if (!this.elements[i].equals(objectArrayList2.elements[i])) {
                    return false;
                }
            }
            return true;
        }
        for (int i2 = 0; i2 < size; i2++) {
            if (!this.elements[i2].equals(list.get(i2))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final int hashCode() {
        int i = this.size;
        int i2 = 1;
        // Uses the List hash rule, so it agrees with equals across list types; e.g. one element
        // hashing to 5 gives 31 + 5 = 36.
        for (int i3 = 0; i3 < i; i3++) {
            i2 = (i2 * 31) + this.elements[i3].hashCode();
        }
        return i2;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; otherwise the elements after i move left by
        // one.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object e) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        objArr[i] = e;
        modCount++;
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity(int i) {
        // A capacity below size is rejected; capacity 0 reuses EMPTY_ARRAY, which can only happen
        // when size is 0.
        if (i < this.size) {
            Failures.illegalArgument();
            return null;
        }
        Object[] objArr = EMPTY_ARRAY;
        if (i != 0) {
            objArr = Arrays.copyOf(this.elements, i);
        }
        return new ObjectArrayList2(objArr, this.size, true);
    }

    @Override
    public final boolean add(Object e) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.elements;
        // When the array is full it is copied to a length from HashCombiner.scale before
        // appending.
        if (i == objArr.length) {
            this.elements = Arrays.copyOf(objArr, HashCombiner.scale(objArr.length, 3, 2, 1, 10));
        }
        Object[] objArr2 = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = e;
        modCount++;
        return true;
    }

    static {
        // Both constants share one zero-length array.
        Object[] objArr = new Object[0];
        EMPTY_ARRAY = objArr;
        EMPTY_LIST = new ObjectArrayList2(objArr, 0, false);
    }
}
