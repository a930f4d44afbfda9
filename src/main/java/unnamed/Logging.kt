package unnamed

import com.elvishew.xlog.Logger
import com.elvishew.xlog.XLog

/** (part/start owns logging; drop this file if theirs lands.) A tagged XLog logger. */
object Logging {
    @JvmStatic
    fun createLogger(tag: String): Logger = XLog.tag(tag).build()
}
