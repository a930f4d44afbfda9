package unnamed

import androidx.room.util.appendPlaceholders

/** (part/libother may hold more of this name; drop this file if theirs lands.) */
object ArrayHelpersKt {
    /** Appends [count] comma-separated `?` marks. */
    @JvmStatic
    fun appendPlaceholders(count: Int, builder: StringBuilder) {
        appendPlaceholders(builder, count)
    }
}
