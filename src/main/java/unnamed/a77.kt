@file:Suppress("ClassName")
package unnamed

/** kotlin.ranges RangesKt under its shrunk name: the members the callers call. */
object a77 {
    @JvmStatic fun h(value: Int, minimumValue: Int, maximumValue: Int): Int = value.coerceIn(minimumValue, maximumValue)
    @JvmStatic fun <T : Comparable<T>> j(value: T, minimumValue: T, maximumValue: T): T = value.coerceIn(minimumValue, maximumValue)
}
