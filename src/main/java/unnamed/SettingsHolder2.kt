package unnamed

import java.util.concurrent.ConcurrentHashMap

/** The signed-in user's settings values, dropped when the session ends. */
object SettingsHolder2 : ConcurrentHashMap<String, Any>() {
    fun reset() = clear()
}
