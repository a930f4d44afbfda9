@file:Suppress("ClassName", "UNCHECKED_CAST")
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.material.icons.filled.Check
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** kotlinx.coroutines' launch under its shrunk name, with the $default mask its callers pass. */
object qfb {
    /** Bit 0 of [mask] = default context, bit 1 = default start. */
    @JvmStatic fun C(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0) EmptyCoroutineContext else context!!,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
            block as suspend CoroutineScope.() -> Unit,
        )
    /** material-icons' filled Check (R8 merged its getter into this class). */
    @JvmStatic fun q(): androidx.compose.ui.graphics.vector.ImageVector = androidx.compose.material.icons.Icons.Filled.Check
    /**
     * The app's lowered network image (SectionContent's card images): coil loads [url] into [modifier]
     * with [contentScale], and a tap calls [onClick] when it is set. The sixth argument is left at its
     * default by the only caller ($default bit 5) and is not known further.
     */
    @JvmStatic fun e(url: String, contentDescription: String?, modifier: Modifier, contentScale: ContentScale,
                     onClick: Function0<*>?, sixth: Any?, composer: Composer, changed: Int, default: Int) =
        composer.callComposable {
            AsyncImage(model = url, contentDescription = contentDescription,
                modifier = if (onClick != null) modifier.clickable { onClick.invoke() } else modifier,
                contentScale = contentScale)
        }
}
