/*
 * Attaches a pointer-event callback to a CallbackNode: create sets it on a new node and update
 * swaps it on an existing one. Equality compares the callback by identity, so a new lambda
 * instance counts as a change.
 */
package unnamed

internal class CallbackNodeElement2(
    private val callback: (PointerEvent2) -> Unit
) : ModifierNodeElement<CallbackNode>() {
    override fun create() = CallbackNode().apply {
        callback = this@CallbackNodeElement2.callback
    }

    override fun update(node: CallbackNode) {
        node.callback = callback
    }

    override fun hashCode() = callback.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackNodeElement2) return false
        return callback === other.callback
    }
}
