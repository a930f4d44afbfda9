package unnamed

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings

object Combine {
    /** Finds the running Application (the framework's ActivityThread knows it) once. */
    @JvmStatic
    fun ensureInitialized() {
        if (ViewModelHelpers.application != null) return
        ViewModelHelpers.application = runCatching {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application?
        }.getOrNull()
    }

    /** The Android ID of this app on this device. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAdditionalInfo(): String? {
        ensureInitialized()
        val app = ViewModelHelpers.application ?: return null
        return Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
