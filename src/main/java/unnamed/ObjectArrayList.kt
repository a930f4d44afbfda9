/*
 * Implements a growable array of nullable objects. _elements is the buffer and _size counts the
 * live prefix, and clear, removeAt and removeRange keep the slots at _size and above null. Each
 * insert grows the buffer if needed, shifts the tail right with copyInto, then writes. Removals
 * shift left and null the vacated slots. No index is checked against _size, so inserts need
 * 0.._size and removals need indices below _size.
 */
package unnamed

import java.util.RandomAccess

class ObjectArrayList(elements: Array<Any?>) : RandomAccess {

    var _elements: Array<Any?> = elements
    /**
     * Starts at 0 even when elements holds values, so the passed array serves only as initial
     * capacity.
     */
    var _size: Int = 0

    fun insert(index: Int, value: Any?) {
        val requiredSize = _size + 1
        if (_elements.size < requiredSize) {
            grow(requiredSize)
        }
        if (index != _size) {
            // With size 3, inserting at 1 moves elements 1..2 to 2..3 before the write.
            _elements.copyInto(_elements, index + 1, index, _size)
        }
        _elements[index] = value
        _size++
    }

    fun add(value: Any?) {
        val requiredSize = _size + 1
        if (_elements.size < requiredSize) {
            grow(requiredSize)
        }
        _elements[_size] = value
        _size++
    }

    fun insertAll(index: Int, other: ObjectArrayList) {
        val otherSize = other._size
        if (otherSize == 0) return

        val requiredSize = _size + otherSize
        if (_elements.size < requiredSize) {
            grow(requiredSize)
        }
        if (index != _size) {
            _elements.copyInto(_elements, index + otherSize, index, _size)
        }
        other._elements.copyInto(_elements, index, 0, otherSize)
        _size += otherSize
    }

    fun insertAllFromList(index: Int, list: List<Any?>) {
        if (list.isEmpty()) return

        val listSize = list.size
        val requiredSize = _size + listSize
        if (_elements.size < requiredSize) {
            grow(requiredSize)
        }
        if (index != _size) {
            _elements.copyInto(_elements, index + listSize, index, _size)
        }
        for (i in 0 until listSize) {
            _elements[index + i] = list[i]
        }
        _size += listSize
    }

    /**
     * Returns false for an empty collection. Otherwise it writes by iteration, relying on the
     * iteration count equalling size.
     */
    fun insertAllFromCollection(index: Int, collection: Collection<Any?>): Boolean {
        if (collection.isEmpty()) return false

        val collectionSize = collection.size
        val requiredSize = _size + collectionSize
        if (_elements.size < requiredSize) {
            grow(requiredSize)
        }
        if (index != _size) {
            _elements.copyInto(_elements, index + collectionSize, index, _size)
        }
        var i = 0
        for (value in collection) {
            _elements[index + i] = value
            i++
        }
        _size += collectionSize
        return true
    }

    var listView: ListView? = null

    /**
     * Created on first access and cached in listView, so later reads return the same view.
     */
    val asList: List<Any?>
        get() {
            var view = listView
            if (view == null) {
                view = ListView(this, 1)
                listView = view
            }
            return view
        }

    fun clear() {
        // Nulls only live slots, so the buffer drops its references.
        _elements.fill(null, 0, _size)
        _size = 0
    }

    fun contains(element: Any?): Boolean {
        val lastIndex = _size - 1
        if (lastIndex < 0) return false
        for (i in 0..lastIndex) {
            if (_elements[i] == element) return true
        }
        return false
    }

    fun indexOf(element: Any?): Int {
        for (i in 0 until _size) {
            if (element == _elements[i]) return i
        }
        return -1
    }

    fun remove(element: Any?): Boolean {
        val index = indexOf(element)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    fun removeAt(index: Int): Any? {
        val oldValue = _elements[index]
        // Removing the last element needs no shift.
        if (index != _size - 1) {
            _elements.copyInto(_elements, index, index + 1, _size)
        }
        _size--
        _elements[_size] = null
        return oldValue
    }

    fun removeRange(fromIndex: Int, toIndex: Int) {
        // An empty or reversed range is ignored.
        if (toIndex <= fromIndex) return

        // With size 5, removeRange(1, 3) copies 3..4 down to 1, sets newSize to 3 and nulls slots
        // 3 and 4.
        if (toIndex < _size) {
            _elements.copyInto(_elements, fromIndex, toIndex, _size)
        }
        val newSize = _size - (toIndex - fromIndex)
        for (i in newSize until _size) {
            _elements[i] = null
        }
        _size = newSize
    }

    fun grow(minCapacity: Int) {
        val oldSize = _elements.size
        // Doubles the capacity, or uses minCapacity if that is larger. For example, capacity 4
        // needing 5 becomes 8, and capacity 0 becomes minCapacity.
        val newElements = arrayOfNulls<Any?>(maxOf(minCapacity, oldSize * 2))
        _elements.copyInto(newElements, 0, 0, oldSize)
        _elements = newElements
    }
}
