package unnamed

/**
 * Something that holds a list of items; RangeWindow keeps one for its range, and the paging
 * action compares its item count with the count wanted.
 */
interface ItemSource {
    fun items(): List<*>
}
