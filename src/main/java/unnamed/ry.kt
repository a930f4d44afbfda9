@file:Suppress("ClassName", "UNCHECKED_CAST")
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Arrangement.SpacedAligned(space, rtlMirror, alignment) under its shrunk name; it hands on to the real one, which
 * (an internal class) is reached through Arrangement.spacedBy: with a horizontal alignment spacedBy builds
 * SpacedAligned(space, true) { size, direction -> alignment.align(0, size, direction) }, with a vertical one
 * SpacedAligned(space, false) { size, _ -> alignment.align(0, size) }.
 */
class ry private constructor(private val arrangement: Arrangement.HorizontalOrVertical) : Arrangement.HorizontalOrVertical by arrangement {
    constructor(space: Float, rtlMirror: Boolean, alignment: Function2<*, *, *>) : this(spacedAligned(space, rtlMirror, alignment as (Int, LayoutDirection) -> Int))
    override fun equals(other: Any?): Boolean = other is ry && other.arrangement == arrangement
    override fun hashCode(): Int = arrangement.hashCode()
    override fun toString(): String = arrangement.toString()

    private companion object {
        fun spacedAligned(space: Float, rtlMirror: Boolean, alignment: (Int, LayoutDirection) -> Int): Arrangement.HorizontalOrVertical =
            if (rtlMirror) {
                Arrangement.spacedBy(space.dp, object : Alignment.Horizontal {
                    override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int = alignment(space, layoutDirection)
                })
            } else {
                Arrangement.spacedBy(space.dp, object : Alignment.Vertical {
                    override fun align(size: Int, space: Int): Int = alignment(space, LayoutDirection.Ltr)
                })
            } as Arrangement.HorizontalOrVertical
    }
}
