package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The preferences file the locale repository keeps the chosen language tag in. */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore("app_locale")
