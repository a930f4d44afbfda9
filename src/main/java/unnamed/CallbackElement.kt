/*
 * Wraps a callback as a Compose modifier element, handing it to new nodes and reassigning it to
 * existing nodes on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement
import kotlin.jvm.functions.Function0

internal class CallbackElement(
    private val callback: Function0<Unit>,
) : ModifierNodeElement<CallbackNode>() {
    override fun create(): CallbackNode = CallbackNode(callback)

    override fun update(node: CallbackNode) {
        node.callback = callback
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallbackElement) return false
        // Equality is by identity, so a recreated lambda counts as a new element and triggers
        // update.
        return callback === other.callback
    }

    override fun hashCode(): Int = callback.hashCode()
}
