/*
 * Holds a label, left/top/right/bottom floats, fill, color, mode and a visible flag. equals and
 * hashCode compare all nine of these fields. Each instance also takes a sequential instanceId from
 * a counter shared across the class.
 */
package unnamed

class TextStyleParams(
    val label: String,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val fill: VectorGroup,
    val color: Long,
    val mode: Int,
    val visible: Boolean
) {

    /**
     * Post-increment returns the old count, so the first instance gets 0 and the next 1. The lock
     * stops two concurrent constructions from taking the same id.
     */
    val instanceId: Int = synchronized(lock) {
        instanceCount++
    }

    /**
     * instanceId is left out, so two instances with equal fields are equal despite different ids.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextStyleParams) return false

        return label == other.label &&
                left == other.left &&
                top == other.top &&
                right == other.right &&
                bottom == other.bottom &&
                fill == other.fill &&
                color == other.color &&
                mode == other.mode &&
                visible == other.visible
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result+ fill.hashCode()
        result = 31 * result + color.hashCode()
        // mode is already an Int, so it is added directly with no hashCode call.
        result = 31 * result + mode
        result = 31 * result + visible.hashCode()
        return result
    }

    companion object {
        var instanceCount = 0
        /**
         * Shared monitor that guards every instanceCount increment made in the constructor.
         */
        val lock = LockToken(15)
    }
}
