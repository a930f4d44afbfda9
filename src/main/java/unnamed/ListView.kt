package unnamed

/**
 * The read-only List that ObjectArrayList.asList hands out: it reads through to the list's
 * current elements and size, so later changes to the list show in it.
 */
class ListView(private val list: ObjectArrayList, @Suppress("UNUSED_PARAMETER") kind: Int) : AbstractList<Any?>(), RandomAccess {
    override val size: Int
        get() = list._size

    override fun get(index: Int): Any? {
        checkElementIndex(index)
        return list._elements[index]
    }

    private fun checkElementIndex(index: Int) {
        if (index < 0 || index >= list._size) throw IndexOutOfBoundsException("Index $index, size ${list._size}")
    }
}
