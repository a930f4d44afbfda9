package unnamed

import android.app.Application

/** The running Application and what is read from it. */
object ViewModelHelpers {
    /** Set by Combine.ensureInitialized; null before. */
    @JvmField
    @Volatile
    var application: Application? = null

    /** The installed version name, null when the package can't be read. */
    @JvmStatic
    fun getAppVersion(): String? {
        val app = application ?: Combine.ensureInitialized().let { application } ?: return null
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName
    }
}
