package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

// The common resources' names (part/resources): CommonResourceDataSource, ResourceCache and ResourceApi.

/** The body of the common resource list request (ResourceApi.listResources). */
@Serializable
data class ResourceListRequest(val startTimeMs: Long = 0L)

/** A stored common resource: the resource itself. */
typealias CommonResourceEntity = CommonResource

fun CommonResource.toCommonResourceEntity(): CommonResourceEntity = this

/** The resource, or null for a type the app does not know (UNKNOWN is left out of the typed caches). */
fun CommonResource.toModelOrNull(): CommonResource? = takeIf { it.resourceType != ResourceType.UNKNOWN }

/** The clock the resource load measures its time with. */
object ScreenClockMonitor2 {
    fun now(): Long = SystemClock.elapsedRealtime()
}

object VersionedDatabase2 {
    /** The cache key of [url]: its SHA-256 in hex. */
    fun cacheKey(url: String): String =
        MessageDigest.getInstance("SHA-256").digest(url.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
}

object ResourceApi2 {
    /** The failure as the load log names it. */
    fun describe(e: Throwable): String = e.javaClass.simpleName + ": " + e.message
}

/**
 * The common resources kept on the device, one store per type, each holding the type's list as JSON.
 */
class ResourceDao(private val context: Context) {
    private val key = stringPreferencesKey("resources")
    private val listSerializer = ListSerializer(CommonResource.serializer())

    fun dataStore(type: ResourceType): DataStore<Preferences> =
        stores.getOrPut(type) {
            PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("common_resource_" + type.name.lowercase()) }
        }

    fun decode(data: Preferences): List<CommonResource> =
        data[key]?.let { Json.decodeFromString(listSerializer, it) }.orEmpty()

    /** Replaces each type's list with the [entities] of that type (a type with none keeps an empty list). */
    suspend fun saveAll(entities: List<CommonResourceEntity>) {
        val byType = entities.groupBy { it.resourceType }
        for (type in listOf(ResourceType.SAYHI_IMAGE, ResourceType.GIFT_ANIMATION)) {
            dataStore(type).edit { it[key] = Json.encodeToString(listSerializer, byType[type].orEmpty()) }
        }
    }

    private companion object {
        // One store per file in a process.
        val stores = ConcurrentHashMap<ResourceType, DataStore<Preferences>>()
    }
}

/** The resource cache's request: CacheRequest to its callers, FileRequest in ResourceCache. */
typealias FileRequest = CacheRequest

data class CacheRequest(
    val url: String,
    val extension: String = url.toHttpUrlOrNull()?.pathSegments?.lastOrNull()?.substringAfterLast('.', "")?.ifEmpty { null } ?: "bin",
    val directory: File? = null,
    val key: String? = null,
) {
    fun url(): String = url

    fun extension(): String = extension

    /** No expected hash: the key is the cache key, not a SHA-256 of the content. */
    fun sha256(): String? = null
}

/** Tells whether a temporary download may fetch a URL. */
typealias UrlFilter = (String) -> Boolean

/** ResourceCache's lazyHolder initializer; its body is lost and lazyHolder is read nowhere. */
class ValueInitializer(val owner: ResourceCache, val id: Int) : () -> Unit {
    override fun invoke() {}
}

/** Downloads [url] into a new file under cacheDir/temporary_resources, at most [maxBytes], recording it in [fileRef]. */
@Suppress("UNUSED_PARAMETER")
fun TemporaryDownload(
    timeoutMillis: Long,
    cache: ResourceCache,
    url: HttpUrl,
    maxBytes: Long,
    fileRef: Ref.ObjectRef<File>,
    continuation: Continuation<*>?,
): suspend CoroutineScope.() -> File = {
    // The body is the first commit's (ResourceDownloadCoroutine.kt).
    TemporaryDownloadTask(timeoutMillis, cache, maxBytes, fileRef).downloadResource(url)
}

/** Deletes the partial file of a failed temporary download. */
@Suppress("UNUSED_PARAMETER")
fun PartialFileCleanup(fileRef: Ref.ObjectRef<File>, continuation: Continuation<*>?, id: Int): suspend CoroutineScope.() -> Unit = {
    fileRef.element?.delete()
}

/** Removes the resource's file and any partial download next to it. */
fun ResourceCache.remove(request: CacheRequest) {
    val resolved = resolveResource(request, DownloadPriority.HIGH)
    listOf(resolved.destination, File(resolved.destination.path + ".part")).forEach { it.delete() }
}
