package unnamed

import kotlin.math.roundToInt

object MathUtils {
    @JvmStatic fun clamp(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)
    @JvmStatic fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun round(value: Float): Int = value.roundToInt()
}
