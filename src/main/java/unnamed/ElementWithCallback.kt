/*
 * Wraps a source and a callback as a Compose modifier element: create builds a CallbackNode from
 * both, and update pushes them onto an existing node. Equality compares the source by value and
 * the callback by identity.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

/**
 * Element that creates and updates a [CallbackNode] for a source and a callback.
 */
internal class ElementWithCallback(
    private val source: SourceSpec,
    private val callback: Function1<Any?, Any?>,
) : ModifierNodeElement<CallbackNode>() {
    override fun create(): CallbackNode = CallbackNode(source, callback)

    override fun update(node: CallbackNode) {
        node.callback = callback
        // The node's delegate is invalidated only when the source is new or was never applied; a
        // changed callback alone is swapped in without invalidating.
        if (node.source == source && node.sourceApplied) {
            return
        }
        node.source = source
        node.sourceApplied = true
        node.delegate.invalidate()
    }

    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + callback.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + true.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ElementWithCallback) return false

        if (source != other.source) return false
        // Identity check, so a new lambda instance makes the elements unequal even if it behaves
        // the same.
        if (callback !== other.callback) return false

        return true
    }
}
