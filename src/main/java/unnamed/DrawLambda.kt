package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.withTransform

/**
 * Compose foundation's cursor-handle draw block (drawCursorHandle's onDrawWithContent, merged here):
 * the content, then the handle image turned 45 degrees about its corner and moved right by the
 * radius, tinted by colorFilter. Kind 0 is the only kind its caller (MultiQueryFunction case 0) builds.
 */
class DrawLambda(
    private val radius: Float,
    private val image: ImageBitmap,
    private val colorFilter: ColorFilter,
    private val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.withTransform({
            translate(left = radius)
            rotate(degrees = 45f, pivot = Offset.Zero)
        }) {
            drawImage(image = image, colorFilter = colorFilter)
        }
    }
}
