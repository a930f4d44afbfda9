package unnamed

import androidx.compose.ui.graphics.Color

/** App colours as raw Color longs; no values survive in the first commit, so these are placeholders. */
object ColorPalette {
    /** The page label's selected background. */
    @JvmField val SELECTED: Long = Color(0xFFFFC107).value.toLong()
}
