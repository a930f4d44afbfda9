@file:Suppress("ClassName")
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.painter.Painter

/**
 * Kind 5: the security icon's draw block. The shield fills the canvas, tinted; the gear sits on its lower-right
 * quarter, scaled and turned by the animated values.
 */
class jv(private val shield: Painter, private val tint: Long, private val gearScale: State<Float>,
         private val gearRotation: State<Float>, private val gear: Painter, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        when (kind) {
            5 -> {
                val filter = ColorFilter.tint(tint.asColor())
                with(shield) { draw(size, colorFilter = filter) }
                val gearSize = Size(size.width / 2, size.height / 2)
                translate(size.width / 2, size.height / 2) {
                    val pivot = Offset(gearSize.width / 2, gearSize.height / 2)
                    rotate(gearRotation.value, pivot) {
                        scale(gearScale.value, pivot) { with(gear) { draw(gearSize, colorFilter = filter) } }
                    }
                }
            }
        }
    }
}
