/*
 * Wraps a callback in a modifier element that creates a CallbackModifierNode and hands it each new
 * callback on update. Elements compare by callback identity, so a fresh lambda instance counts as
 * a change.
 */
package unnamed

private class CallbackModifierElement<T>(
    private val callback: (T) -> Unit
) : ModifierNodeElement<CallbackModifierNode<T>>() {
    
    override fun create(): CallbackModifierNode<T> = 
        CallbackModifierNode(callback)
    
    override fun update(node: CallbackModifierNode<T>) {
        node.callback = callback
        
        // Push the new callback to the layer of the node's coordinator
        if (node.isAttached) {
            // Only an attached node has a coordinator to read, so a detached node just keeps the
            // stored callback.
            val layer = node.requireCoordinator(Nodes.Layout).layer
            layer?.updateLayerBlock(callback, true)
        }
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackModifierElement<*>) return false
        return callback === other.callback // Reference equality for lambdas
    }
    
    override fun hashCode(): Int = callback.hashCode()
}
