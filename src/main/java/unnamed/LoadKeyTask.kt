package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the gateway key stored for an endpoint (TokenStore.safeFetch: its own keys, or the unsuffixed ones moved there). */
class LoadKeyTask(
    private val store: TokenStore,
    private val endpoint: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> KeyRecord? {
    override suspend fun invoke(scope: CoroutineScope): KeyRecord? = store.safeFetch(endpoint)
}
