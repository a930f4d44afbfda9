@file:Suppress("ClassName")
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier

/** RowScope's members under their shrunk name. */
object rt7 {
    /** RowScope.weight(weight) with fill left at its default (true). */
    @JvmStatic fun a(scope: RowScope, m: Modifier, weight: Float): Modifier = with(scope) { m.weight(weight) }
}
