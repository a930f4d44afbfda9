package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Brush's companion under its R8 name.
object fma {
    /** Brush.verticalGradient(colors, startY); bit 1 of [default] leaves startY at 0. */
    @JvmStatic fun o(colors: List<Color>, startY: Float, default: Int): Brush =
        Brush.verticalGradient(colors, if (default and 2 != 0) 0.0f else startY)
}
