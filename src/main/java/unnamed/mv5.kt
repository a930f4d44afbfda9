@file:Suppress("ClassName")
package unnamed

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * A shrunk multi-variant lambda. Kinds 27 (security icon) and 28 (camera icon): the icon canvas's graphicsLayer
 * block, which draws the layer offscreen so that the icon's tinted painters blend within it.
 */
class mv5(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (kind) {
            27, 28 -> (receiver as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
        }
    }
}
