/*
 * Ties a ZoomController node to a RevealState, with the orientation always horizontal. create sets
 * the state and orientation directly. update changes each one only when it differs, and records in
 * needsClosureFixup whether anything changed. updateNode receives that flag along with the node's
 * own interaction source. Equality depends only on which revealState instance is held.
 */
package unnamed

private class HorizontalAlignElement<T>(val revealState: RevealState) :
    ModifierNodeElement<ZoomController>() {
    override fun create(): ZoomController {
        return ZoomController(ZoomDefaults.settings, true, null, Orientation.Horizontal)
            .apply { state = this@HorizontalAlignElement.revealState; orientation = Orientation.Horizontal }
    }

    override fun update(node: ZoomController) {
        var needsClosureFixup = false
        val orientation = Orientation.Horizontal
        if (node.state != revealState) {
            node.state = revealState
            needsClosureFixup = true
            // This is called only after the new state is stored, so the node sees the new value.
            node.onStateChanged()
        }
        if (node.orientation != orientation) {
            node.orientation = orientation
            needsClosureFixup = true
        }
        node.updateNode(
            interactionSource = node.interactionSource,
            enabled = true,
            indicationNodeFactory = null,
            orientation = orientation,
            needsClosureFixup = needsClosureFixup
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalAlignElement<*>) return false
        return revealState === other.revealState
    }

    override fun hashCode(): Int {
        var result = revealState.hashCode()
        result = 31 * result + Orientation.Horizontal.hashCode()
        result = 31 * result + true.hashCode()
        // Every factor except revealState is constant, so elements that are equal also hash
        // equally.
        return result * 28629151
    }
}
