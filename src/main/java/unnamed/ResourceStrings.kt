package unnamed

import android.content.Context

/**
 * String resources for code that runs outside composition. The application sets [context] when it
 * starts.
 */
object ResourceStrings {
    @JvmStatic
    lateinit var context: Context

    /** The string [id], formatted with [args] when there are any. */
    @JvmStatic
    fun get(id: Int, args: Array<out Any?>?): String =
        if (args.isNullOrEmpty()) context.getString(id) else context.getString(id, *args)

    /** [get] under the name most callers give it; LogConfig passes no arguments. */
    @JvmStatic
    fun getString(id: Int, args: Array<out Any?>? = null): String = get(id, args)
}
