/*
 * Computes sizes for keys of owner.target. Kind 1 returns the size for one key. Kind 0 takes a
 * Pair2 of keys and returns the spec that owner.owner.value builds from the two sizes. The first
 * key of target uses owner.offsetValue, or the constructor's offset when offsetValue equals the
 * fixed packed constant. Any other key reads its ValueState from target.values, with 0 when it is
 * absent.
 */
package unnamed

class SeekOffsetCalculator(val owner: SeekState, val offset: Long, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val pair = p1 as Pair2
                var o: Long
                if (pair.first == owner.target.first()) {
                    o = if (IntSize(owner.offsetValue) == IntSize(-9223372034707292160L)) {
                        offset
                    } else {
                        owner.offsetValue
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val holder = owner.target.values[pair.first] as ValueState<IntSize>?
                    o = if (holder != null) holder.value.packed else 0L
                }
                @Suppress("UNCHECKED_CAST")
                val secondHolder = owner.target.values[pair.second] as ValueState<IntSize>?
                val i: Long = if (secondHolder != null) secondHolder.value.packed else 0L
                val state = owner.owner.value
                // When owner.owner.value or its spec is null, the fk9.s0 result is returned
                // instead.
                val spec = state?.spec?.invoke(
                    IntSize(o),
                    IntSize(i)
                ) ?: fk9.s0(
                    0.0f,
                    400.0f,
                    null,
                    5
                )
                spec
            }
            else -> {
                val o: Long
                if (p1 == owner.target.first()) {
                    o = if (IntSize(owner.offsetValue) == IntSize(-9223372034707292160L)) {
                        offset
                    } else {
                        owner.offsetValue
                    }
                } else {
                    @Suppress("UNCHECKED_CAST")
                    val holder = owner.target.values[p1] as ValueState<IntSize>?
                    o = if (holder != null) holder.value.packed else 0L
                }
                IntSize(o)
            }
        }
    }

}
