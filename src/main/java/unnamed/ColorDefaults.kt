package unnamed

import androidx.compose.ui.graphics.Color

/** App colours as raw Color longs; no values survive in the first commit, so these are placeholders. */
object ColorDefaults {
    /** The page label's unselected background. */
    @JvmField val UNSELECTED: Long = Color(0xFF333333).value.toLong()
}
