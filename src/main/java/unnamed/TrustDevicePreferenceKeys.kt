package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey

object TrustDevicePreferenceKeys {
  val asyncCollectionSucceededKey = booleanPreferencesKey("async_collection_succeeded")
}
