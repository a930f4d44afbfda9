package unnamed

import android.util.Log

/** Writes to android.util.Log under one tag. */
class TaggedLogger(private val tag: String) {
    fun info(message: String) {
        Log.i(tag, message)
    }

    fun warn(message: String) {
        Log.w(tag, message)
    }

    fun error(message: String, error: Throwable? = null) {
        Log.e(tag, message, error)
    }

    fun e(message: String, error: Throwable? = null) = error(message, error)
}

fun taggedLogger(tag: String): TaggedLogger = TaggedLogger(tag)
