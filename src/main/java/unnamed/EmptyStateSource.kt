/*
 * Supplies a Compose modifier element that creates an EmptyStateNode and has nothing to update;
 * equality is by identity and the hash code is fixed.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private object EmptyStateSource : ModifierNodeElement<EmptyStateNode>() {

    override fun create(): EmptyStateNode = EmptyStateNode()

    override fun update(node: EmptyStateNode) {
        // The node holds no state to update.
    }

    override fun hashCode(): Int = -1929324230

    override fun equals(other: Any?): Boolean = other === this

}
