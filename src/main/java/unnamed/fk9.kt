@file:Suppress("ClassName")
package unnamed

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** foundation's border modifiers under their shrunk name: the members the callers call. */
object fk9 {
    /** Modifier.border(width, color, shape); the colour travels as a raw long. */
    @JvmStatic fun c(m: Modifier, width: Float, color: Long, shape: Shape): Modifier = m.border(width.dp, color.asColor(), shape)
}
