/*
 * Navigation action holding a target route, optional reset flags with a root, and the entry
 * source.
 */
package unnamed

data class Navigate(
    val route: MediaKind,
    val reset: Boolean = false,
    val resetRoot: MediaKind? = null,
    /** 来源 */
    val entry: AnalyticsPageEntry,
) : NavigateAction
