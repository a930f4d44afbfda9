/*
 * Compose modifier element that builds and refreshes a LazyListLayoutNode. create sets the four
 * values on a new node, and update copies them onto an existing one. equals and hashCode cover the
 * same four values, so an element equal to the previous one lets Compose skip update.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

internal class NodeElement(
    val key: ItemProvider,
    val target: Channel,
    val enabled: Boolean,
    val mode: Orientation
) : ModifierNodeElement<Modifier.Node>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeElement) return false

        return key == other.key &&
            target == other.target &&
            enabled == other.enabled &&
            mode == other.mode
    }

    override fun create(): Modifier.Node {
        return LazyListLayoutNode().apply {
            itemProvider = key
            layoutInfo = target
            reverseLayout = enabled
            orientation = mode
        }
    }

    override fun update(node: Modifier.Node) {
        (node as LazyListLayoutNode).apply {
            itemProvider = key
            layoutInfo = target
            reverseLayout = enabled
            orientation = mode
        }
    }

    override fun hashCode(): Int {
        return 31 * (31 * (31 * key.hashCode() + target.hashCode()) + enabled.hashCode()) + mode.hashCode()
    }
}
