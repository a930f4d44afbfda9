@file:Suppress("ClassName")
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/** compose-ui's Dialog under its shrunk name, called with the caller's composer. */
object ab2 {
    /** The cached Icons.Filled.KeyboardArrowUp (ScreenLambda builds it once and keeps it here). */
    @JvmField var p: androidx.compose.ui.graphics.vector.ImageVector? = null
    /** Dialog(onDismissRequest, properties, content). */
    @JvmStatic fun f(onDismissRequest: Function0<*>, properties: DialogProperties, content: Function2<*, *, *>, composer: Composer, changed: Int) =
        composer.callComposable {
            @Suppress("UNCHECKED_CAST")
            Dialog({ onDismissRequest.invoke() }, properties, content as @Composable () -> Unit)
        }
}
