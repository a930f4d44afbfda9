package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import unnamed.TokenStore.Companion.readEndpoint
import unnamed.TokenStore.Companion.readRecordWith

/** Reads the gateway key stored for an endpoint, under its own keys or the unsuffixed ones. */
class LoadKeyTask(
    private val store: TokenStore,
    private val endpoint: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> KeyRecord? {
    override suspend fun invoke(scope: CoroutineScope): KeyRecord? {
        val prefs: Preferences = store.prefs.data.first()
        val view = prefs.toMutablePreferences()
        return view.readRecordWith(endpoint, TokenStore.keysFor(endpoint)) ?: view.readEndpoint(endpoint)
    }
}
