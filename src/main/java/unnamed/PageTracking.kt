package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The screens' page analytics (LoginScreen): the tracker the root provides, and the page_view a screen
 * reports when it enters the composition.
 */
object PageTracking {
    @JvmField val LocalPageTracker: ProvidableCompositionLocal<AnalyticsPageViewContext> =
        staticCompositionLocalOf { AnalyticsPageViewContext() }

    /** One page_view for [page] (and the page it was opened from) each time it enters the composition. */
    @JvmStatic fun trackPage(page: RouteConstants, source: String?, composer: Composer, changed: Int, default: Int) =
        composer.callComposable {
            val context = LocalPageTracker.current
            LaunchedEffect(page, source) {
                context.tracker.onEvent(
                    "page_view",
                    buildMap {
                        put("page_id", page.pageId)
                        put("page_name", page.pageName)
                        source?.let { put("source_page_id", it) }
                        put("enter_time", System.currentTimeMillis().toString())
                    },
                )
            }
        }
}
