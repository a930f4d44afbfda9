package unnamed

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.TokenStore.Companion.clearKeys
import unnamed.TokenStore.Companion.hasAnyKey

/**
 * Forgets the gateway key stored for an endpoint when it is the given kid (any kid when null).
 * Yields whether a record was removed.
 */
class KeySaveTask(
    private val store: TokenStore,
    private val endpoint: String,
    private val kid: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        var removed = false
        store.prefs.edit { prefs ->
            val keys = TokenStore.keysFor(endpoint)
            if (prefs.hasAnyKey(keys) && (kid == null || prefs[keys.kid] == kid)) {
                prefs.remove(keys.endpoint)
                prefs.remove(keys.kid)
                prefs.remove(keys.publicKeyPem)
                prefs.remove(keys.expiresAt)
                removed = true
            }
            if (prefs[TokenStore.ENDPOINT_KEY] == endpoint && (kid == null || prefs[TokenStore.KID_KEY] == kid)) {
                prefs.clearKeys()
                removed = true
            }
        }
        return removed
    }
}
