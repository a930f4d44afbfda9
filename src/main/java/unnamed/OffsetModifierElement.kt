/*
 * Carries an x/y offset and an rtlAware flag into an OffsetNode. update asks the node's layout
 * node for a relayout only when x or y differs under DpValues.areEqual or the flag changed, and
 * then copies all three values in. inspectorInfo has no effect on equals, hashCode or toString.
 */
package unnamed

private data class OffsetModifierElement(
    val x: Float,
    val y: Float,
    val rtlAware: Boolean,
    val inspectorInfo: (InspectInfo) -> Unit,
) :
    ModifierNodeElement<OffsetNode>() {
    override fun create() = OffsetNode().also {
        it.x = x
        it.y = y
        it.rtlAware = rtlAware
    }

    override fun update(node: OffsetNode) {
        // The comparison runs before the assignments below, so it sees the node's old values.
        if (!DpValues.areEqual(node.x, x) || !DpValues.areEqual(node.y, y) || node.rtlAware != rtlAware) {
            NodeLookup.requireLayoutNode(node).requestRelayout(false)
        }
        node.x = x
        node.y = y
        node.rtlAware = rtlAware
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val other = other as? OffsetModifierElement ?: return false
        if (!DpValues.areEqual(x, other.x)) return false
        if (!DpValues.areEqual(y, other.y)) return false
        return rtlAware == other.rtlAware
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + rtlAware.hashCode()
        return result
    }

    override fun toString(): String = "OffsetModifierElement(x=" + DpValues.format(x) + ", y=" + DpValues.format(y) + ", rtlAware=" +
        rtlAware + ')'
}
