/*
 * Carries a positive aspect ratio into AspectRatioModifierNode instances: f builds a new node with
 * it and h copies it onto an existing one.
 */
package unnamed

/**
 * Node element that applies a fixed aspect ratio; the ratio must be positive.
 */
private class AspectRatioNode(
    val aspectRatio: Float
) : av5<AspectRatioModifierNode>() {
    init {
        require(aspectRatio > 0) { "aspectRatio $aspectRatio must be > 0" }
    }

    override fun f(): AspectRatioModifierNode {
        val node = AspectRatioModifierNode()
        node.aspectRatio = aspectRatio
        return node
    }

    override fun h(node: AspectRatioModifierNode) {
        node.aspectRatio = aspectRatio
    }

    /**
     * Mixes the ratio's hash with a constant false, so equal ratios always give equal hashes,
     * matching equals.
     */
    override fun hashCode(): Int {
        var result = aspectRatio.hashCode()
        result = 31 * result + false.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val o = other as? AspectRatioNode ?: return false
        return aspectRatio == (other as AspectRatioNode).aspectRatio
    }
}
