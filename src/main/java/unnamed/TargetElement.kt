/*
 * Builds a Compose modifier element whose BackGesturePhaseNode holds the given target; a later
 * element with another target reassigns it on the existing node and passes that node to g77.E.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class TargetElement(
    val target: SwitchedFunction1,
) : ModifierNodeElement<BackGesturePhaseNode>() {
    override fun create(): BackGesturePhaseNode {
        val node = BackGesturePhaseNode()
        node.target = target
        return node
    }

    override fun update(node: BackGesturePhaseNode) {
        node.target = target
        g77.E(node)
    }

    /**
     * Equality is by target identity, so recomposing with the same instance skips update while a
     * new instance triggers it.
     */
    override fun equals(other: Any?): Boolean = this === other ||
        (other is TargetElement && target === other.target)

    override fun hashCode(): Int = target.hashCode()
}
