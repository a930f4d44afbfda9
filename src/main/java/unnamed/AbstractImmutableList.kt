/*
 * Builds equality, hashing and index lookups for a read-only list purely from iteration.
 * iterator() and listIterator(index) hand out IndexedIterator and IndexedListIterator objects that
 * start at the given index, and every lookup here walks those.
 */
package unnamed

abstract class AbstractImmutableList() : BaseCollection(0), List<Any?> {

    constructor(@Suppress("UNUSED_PARAMETER") mode: Int) : this()

    // --- equals / hashCode ---

    final override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is List<*>) return false
        // Equal when both lists hold equal elements in the same order
        if (size == other.size) {
            val otherIterator = other.iterator()
            val thisIterator = iterator()
            while (thisIterator.hasNext()) {
                if (thisIterator.next() != otherIterator.next()) return false
            }
            return true
        }
        return false
    }

    /**
     * Follows the List hash rule, with null elements counting as 0: for [1, 2] the fold gives 31 *
     * 1 + 1 = 32, then 31 * 32 + 2 = 994.
     */
    final override fun hashCode(): Int =
        fold(1) { acc, e -> 31 * acc + (e?.hashCode() ?: 0) }

    // --- Lookups ---

    override fun indexOf(element: Any?): Int {
        val iterator = iterator()
        var index = 0
        while (iterator.hasNext()) {
            if (iterator.next() == element) {
                return index
            }
            index++
        }
        return -1
    }

    override fun lastIndexOf(element: Any?): Int {
        // Starts past the end and walks backward; after previous() returns a match, nextIndex() is
        // that element's index, so searching [a, b, a] for a returns 2.
        val iterator = listIterator(size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == element) {
                return iterator.nextIndex()
            }
        }
        return -1
    }

    // --- Iteration ---

    override fun iterator(): Iterator<Any?> = IndexedIterator(this, 0)

    override fun listIterator(): ListIterator<Any?> = IndexedListIterator(this, 0)

    override fun listIterator(index: Int): ListIterator<Any?> = IndexedListIterator(this, index)

    // --- Structural sharing primitives ---

    override fun subList(fromIndex: Int, toIndex: Int): List<Any?> =
        ImmutableSubList(this, fromIndex, toIndex)
}
