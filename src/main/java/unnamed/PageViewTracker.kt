/*
 * Logs a page_view event through the analytics tracker with the page id, name and enter time, plus
 * the source page id, entry source and entry url when they apply, then stores pages in lastPages.
 * With skipDuplicate set, a pages list equal to the last one logged suppresses the event and
 * leaves lastPages unchanged.
 */
package unnamed

class PageViewTracker(
    private val skipDuplicate: Boolean,
    private val pages: List<*>,
    private val analyticsProvider: MutableValue<AnalyticsPageViewContext>,
    private val page: RouteConstants,
    private val sourcePageId: String?,
    private val entry: AnalyticsPageEntry,
    private val lastPages: MutableValue<List<*>>,
) {
    fun track() {
        if (skipDuplicate) {
            val pagesToCompare = lastPages.value
            // This is equals, not identity, so a new list with the same elements still counts as a
            // duplicate.
            if (pagesToCompare == pages) {
                return
            }
        }
        // Wall-clock milliseconds, sent as a decimal string.
        val trackEnterTime = System.currentTimeMillis().toString()
        val entrySource = entry.entrySource
        val entryUrl = entry.entryUrl

        // The tracker is read from analyticsProvider on each call, so a replaced context is picked
        // up.
        analyticsProvider.value.tracker.logEvent(
            "page_view",
            buildMap {
                put("page_id", page.pageId)
                put("page_name", page.pageName)
                sourcePageId?.let { sourcePageId ->
                    put("source_page_id", sourcePageId)
                }
                // Add enter_time param
                trackEnterTime?.let { enterTime ->
                    put("enter_time", enterTime)
                }
                // Only add entry source in chat
                if (page == RouteConstants.CHAT) {
                    put("entry_source", entrySource.entry)
                }
                entryUrl?.let { url ->
                    put("entry_url", url)
                }
            }
        )
        // Record last page
        lastPages.value = pages
    }
}
