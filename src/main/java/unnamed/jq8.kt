@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput

/** Modifier.pointerInput under its shrunk name. */
object jq8 {
    /** pointerInput(vararg keys, handler): the handler restarts when any key changes. */
    @JvmStatic fun d(m: Modifier, keys: Array<Any?>, handler: PointerInputEventHandler): Modifier = m.pointerInput(*keys, block = handler)
}
