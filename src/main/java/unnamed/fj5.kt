@file:Suppress("ClassName")
package unnamed

import kotlin.math.roundToInt

/** kotlin.math's rounding under its shrunk holder's name. */
object fj5 {
    @JvmStatic fun b(value: Float): Int = value.roundToInt()
}
