package unnamed

/** Page-view analytics metadata. */
data class AnalyticsPageViewContext(
    val tracker: MapHandler = DefaultTracker,
    val entryPage: RouteConstants? = null,
    val entry: AnalyticsPageEntry = AnalyticsPageEntry(),
    val pageId: String? = null,
    val visitId: String? = null,
)
