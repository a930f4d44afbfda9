package unnamed

import android.content.SharedPreferences

/** Holds the SharedPreferences a preference value is kept in. */
interface PreferenceOwner {
    val preferences: SharedPreferences
}
