package unnamed

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** The page_view report of PageViewTracker: its params, and an unchanged page list reported once only. */
class PageViewTrackerTest {
    @Test fun chatPageViewIsReportedOncePerPageList() {
        val sent = mutableListOf<Pair<String, Map<*, *>>>()
        val tracker = MapHandler { name, params -> sent += name to params }
        val context = mutableStateOf(AnalyticsPageViewContext(tracker = tracker))
        val lastPages = mutableStateOf<List<*>>(emptyList<Any>())
        val pages = listOf("home", "chat")
        val view = PageViewTracker(true, pages, context, RouteConstants.CHAT, "home_list",
            AnalyticsPageEntry(EntrySource.PUSH_NOTIFICATION), lastPages)

        view.track()
        view.track()

        assertEquals(1, sent.size)
        val (name, params) = sent.single()
        assertEquals("page_view", name)
        assertEquals("chat", params["page_id"])
        assertEquals("home_list", params["source_page_id"])
        assertEquals("push_notification", params["entry_source"])
        assertEquals(pages, lastPages.value)
    }
}
