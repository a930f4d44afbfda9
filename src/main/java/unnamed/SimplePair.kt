/*
 * Value pair equal to any Pair2 with equal first and second, with a null-safe hash.
 */
package unnamed

class SimplePair(
    override val first: Any?,
    override val second: Any?,
) : Pair2 {

    override fun equals(other: Any?): Boolean =
        other is Pair2 && first == other.first && second == other.second

    override fun hashCode(): Int = (first?.hashCode() ?: 0) * 31 + (second?.hashCode() ?: 0)
}
