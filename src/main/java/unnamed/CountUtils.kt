package unnamed

/** Counts the SDK reports as longs, held as ints. */
object CountUtils {
    /** Negative counts become 0, counts above Int.MAX_VALUE become Int.MAX_VALUE. */
    @JvmStatic
    fun normalize(count: Long): Int = count.coerceIn(0L, Int.MAX_VALUE.toLong()).toInt()
}
