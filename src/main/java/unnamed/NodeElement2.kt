/*
 * Compose modifier element that builds a ScopedStore from config and sets the node's config on
 * update. Equality is by config identity, and the hash is by config.hashCode.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class NodeElement2(
    val config: NodeConfig,
) : ModifierNodeElement<ScopedStore>() {
    override fun create() = ScopedStore(config)

    override fun update(node: ScopedStore) {
        node.config = config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is NodeElement2 && config === other.config
    }

    override fun hashCode() = config.hashCode()
}
