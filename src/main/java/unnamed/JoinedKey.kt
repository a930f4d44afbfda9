/*
 * Two-part key that compares both parts by value, for use in hash maps and sets.
 */
package unnamed

class JoinedKey(@JvmField val left: Any?, @JvmField val right: Any?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly, so a subclass instance never equals a JoinedKey.
        if (javaClass != other?.javaClass) return false

        other as JoinedKey

        if (left != other.left) return false
        if (right != other.right) return false

        return true
    }

    override fun hashCode(): Int {
        // Enum constants contribute their ordinal instead of their identity hash.
        var result = if (left is Enum<*>) left.ordinal else left?.hashCode() ?: 0
        // Example: left is an enum with ordinal 2 and right is null, which gives 31*2+0 = 62.
        result = 31 * result + (if (right is Enum<*>) right.ordinal else right?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "JoinedKey(left=$left, right=$right)"
    }
}
