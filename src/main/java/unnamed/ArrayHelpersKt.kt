package unnamed

import androidx.room.util.appendPlaceholders

/** */
object ArrayHelpersKt {
    /** Appends [count] comma-separated `?` marks. */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        appendPlaceholders(builder, count)
    }
}
