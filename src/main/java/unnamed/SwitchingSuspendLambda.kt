/*
 * Returns a suspend lambda that picks a PageIndex call by count, and counts outside 0 to 6
 * refresh.
 */
package unnamed

fun chatListSwitching(count: Int, since: PageIndex): suspend CoroutineScope.() -> Unit = {
    when(count) {
        0 -> since.refresh()
        1 -> since.load()
        2 -> since.reload()
        3 -> since.load()
        4 -> since.close()
        5 -> since.reload()
        6 -> since.close()
        else -> since.refresh()
    }
}
