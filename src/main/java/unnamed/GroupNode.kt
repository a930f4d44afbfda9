/*
 * Describes a named group with a transform (rotation about a pivot, scale and translation), a clip
 * path and a list of children. Iteration is handed to a GroupIterator built over this node. equals
 * and hashCode both work by value over the same ten properties.
 */
package unnamed

class GroupNode(
    val name: String,
    val rotation: Float,
    val pivotX: Float,
    val pivotY: Float,
    val scaleX: Float,
    val scaleY: Float,
    val translationX: Float,
    val translationY: Float,
    val clipPathData: List<*>,
    val children: ArrayList<*>,
) : LayerStyle(), Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = GroupIterator(this)

    /**
     * Two groups are equal only when all ten properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupNode) return false

        if (name != other.name) return false
        if (rotation != other.rotation) return false
        if (pivotX != other.pivotX) return false
        if (pivotY != other.pivotY) return false
        if (scaleX != other.scaleX) return false
        if (scaleY != other.scaleY) return false
        if (translationX != other.translationX) return false
        if (translationY != other.translationY) return false
        // The clip path and children are compared as lists, element by element, so a group's
        // equality also depends on how its children compare.
        if (clipPathData != other.clipPathData) return false
        if (children != other.children) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the hashes of the same ten properties in declaration order, multiplying by 31 at
        // each step, so groups that equals accepts hash alike.
        var result = name.hashCode()
        result = 31 * result + rotation.hashCode()
        result = 31 * result + pivotX.hashCode()
        result = 31 * result + pivotY.hashCode()
        result = 31 * result + scaleX.hashCode()
        result = 31 * result + scaleY.hashCode()
        result = 31 * result + translationX.hashCode()
        result = 31 * result + translationY.hashCode()
        result = 31 * result + clipPathData.hashCode()
        result = 31 * result + children.hashCode()
        return result
    }
}
