/*
 * Supplies a Compose modifier element whose node ends up with bound Max and enabled true, both on
 * creation and on update; every instance equals every other, so the hash is built only from those
 * fixed values.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class MaxEdgeModifier : ModifierNodeElement<EdgeState>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ((other as? MaxEdgeModifier) == null) return false
        return true
    }

    override fun create(): EdgeState {
        val node = EdgeState()
        node.bound = EdgeBound.Max
        node.enabled = true
        return node
    }

    override fun update(node: EdgeState) {
        node.bound = EdgeBound.Max
        node.enabled = true
    }

    override fun hashCode(): Int {
        var result = EdgeBound.Max.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }
}
