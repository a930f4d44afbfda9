/*
 * Describes a clickable modifier. create builds a ClickableNode from the four values, and update
 * copies them onto an existing node. equals and hashCode compare the same four values.
 */
package unnamed

internal class ClickableElement(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val interactionSource: InteractionSource,
    val elevation: Float
) : ModifierNodeElement<ClickableNode>() {

    override fun create() = ClickableNode(enabled, onClick, interactionSource, elevation)

    /**
     * Every update marks the node active and overwrites onClick, interactionSource and elevation,
     * whatever their old values.
     */
    override fun update(node: ClickableNode) {
        node.onClick = onClick
        node.active = true
        node.interactionSource = interactionSource
        node.elevation = elevation
        // The node's job is only started again when the enabled state changes
        if (node.enabled != enabled) {
            node.enabled = enabled
            node.coroutineScope.launch(block = ClickableNodeJob(node, null, 2))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement) return false
        // onClick is compared by identity, so a new lambda instance with the same body still makes
        // two elements unequal.
        return enabled == other.enabled && onClick === other.onClick &&
                interactionSource == other.interactionSource && elevation == other.elevation
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = hashCombine(31 * result, 31, true)
        result += onClick.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + elevation.hashCode()
        return result
    }
}
