/*
 * Draws a tint colour and a brush behind the node's content in a given shape, and exposes that
 * shape to semantics. Rectangles are filled directly. Other shapes get an Outline that is cached
 * together with the size, layout direction and shape it was built for. The outline is built inside
 * observeReads, so when state it read changes, onObservedReadsChanged clears the cache and
 * invalidates drawing. shouldAutoInvalidate is false, so the node is not redrawn automatically
 * when its element updates.
 */
package unnamed

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.observeReads

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ObserverModifierNode
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.shape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.geometry.Size

class PainterNode : Modifier.Node(), DrawModifierNode, ObserverModifierNode, SemanticsModifierNode {
    var tint: Color = Color.Unspecified
    var brush: Brush? = null
    var alpha: Float = 0f
    /**
     * Must be set before the first draw or semantics pass, or the lateinit access throws.
     */
    lateinit var shape: Shape

    override fun onObservedReadsChanged() {
        // Resetting these keys makes the next draw rebuild the outline instead of reusing
        // _painter.
        _size = Size.Unspecified
        _layoutDirection = null
        _painter = null
        _lastShape = null
        invalidateDraw()
    }

    private var _painter: Outline? = null
    private var _size = Size.Unspecified
    private var _layoutDirection: LayoutDirection? = null
    private var _lastShape: Shape? = null
    private var _pendingPainter: Outline? = null

    override fun SemanticsPropertyReceiver.applySemantics() {
        this.shape = this@PainterNode.shape
    }

    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun ContentDrawScope.draw() {
        // Identity check: only the RectangleShape singleton takes the path that needs no outline.
        if (shape === RectangleShape) {
            if (tint != Color.Unspecified) {
                drawRect(color = tint)
            }
            // The brush is drawn over the tint, and alpha applies only to the brush.
            brush?.let { drawRect(brush = it, alpha = alpha) }
        } else {
            // reuse the cached outline unless the size, layout direction or shape changed
            val p =
                if (size == _size &&
                    layoutDirection == _layoutDirection &&
                    _lastShape == shape
                ) {
                    _painter!!
                } else {
                    observeReads {
                        // The outline is passed out through _pendingPainter because observeReads
                        // returns nothing.
                        _pendingPainter = shape.createOutline(size, layoutDirection, this)
                    }
                    _pendingPainter.also { _pendingPainter = null }
                }
            _painter = p
            _size = size
            _layoutDirection = layoutDirection
            _lastShape = shape
            val outline = p!!
            if (tint != Color.Unspecified) {
                drawOutline(outline, color = tint)
            }

            brush?.let {
                drawOutline(outline, brush = it, alpha = alpha)
            }
        }

        // Always draw the content
        drawContent()
    }
}
