package unnamed

import androidx.datastore.preferences.core.Preferences

/** The preference keys one stored gateway key record is written under. */
class KeySet(
    val endpoint: Preferences.Key<String>,
    val kid: Preferences.Key<String>,
    val publicKeyPem: Preferences.Key<String>,
    val expiresAt: Preferences.Key<Long>,
)
