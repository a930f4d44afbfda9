@file:Suppress("ClassName")
package unnamed

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState

/** The lazy list's state under its shrunk holder's name. */
object sz4 {
    /** rememberLazyListState(initialFirstVisibleItemIndex), the scroll offset (removed) at its default. */
    @JvmStatic fun a(initialFirstVisibleItemIndex: Int, composer: Composer, changed: Int, default: Int): LazyListState =
        composer.callComposable { rememberLazyListState(initialFirstVisibleItemIndex) }
}
