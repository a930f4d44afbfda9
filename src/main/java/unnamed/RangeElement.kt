/*
 * Modifier element that creates or updates a RangeNode with the start and end holders and a fixed
 * scale of 1.
 */
package unnamed

internal class RangeElement(
    startValue: PhotoConfig?,
    endValue: PhotoConfig?
) : NodeElement<RangeNode>() {
    val startValue: ValueHolder? = startValue
    val endValue: ValueHolder? = endValue

    override fun create(): RangeNode {
        val node = RangeNode()
        // create and update both set scale to 1.0 and copy both holders, so a reused node ends up
        // in the same state as a new one.
        node.scale = 1.0f
        node.startValue = startValue
        node.endValue = endValue
        return node
    }

    override fun update(node: RangeNode) {
        node.scale = 1.0f
        node.startValue = startValue
        node.endValue = endValue
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RangeElement) return false

        if (startValue != other.startValue) return false
        if (endValue != other.endValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes both holders, counting null as 0, plus the constant scale, which matches the
        // holders that equals compares.
        var result = startValue?.hashCode() ?: 0
        result = 31 * result + (endValue?.hashCode() ?: 0)
        result = 31 * result + 1.0f.hashCode()
        return result
    }
}
