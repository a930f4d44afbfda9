@file:Suppress("ClassName")
package unnamed

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.painter.Painter

/** The camera icon's draw block: the painter, tinted, scaled about the centre by the animated scale. */
class me2(private val scale: State<Float>, private val painter: Painter, private val tint: Long) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        scale(scale.value) { with(painter) { draw(size, colorFilter = ColorFilter.tint(tint.asColor())) } }
    }
}
