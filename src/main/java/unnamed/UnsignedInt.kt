package unnamed

data class UnsignedInt(val value: Int) : Comparable<UnsignedInt> {
    override fun compareTo(other: UnsignedInt): Int {
        // Flip sign bits to map unsigned range [0, 2^32) into signed range [MIN_VALUE, MAX_VALUE]
        // then compare as signed integers-equivalent to unsigned ordering.
        return (value xor Int.MIN_VALUE).compareTo(other.value xor Int.MIN_VALUE)
    }

    /**
     * Masking the widened Long keeps the low 32 bits, so -1 prints as 4294967295.
     */
    override fun toString(): String {
        return value.toLong().and(0xFFFF_FFFFL).toString()
    }

    companion object
}
