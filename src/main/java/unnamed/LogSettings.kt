package unnamed

/**
 * The lowest android.util.Log priority that is logged; Int.MAX_VALUE turns logging off.
 */
object LogSettings {
    @JvmField
    @Volatile
    var minPriority: Int = android.util.Log.INFO

    @JvmStatic
    val minLevel: Int get() = minPriority
}
