package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

typealias KeyValueStore = DataStore<Preferences>

typealias MutableFlowCollector = MutablePreferences
