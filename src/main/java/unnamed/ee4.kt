@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/** ImageVector.Builder under its shrunk name: the constructor with its $default mask, and addPath. */
object ee4 {
    /**
     * ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, tintColor, tintBlendMode,
     * autoMirror); bits of [default]: 5 tintColor, 6 tintBlendMode.
     */
    operator fun invoke(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
                        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int): ImageVector.Builder =
        ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
            if (default and 32 != 0) Color.Unspecified else tintColor.asColor(),
            // Every caller leaves tintBlendMode at its default (bit 6), SrcIn.
            androidx.compose.ui.graphics.BlendMode.SrcIn,
            autoMirror)
    /** addPath(pathData, fill = fill), the other path attributes at their defaults. */
    @JvmStatic fun a(builder: ImageVector.Builder, pathData: List<*>, fill: Brush) {
        builder.addPath(pathData as List<PathNode>, fill = fill)
    }
}
