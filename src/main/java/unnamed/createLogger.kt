package unnamed

import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog

// (part/start owns logging; drop this file if theirs lands.) A tagged XLog logger and the level
// names its Kotlin callers use.

fun createLogger(tag: String): Logger = XLog.tag(tag).build()

fun Logger.debug(message: String) = d(message)

fun Logger.info(message: String) = i(message)

fun Logger.warn(message: String) = w(message)

fun Logger.error(message: String) = e(message)

fun Logger.error(message: String, error: Throwable?) = e(message, error)
