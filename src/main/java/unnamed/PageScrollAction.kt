/*
 * Performs one pager move chosen by caseIndex: jump to the first page, step back, step forward, or
 * otherwise run animate with default priority and a PageScrollSpec.
 */
package unnamed

class PageScrollAction(
    private val pager: AnimatedPager,
    private val caseIndex: Int,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> pager.scrollToPage(index = 0)

            1 -> {
                val destination = pager.currentPage() - 1
                // On page 0 the destination is -1, so nothing happens. Case 2 likewise does
                // nothing on the last page, where the destination equals pageCount().
                if (destination >= 0) {
                    pager.scrollToPage(index = destination)
                }
            }

            2 -> {
                val destination = pager.currentPage() + 1
                if (destination < pager.pageCount()) {
                    pager.scrollToPage(index = destination)
                }
            }

            else -> pager.animate(
                target = ScrollPriority.Default,
                value  = PageScrollSpec(flavor = 2),
            )
        }
    }
}
