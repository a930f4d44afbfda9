/*
 * Describes a layout modifier as a value object. create builds a node from the five stored
 * settings, and update pushes the same settings into an existing node. Both pass arguments in the
 * same order, with nulls in the positions this element never sets.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

private class LayoutElement(
    val layoutParams: LayoutParams,
    val alignment: Alignment2,
    val fillWidth: Boolean,
    val fillHeight: Boolean,
    val inspector: Inspector?,
) : ModifierNodeElement<LayoutLayoutModifierNode>() {
    override fun create() =
        LayoutLayoutModifierNode(
            null,
            null,
            inspector,
            null,
            alignment,
            layoutParams,
            fillWidth,
            fillHeight,
        )

    override fun update(node: LayoutLayoutModifierNode) {
        node.update(
            null,
            null,
            inspector,
            null,
            alignment,
            layoutParams,
            fillWidth,
            fillHeight,
        )
    }

    /**
     * Compose compares elements to decide whether a node needs update. equals and hashCode
     * therefore cover the same five fields, so equal elements always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LayoutElement) return false
        return layoutParams == other.layoutParams &&
            alignment == other.alignment &&
            fillWidth == other.fillWidth &&
            fillHeight == other.fillHeight &&
            inspector == other.inspector
    }

    override fun hashCode(): Int {
        // The extra factors of 31 stand for the node's parameters that are always null.
        var result = layoutParams.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * 31 * result + fillWidth.hashCode()
        result = 31 * result + fillHeight.hashCode()
        result = 31 * result + (inspector?.hashCode() ?: 0)
        return 31 * 31 * result
    }
}
