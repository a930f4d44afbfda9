package unnamed

import android.view.Window
import androidx.annotation.RequiresApi

/** Lets the app draw behind transparent system bars without the system adding its own scrim. */
object TintedDrawableWrapper {
    @JvmStatic
    @RequiresApi(29)
    fun configure(window: Window) {
        window.isNavigationBarContrastEnforced = false
        window.isStatusBarContrastEnforced = false
    }
}
