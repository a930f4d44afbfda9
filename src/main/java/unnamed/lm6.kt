@file:Suppress("ClassName")
package unnamed

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState

/** The pager's state under its shrunk holder's name. */
object lm6 {
    /** rememberPagerState(initialPage, initialPageOffsetFraction, pageCount); $default bit 1 = initialPageOffsetFraction. */
    @JvmStatic fun b(initialPage: Int, pageCount: Function0<*>, composer: Composer, changed: Int, default: Int): PagerState =
        composer.callComposable { rememberPagerState(initialPage) { pageCount.invoke() as Int } }
}
