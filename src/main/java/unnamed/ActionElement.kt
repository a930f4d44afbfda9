/*
 * Wraps a callback as a Compose modifier element: create builds a CallbackHandler holding it, and
 * update passes the current callback to the existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class ActionElement(
    val function: (Any?) -> Unit
) : ModifierNodeElement<CallbackHandler>() {
    override fun create(): CallbackHandler {
        val node = CallbackHandler()
        node.callback = function
        return node
    }

    override fun update(node: CallbackHandler) {
        node.callback = function
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionElement) return false
        // Compared by lambda identity, so any new lambda instance counts as a changed element.
        return function === other.function
    }

    override fun hashCode(): Int = function.hashCode()
}
