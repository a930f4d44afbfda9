/*
 * Compose modifier element that creates a FadeNode and copies config into its alignment on create
 * and update. Elements with equal config compare equal, so Compose can skip the update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class FadeElement(
    val config: xh0,
) : ModifierNodeElement<FadeNode>() {
    override fun create(): FadeNode =
        FadeNode().apply {
            alignment = config
        }

    override fun update(node: FadeNode) {
        node.alignment = config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FadeElement) return false
        return config == other.config
    }

    override fun hashCode(): Int = config.hashCode()
}
