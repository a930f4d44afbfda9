package unnamed

import android.util.Log
import androidx.work.Logger

/**
 * Reports a failed check by its message. The callers decide what follows (most return null or
 * throw right after), so every member only writes the message to the system log, at warn level
 * for [warn] and at error level for the others. [get] is WorkManager's own logger.
 */
object Logger2 {

    private const val TAG = "Logger2"

    @JvmStatic
    fun get(): Logger = Logger.get()

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun a(message: String?) = error(message)

    @JvmStatic
    fun log(message: String?) = error(message)

    @JvmStatic
    fun report(message: String?) = error(message)

    @JvmStatic
    fun reportError(message: String?) = error(message)

    @JvmStatic
    fun reportInvalidArgument(message: String?) = error(message)

    @JvmStatic
    fun reportInvalidState(message: String?) = error(message)

    @JvmStatic
    fun argumentError(message: String?) = error(message)

    @JvmStatic
    fun illegalArgument(message: String?) = error(message)

    @JvmStatic
    fun illegalState(message: String?) = error(message)

    @JvmStatic
    fun stateError(message: String?) = error(message)

    @JvmStatic
    fun throwIllegalState(message: String?) = error(message)

    @JvmStatic
    fun fail(message: String?) = error(message)

    @JvmStatic
    fun failState(message: String?) = error(message)

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message.toString())
    }
}
