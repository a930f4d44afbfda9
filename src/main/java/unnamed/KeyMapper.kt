package unnamed

import androidx.compose.ui.text.style.TextOverflow

object KeyMapper {
    /** TextOverflow's name from its raw Int (Clip 1, Ellipsis 2, Visible 3, StartEllipsis 4, MiddleEllipsis 5). */
    @JvmStatic fun describeOverflow(overflow: Int): String = when (overflow) {
        1 -> TextOverflow.Clip; 2 -> TextOverflow.Ellipsis; 3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis; 5 -> TextOverflow.MiddleEllipsis; else -> null
    }?.toString() ?: "Invalid"
}
