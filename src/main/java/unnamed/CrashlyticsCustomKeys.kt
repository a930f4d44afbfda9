package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The crash reporter whose custom keys travel with every crash report. */
object CrashlyticsCustomKeys {
    @JvmStatic
    fun get(): FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
}
