/*
 * A Compose modifier element that puts a NodeSource-to-ContentKey callback on a
 * CallbackModifierNode. create starts the node at DefaultContentKey. update swaps in a new
 * callback and, if the node already has a source, recomputes the key. The node is invalidated only
 * when that key changes.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class CallbackNodeElement(val callback: (NodeSource) -> ContentKey) :
    ModifierNodeElement<CallbackModifierNode>() {
    override fun create(): CallbackModifierNode {
        val node = CallbackModifierNode(DefaultContentKey)
        node.callback = callback
        return node
    }

    override fun update(node: CallbackModifierNode) {
        if (node.callback !== callback) {
            node.callback = callback
            node.source?.let { source ->
                callback(source).let { key ->
                    if (key != node.key) {
                        node.key = key
                        node.invalidate()
                    }
                }
            }
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackNodeElement) return false

        // Compares by identity, so a lambda recreated on recomposition makes the elements unequal,
        // and Compose then calls update.
        if (callback !== other.callback) return false

        return true
    }
}
