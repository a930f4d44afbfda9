package unnamed

/**
 * pageIndex is 1-based: page 3 gives offset 40, and page 0 would give -20.
 */
private suspend fun <T> fetchPage(block: suspend PageFetchScope.() -> T, fetchId: Long, sourceState: SessionHolder, pageIndex: Int): T {
    val currentPage = pageIndex - 1
    // Offset of the page's first item, 20 items per page
    val offset = currentPage * 20L
    val session = PageRequest(5, offset)
    val scope = PageFetchScope(fetchId, session)

    return scope.block()
}
