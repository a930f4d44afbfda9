package unnamed

import androidx.compose.ui.graphics.Color

/** App colours as raw Color longs; no values survive in the first commit, so these are placeholders. */
object ColorPalette {
    /** The page label's selected background. */
    @JvmField val SELECTED: Long = Color(0xFFFFC107).value.toLong()
    /** A moment's highlighted comment/like count and icon tint. */
    @JvmField val accent: Long = Color(0xFFFF4F7B).value.toLong()
    /** A moment's plain comment/like count. */
    @JvmField val neutral: Long = Color(0xFF9E9E9E).value.toLong()
}
