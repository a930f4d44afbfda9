package unnamed

import android.util.Log

/** Logs a message of the risk SDK's bridges. */
object Logger2 {
  @JvmStatic
  fun log(message: String) {
    Log.w("Logger2", message)
  }
}
