/*
 * Adapts an ElementState into a Compose modifier element whose node is built once from it;
 * equality is by instance, and update leaves the existing node unchanged.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class NodeWrapper(val node: ElementState) : ModifierNodeElement<ElementStateNode>() {
    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun create(): ElementStateNode {
        return ElementStateNode(node)
    }

    override fun update(node: ElementStateNode) {
        // Nothing to update.
    }

    override fun hashCode(): Int {
        return node.hashCode()
    }
}
