package unnamed

import android.util.Log

/** Takes an error thrown inside the risk SDK that its bridge does not pass on. */
object ErrorHandler {
  @JvmStatic
  fun handle(error: Throwable?) {
    Log.e("ErrorHandler", "risk SDK call failed", error)
  }
}
