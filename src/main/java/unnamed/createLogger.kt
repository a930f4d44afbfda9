package unnamed

import com.elvishew.xlog.XLog

// (part/start owns logging; drop this file if theirs lands.) A tagged XLog logger under the level
// names its callers use.

fun createLogger(tag: String): TaggedLogger = TaggedLogger(tag)

class TaggedLogger(tag: String) {
    private val logger = XLog.tag(tag).build()

    fun debug(message: String) = logger.d(message)
    fun info(message: String) = logger.i(message)
    fun warn(message: String) = logger.w(message)
    fun error(message: String) = logger.e(message)
    fun error(message: String, error: Throwable?) = logger.e(message, error)
    fun d(message: String) = logger.d(message)
    fun i(message: String) = logger.i(message)
    fun w(message: String) = logger.w(message)
    fun e(message: String, error: Throwable?) = logger.e(message, error)
}
