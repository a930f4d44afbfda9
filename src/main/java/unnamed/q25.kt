/*
 * Holds a tag and two nullable values and returns them through the s25 accessors. Equality and
 * hashing cover all three fields, while toString shows only the tag.
 */
package unnamed

class q25(
    val tag: String,
    val b: i09?,
    val c: fn0?
) : s25() {

    override fun a(): fn0? = c

    override fun b(): i09? = b

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is q25) return false

        if (tag != other.tag) return false
        if (b != other.b) return false
        if (c != other.c) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier hash, where null fields add 0.
     */
    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + (b?.hashCode() ?: 0)
        result = 31 * result + (c?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkAnnotation.Clickable(tag=$tag)"
    }
}
