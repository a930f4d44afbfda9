package unnamed

import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import unnamed.TokenStore.Companion.clearKeys
import unnamed.TokenStore.Companion.writeRecord

/** Stores a gateway key under its endpoint's own keys and drops the unsuffixed ones. */
class StoreKeyTask(
    private val store: TokenStore,
    private val record: KeyRecord,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        store.prefs.edit { prefs ->
            prefs.writeRecord(TokenStore.keysFor(record.endpoint), record)
            prefs.clearKeys()
        }
    }
}
