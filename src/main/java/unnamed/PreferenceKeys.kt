package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

/** The preference keys MultiQueryFunction writes (case 5 stores the signed-in mid). */
object PreferenceKeys {
    @JvmField
    val midKey: Preferences.Key<Long> = longPreferencesKey("mid")
}
