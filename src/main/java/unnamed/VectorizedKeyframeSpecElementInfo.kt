/*
 * Pairs a keyframe's animation vector with its easing and gives value equality over both. Its hash
 * and text also include a fixed arc mode of 0.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Easing

class VectorizedKeyframeSpecElementInfo<V : AnimationVector>(
    val vectorValue: V,
    val easing: Easing,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorizedKeyframeSpecElementInfo<*>) return false
        if (vectorValue != other.vectorValue) return false
        // Arc mode is not compared, because every instance uses the same one.
        if (easing != other.easing) return false
        return true
    }

    override fun hashCode(): Int {
        var result = vectorValue.hashCode()
        result = 31 * result + easing.hashCode()
        // The arc mode is always ArcMode(value=0)
        result = 31 * result + 0.hashCode()
        return result
    }

    override fun toString(): String {
        // The text shows the same fixed arc mode that hashCode mixes in.
        return "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, " +
            "arcMode=ArcMode(value=0))"
    }
}
