@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection

/** A shrunk lambda class. Kind 26: spacedBy's alignment, the start of the space (Alignment.Start). */
class vz1(private val kind: Int) : (Int, LayoutDirection) -> Int {
    override fun invoke(size: Int, layoutDirection: LayoutDirection): Int = when (kind) {
        26 -> Alignment.Start.align(0, size, layoutDirection)
        else -> 0
    }
}
