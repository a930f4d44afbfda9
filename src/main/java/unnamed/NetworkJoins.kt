package unnamed

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import okhttp3.Response
import unnamed.TokenStore.Companion.clearKeys
import unnamed.TokenStore.Companion.hasAnyKey
import unnamed.TokenStore.Companion.readEndpoint
import unnamed.TokenStore.Companion.readRecordWith
import unnamed.TokenStore.Companion.writeRecord

// Retrofit's annotations under the names the app's API interfaces use: every call posts its payload as the body.
typealias ApiPath = retrofit2.http.POST
typealias Endpoint = retrofit2.http.POST
typealias Payload = retrofit2.http.Body
typealias ApiRoute = retrofit2.http.POST
typealias HttpPost = retrofit2.http.POST
typealias RequestPayload = retrofit2.http.Body
typealias RequestMap = retrofit2.http.Body
typealias cl6 = retrofit2.http.POST
typealias tk0 = retrofit2.http.Body
typealias tr8 = retrofit2.http.Tag

/** OkHttp's R8 name for the response this one followed (redirect or retry), read as a chain. */
val Response.k: Response?
    get() = priorResponse

// The gateway key store's read (SafeFetchCoroutine: TokenStore.safeFetch) and the names it calls in their
// static form, as Java sees the companion's extensions and the flow/DataStore helpers.

/** The first value of [flow] (Flow.first in its static form). */
suspend fun <T> collectLatestFlow(flow: Flow<T>): T = flow.first()

/** [flow] with its failures handed to [handler] (Flow.catch). */
fun <T> createBufferedFlow(flow: Flow<T>, handler: suspend (FlowCollector<T>, Throwable) -> Unit): Flow<T> =
    flow.catch { handler(this, it) }

/** An edit of [store] (DataStore.edit in its static form). */
suspend fun collectWith(store: KeyValueStore, block: suspend (MutablePreferences) -> Unit): Preferences = store.edit(block)

/** The preferences read's error handler (kind 1): a read that fails on I/O gives empty preferences, as DataStore readers do. */
class FlowErrorHandler(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (FlowCollector<Preferences>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Preferences>, error: Throwable) {
        if (error !is IOException) throw error
        collector.emit(emptyPreferences())
    }
}

fun TokenStore.Companion.readRecordWith(preferences: Preferences, endpoint: String, keys: KeySet): KeyRecord? =
    preferences.toMutablePreferences().readRecordWith(endpoint, keys)

fun TokenStore.Companion.hasAnyKey(preferences: Preferences, keys: KeySet): Boolean =
    preferences.toMutablePreferences().hasAnyKey(keys)

fun TokenStore.Companion.readEndpoint(preferences: Preferences, endpoint: String): KeyRecord? =
    preferences.toMutablePreferences().readEndpoint(endpoint)

/**
 * The edit safeFetch runs on an endpoint's keys that hold no whole record (kind 5): they are removed, as
 * ImageCompressTask's key-set body removes a key set.
 */
class SuspendTask(
    @Suppress("UNUSED_PARAMETER") store: TokenStore,
    private val keys: KeySet,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.remove(keys.endpoint)
        prefs.remove(keys.kid)
        prefs.remove(keys.publicKeyPem)
        prefs.remove(keys.expiresAt)
    }
}

/** The edit that moves a record found under the unsuffixed keys to its endpoint's own keys (kind 0). */
class StoreRecordTask(
    @Suppress("UNUSED_PARAMETER") store: TokenStore,
    private val keys: KeySet,
    private val record: KeyRecord,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs.writeRecord(keys, record)
        prefs.clearKeys()
    }
}

/** The kind of an in-app message notification (InAppMessageNotification.type); no file names its values. */
interface InAppMessageType

/** What HttpStatusCodes is (its RETRYABLE_CODES); no file calls a member through it. */
interface HttpStatusSource
