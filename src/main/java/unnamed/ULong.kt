/*
 * Wraps a Long whose 64 bits are read as unsigned for ordering and text, while equality and
 * hashing use the raw bits.
 */
package unnamed

class ULong(val data: Long) : Comparable<ULong> {

    companion object Companion {

        @JvmStatic
        fun equalsImpl(first: Long, second: Long): Boolean {
            return (first == second)
        }

        @JvmStatic
        fun toStringImpl(v: Long): String {
            if (v >= 0) return v.toString()
            // halve first so the value fits into a positive Long, then fix up quotient and remainder
            val quotient = (v ushr 1)
            // For a negative v this is about v/10 doubled from the halved value, leaving a
            // remainder from 0 to 19; for v = -1 the remainder is 15, so the result is
            // 1844674407370955161 followed by "5".
            val quoRem = (quotient / 10) shl 1
            val rem = v - quoRem * 10
            return if (rem >= 10) (quoRem + 1).toString() + (rem - 10).toString() else quoRem.toString() + rem.toString()
        }

    }

    override fun compareTo(other: ULong): Int {
        // Flipping the sign bit makes signed order match unsigned order: -1, the largest unsigned
        // value, becomes Long.MAX_VALUE and sorts last.
        return (this.data xor Long.MIN_VALUE).compareTo(other.data xor Long.MIN_VALUE)
    }

    override fun equals(other: Any?): Boolean = other is ULong && ULong.equalsImpl(data, other.data)

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = ULong.toStringImpl(data)

}
