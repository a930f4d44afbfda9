/*
 * Carries a background's color, brush and shape as a modifier element. create builds a new
 * BackgroundNode from them. update copies them onto an existing node, recomputes the outline only
 * when the shape changed, and always requests a redraw. Alpha is fixed at 1. Equality compares
 * color, brush and shape, and the hash also folds in the constant alpha.
 */
package unnamed

/**
 * 背景
 *
 */
private class BackgroundElement(
    // 背景色值
    private val color: Color = Color.Unspecified,
    // 背景画笔
    private val brush: Brush? = null,
    // 背景图形
    private val shape: Shape,
) : ModifierNodeElement<BackgroundNode>() {

    override fun create(): BackgroundNode {
        return BackgroundNode().also {
            it.color = this.color
            it.brush = this.brush
            it.alpha = 1f
            it.shape = this.shape
            it.lastSize = Size.Unspecified
        }
    }

    // 更新背景图信息
    override fun update(node: BackgroundNode) {
        node.color = this.color
        node.brush = this.brush
        node.alpha = 1f
        // 图形变化时才需要重新计算轮廓
        if (node.shape != this.shape) {
            node.shape = this.shape
            node.invalidateOutline()
        }
        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        val otherElement = other as? BackgroundElement ?: return false
        if (this.color == otherElement.color
            && this.brush == otherElement.brush && this.shape == otherElement.shape
        ) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        var result = this.color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        // The fixed alpha still takes part in the hash, matching the value that create and update
        // always assign.
        result = 31 * result + 1f.hashCode()
        result = 31 * result + this.shape.hashCode()
        return result
    }
}
