package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * ImageVector building for the login screen's Java (ScreenLambda builds the KeyboardArrowUp/Down icons inline, as
 * material-icons does): the builder's constructor, SolidColor and addPath take value classes, so Java calls them here.
 */
object LoginIcons {
    /** ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight, ...); the callers pass
     *  mask 96 (tintColor and tintBlendMode left at their defaults, autoMirror given). */
    @JvmStatic fun builder(
        name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, default: Int,
    ): ImageVector.Builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror,
    )

    /** SolidColor of a raw colour. */
    @JvmStatic fun solid(color: Long): SolidColor = SolidColor(color.asColor())

    /** builder.addPath(pathData, fill = fill), the rest at their defaults. */
    @JvmStatic fun addPath(builder: ImageVector.Builder, pathData: List<PathNode>, fill: Brush) {
        builder.addPath(pathData, fill = fill)
    }
}
