package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/** Kind 0: the sending indicator's graphicsLayer block, turning the icon by the animated rotation (degrees). */
class RotationLayer(private val rotation: State<Float>, private val kind: Int) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> scope.rotationZ = rotation.value
        }
    }
}
