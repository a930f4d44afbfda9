/*
 * Yields a LongIdSet's ids into a sequence: each overflow entry in order, then base + i for each
 * set bit i of lowBits, then base + 64 + i for each set bit of highBits.
 */
package unnamed

class BitsetIdFlow(
    private val owner: LongIdSet
) {
    suspend fun SequenceScope<Long>.collect() {
        val high = owner.highBits
        val base = owner.base
        val low = owner.lowBits
        val overflow = owner.overflow
        if (overflow != null) {
            var i = 0
            while (i < overflow.size) {
                val id = overflow[i]
                yield(id)
                i += 1
            }
        }
        if (low != 0L) {
            var i = 0
            while (i < 64) {
                val bit = 1L shl i
                if ((low and bit) != 0L) {
                    yield(base + i)
                }
                i += 1
            }
        }
        if (high == 0L) return
        var i = 0
        while (i < 64) {
            val bit = 1L shl i
            if ((high and bit) != 0L) {
                // Example: with base 100 and bit 3 of high set, this yields 167.
                val offset = i + 64L
                yield(base + offset)
            }
            i += 1
        }
    }
}
