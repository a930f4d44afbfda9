/*
 * Presents a window of source as its own list. Reads and writes add fromIndex to a view index and
 * forward to source. Each insertion or removal moves toIndex, so size stays toIndex minus
 * fromIndex. Nested subList views take this view as their source, so their edits pass through this
 * view's methods and keep its toIndex current; edits made directly on source leave the window's
 * bounds unchanged.
 */
package unnamed

// Mutable view of [source] between [fromIndex] and [toIndex]; [collectionType] selects
// which index checks and which iterator kind the view uses.
class SubListView3(
    val source: MutableList<Any?>,
    val fromIndex: Int,
    var toIndex: Int,
    val collectionType: Int,
) : MutableList<Any?> {
    /**
     * For a window from 2 to 5 the size is 3; an empty window has equal bounds.
     */
    override val size: Int
        get() = toIndex - fromIndex

    /**
     * Compares with ==, so a null element matches a null in the window.
     */
    override fun contains(element: Any?): Boolean {
        var index = fromIndex
        while (index < toIndex) {
            if (source[index] == element) {
                return true
            }
            index++
        }
        return false
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        val iterator = elements.iterator()
        while (iterator.hasNext()) {
            if (!contains(iterator.next())) {
                return false
            }
        }
        return true
    }

    /**
     * collectionType picks ListIndexChecks or ListViewIndexChecks for the bounds check. The index
     * is then shifted: with fromIndex 2, get(0) reads source[2].
     */
    override fun get(index: Int): Any? {
        if (collectionType == 0) {
            ListIndexChecks.checkElementIndex(index, this)
        } else {
            ListViewIndexChecks.checkElementIndex(index, this)
        }
        return source[index + fromIndex]
    }

    /**
     * Returns a view-relative index: a match at source index 4 with fromIndex 2 gives 2.
     */
    override fun indexOf(element: Any?): Int {
        var index = fromIndex
        while (index < toIndex) {
            if (source[index] == element) {
                return index - fromIndex
            }
            index++
        }
        return -1
    }

    override fun isEmpty(): Boolean {
        return size == 0
    }

    override fun iterator(): MutableIterator<Any?> {
        return listIterator()
    }

    override fun lastIndexOf(element: Any?): Int {
        var index = toIndex - 1
        val minimumIndex = fromIndex
        // An empty window returns -1 before any read of source; otherwise the scan runs downward
        // and stops at fromIndex.
        if (minimumIndex > index) {
            return -1
        }
        while (source[index] != element) {
            if (index == minimumIndex) {
                return -1
            }
            index--
        }
        return index - fromIndex
    }

    override fun listIterator(): MutableListIterator<Any?> {
        // The iterator kind is 0 for collectionType 0 and 1 for any other value.
        return SubListIterator(0, if (collectionType == 0) 0 else 1, this)
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        return SubListIterator(index, if (collectionType == 0) 0 else 1, this)
    }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<Any?> {
        if (collectionType == 0) {
            ListIndexChecks.checkRangeIndexes(fromIndex, toIndex, this)
        } else {
            ListViewIndexChecks.checkRangeIndexes(fromIndex, toIndex, this)
        }
        // The new window's bounds are relative to this view, and its collectionType is normalized
        // to 0 or 1.
        return SubListView3(
            source = this,
            fromIndex = fromIndex,
            toIndex = toIndex,
            collectionType = if (collectionType == 0) 0 else 1,
        )
    }

    override fun add(element: Any?): Boolean {
        // Inserts at the old toIndex, just past the window, then grows it: a window from 2 to 5
        // inserts at source[5] and becomes 2 to 6.
        source.add(toIndex++, element)
        return true
    }

    override fun add(index: Int, element: Any?) {
        // No view bounds check is made here; only source's own check applies, at the absolute
        // index.
        source.add(index + fromIndex, element)
        toIndex++
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        source.addAll(toIndex, elements)
        val size = elements.size
        toIndex += size
        // Returns true whenever elements was non-empty, since toIndex grows by that size.
        return size > 0
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean {
        source.addAll(index + fromIndex, elements)
        val size = elements.size
        toIndex += size
        return size > 0
    }

    override fun clear() {
        // Removes from the end downward, so each removal leaves the lower indices still to be
        // removed in place.
        for (index in toIndex - 1 downTo fromIndex) {
            source.removeAt(index)
        }
        toIndex = fromIndex
    }

    /**
     * Removes only the first match in the window.
     */
    override fun remove(element: Any?): Boolean {
        var index = fromIndex
        while (index < toIndex) {
            if (source[index] == element) {
                source.removeAt(index)
                toIndex--
                return true
            }
            index++
        }
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        val oldSize = toIndex
        // Each entry removes at most one occurrence, so duplicates in elements remove that many
        // copies.
        elements.forEach { remove(it) }
        return oldSize != toIndex
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        val oldSize = toIndex
        // Walks downward, so a removal never shifts indices not yet visited.
        for (index in toIndex - 1 downTo fromIndex) {
            if (elements.contains(source[index]).not()) {
                source.removeAt(index)
                toIndex--
            }
        }
        return oldSize != toIndex
    }

    override fun removeAt(index: Int): Any? {
        if (collectionType == 0) {
            ListIndexChecks.checkElementIndex(index, this)
        } else {
            ListViewIndexChecks.checkElementIndex(index, this)
        }
        // The checked view index is shifted to source, and the window shrinks by one.
        val removed = source.removeAt(index + fromIndex)
        toIndex--
        return removed
    }

    override fun set(index: Int, element: Any?): Any? {
        if (collectionType == 0) {
            ListIndexChecks.checkElementIndex(index, this)
        } else {
            ListViewIndexChecks.checkElementIndex(index, this)
        }
        // Leaves the window size unchanged and returns the element that was replaced.
        return source.set(index + fromIndex, element)
    }

    fun toArray(): Array<out Any?> {
        // Copies only the window's elements, in view order.
        return CollectionArrays.copyToArray(this)
    }

    fun <T> toArray(array: Array<T>): Array<out T?> {
        return CollectionArrays.copyIntoArray(this, array)
    }
}
