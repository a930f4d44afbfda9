package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The screens' page analytics (LoginScreen): the tracker the root provides, and the page_view a screen
 * reports when it enters the composition, through PageViewTracker (the screen's page and the one it was
 * opened from are its page list; the tracker's entry gives the chat page its entry source).
 */
object PageTracking {
    @JvmField val LocalPageTracker: ProvidableCompositionLocal<AnalyticsPageViewContext> =
        staticCompositionLocalOf { AnalyticsPageViewContext() }

    /** One page_view for [page] (and the page it was opened from) each time it enters the composition. */
    @JvmStatic fun trackPage(page: RouteConstants, source: String?, composer: Composer, changed: Int, default: Int) =
        composer.callComposable {
            val context = LocalPageTracker.current
            val analytics = remember { mutableStateOf(context) }.apply { value = context }
            val lastPages = remember { mutableStateOf<List<*>>(emptyList<Any>()) }
            LaunchedEffect(page, source) {
                PageViewTracker(true, listOf(page, source), analytics, page, source, context.entry, lastPages).track()
            }
        }
}
