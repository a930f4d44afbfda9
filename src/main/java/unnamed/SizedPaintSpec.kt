/*
 * Spec holding a minimum and maximum value plus an optional target, resolved into a GpuSpec
 * through a converter.
 */
package unnamed

class SizedPaintSpec(val minValue: Float, val maxValue: Float, val target: Any?) : ResolvableSpec {
    /**
     * Minimum and maximum are fixed at 1 and 1500; when i has the 4 bit set, o is dropped and the
     * target is null.
     */
    constructor(o: Any?, i: Int) : this(1.0F, 1500.0F, if ((i and 4) != 0) null else o)

    override fun resolve(i: TwoWayConverter): VectorizedSpec {
        val c = target
        // A null target gives GpuSpec a null value; otherwise the target is passed through i.a and
        // cast to FloatSequence.
        val yp1 = if (c == null) null else i.a.invoke(c) as FloatSequence
        return GpuSpec(minValue, maxValue, yp1)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SizedPaintSpec) {
            return false
        }
        val v = other
        if (v.minValue != minValue || v.maxValue != maxValue) {
            return false
        }
        return v.target == target
    }

    override fun hashCode(): Int {
        val c = target
        val i = 31 * (c?.hashCode() ?: 0)
        val f = HashCombiner.combine(minValue, i, 31)
        return maxValue.hashCode() + f
    }
}
