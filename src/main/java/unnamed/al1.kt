package unnamed

import androidx.compose.ui.graphics.Color

/**
 * Colour getters under their R8 name (raw Color longs). No value survives in the first commit: q is the selected
 * navigation colour (a dark placeholder that stays readable on the light backgrounds), x the transparent container
 * that lets a background show through, y the white fill of buttons and unchecked boxes.
 */
object al1 {
    @JvmStatic fun q(): Long = Color(0xFF1A1A1A).value.toLong()
    @JvmStatic fun x(): Long = Color.Transparent.value.toLong()
    @JvmStatic fun y(): Long = Color.White.value.toLong()
}
