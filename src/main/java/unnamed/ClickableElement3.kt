/*
 * Binds a clickable modifier to a ClickableNode. create builds the node from the five properties.
 * On later compositions, update copies the new values into the existing node instead of replacing
 * it.
 */
package unnamed




import androidx.compose.ui.node.ModifierNodeElement

private class ClickableElement3(
    val onClick: () -> Unit,
    val interactionSource: InteractionState,
    val indication: IndicationKind,
    val enabled: Boolean,
    val focusable: Boolean,
) : ModifierNodeElement<ClickableNode>() {
    override fun create(): ClickableNode {
        return ClickableNode(
            onClick = onClick,
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            focusable = focusable,
        )
    }

    /**
     * onClick and interactionSource are simply reassigned. invalidateNode is called only when
     * indication changes, or when enabled or focusable changes, in which case updateCachedValues
     * runs first.
     */
    override fun update(node: ClickableNode) {
        node.onClick = onClick
        node.interactionSource = interactionSource
        if (node.indication != indication) {
            node.indication = indication
            invalidateNode(node)
        }
        if (node.enabled == enabled && node.focusable == focusable) {
            return
        }
        node.enabled = enabled
        node.focusable = focusable
        node.updateCachedValues()
        invalidateNode(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClickableElement3) return false

        // onClick is compared by identity, so a new lambda instance makes the elements unequal and
        // leads Compose to call update.
        return this.onClick === other.onClick &&
                this.interactionSource == other.interactionSource &&
                this.indication == other.indication &&
                this.enabled == other.enabled &&
            this.focusable == other.focusable
    }

    /**
     * Uses the same five properties as equals, so equal elements hash alike.
     */
    override fun hashCode(): Int {
        var result = onClick.hashCode()
        result = 31 * result + interactionSource.hashCode()
        result = 31 * result + indication.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + focusable.hashCode()
        return result
    }
}
