package unnamed

import androidx.compose.foundation.pager.PagerState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The profile tab row's selection, launched in the screen's scope (DispatchFunction1 case 4, kind 3,
 * the only kind built): scrolls the pager to the tab's page, as ProfileScreenKt's onTabSelected does.
 * UploadSuspendLambda2.kt holds another body under this name, so the class stands in this file.
 */
class UploadSuspendLambda2(
    private val pager: PagerState,
    private val tab: PlaybackEvent,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        pager.animateScrollToPage(tab.ordinal)
    }
}
