package unnamed

import android.content.Context
import android.os.SystemClock
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lorvodor.core.download.DownloadWorker
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

// The common resources' names: CommonResourceDataSource, ResourceCache and ResourceApi.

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

// The download worker's enqueue and the resource cache's fetch through it.

/**
 * Queues the download worker, which runs the download manager's queued tasks (DownloadScheduler.monitorTasks) and asks
 * for a retry while a failed one can be resumed. No first-commit line that queues it survives (only LitoApplication's
 * worker map names the worker); written from the worker and the app's other enqueues: one unique chain, on a network.
 * APPEND_OR_REPLACE, so a task queued while a run is ending is taken by the next run.
 */
object DownloadWork {
    const val UNIQUE_NAME = "download-tasks"

    fun enqueue(context: Context) {
        val request = OneTimeWorkRequestBuilder<DownloadWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(UNIQUE_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
    }
}

/**
 * The resource's file (CommonResourceDataSource.downloadResource's call; its body is lost): the stored copy once its
 * download has succeeded (resolveStoredFile), else the resolved request is queued with the download manager, the
 * download worker is queued, and the task's record is awaited until it succeeds, is cancelled or fails for good (a
 * resumable failure is taken again by the worker's retry).
 */
suspend fun ResourceCache.fetch(request: CacheRequest, priority: DownloadPriority): File {
    resolveStoredFile(request)?.let { return it }
    val task = config.manager.buildTask(resolveResource(request, priority))
    DownloadWork.enqueue(context)
    val record = config.download(task.dedupeKey).first { record ->
        record.status == DownloadStatus.SUCCEEDED || record.status == DownloadStatus.CANCELED ||
            record.status == DownloadStatus.FAILED && record.lastError?.resumable == false
    }
    return resolveStoredFile(request)
        ?: throw DownloadException(record.lastError?.code ?: DownloadErrorType.NETWORK, record.lastError?.message ?: "Resource download failed")
}

/**
 * The start's preload of the common resources (StartupRefreshTask 1): the data source's load from the server, then the
 * gift animations' downloads. The first commit's preload (ResourcePreloadContinuation.kt, out: it names another shape of
 * the data source) runs ResourcePreloadBlock 1 after its stores, and ResumableTask's case 1 (out) is that step: every
 * GIFT_ANIMATION resource fetched at once, each giving a Result, the first failure in list order wins.
 */
suspend fun CommonResourceDataSource.preloadCommonResources(): Result<Unit> {
    loadResources().onFailure { return Result.failure(it) }
    val giftAnimations = resourceDao.decode(resourceDao.dataStore(ResourceType.GIFT_ANIMATION).data.first())
    val results = coroutineScope {
        giftAnimations.map { resource ->
            async {
                try {
                    downloadResource(resource)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Result.failure(e)
                }
            }
        }.awaitAll()
    }
    return results.firstOrNull { it.isFailure } ?: Result.success(Unit)
}

// DownloadTaskRepository: the first commit's DAO of download_tasks (DownloadDao stands in for it in DownloadManager).
// Its names, and its query lambdas, whose bodies are lost, written from it as Room generates such lambdas.

/** DbRunner.perform under DownloadTaskRepository's name, typed by its block. */
@Suppress("UNCHECKED_CAST")
suspend fun <R> runOnDatabase(database: RoomDatabase, block: (SQLiteConnection) -> R, isReadOnly: Boolean, inTransaction: Boolean): R =
    DbRunner.perform(database, block, isReadOnly, inTransaction) as R

fun appendSqlPlaceholders(count: Int, builder: StringBuilder) = ArrayHelpersKt.appendPlaceholders(count, builder)

/** The download group (stored by name in download_group) under the names the download files give it. */
typealias ConversationGroup = NamedItem
typealias DownloadMetadata = NamedItem

/** The row's destination file path. */
val DownloadRow.destination: String get() = destinationPath

/** One row of download_tasks by a column: kind 10 by dedupe_key, 11 by destination_path, 13 by id. */
class TaskQuery(private val value: String, private val kind: Int) : (SQLiteConnection) -> DownloadRow? {
    override fun invoke(connection: SQLiteConnection): DownloadRow? {
        val column = when (kind) {
            10 -> "dedupe_key"
            11 -> "destination_path"
            else -> "id"
        }
        return connection.prepare("SELECT * FROM download_tasks WHERE $column = ? LIMIT 1").use { statement ->
            statement.bindText(1, value)
            if (statement.step()) readDownloadRow(statement) else null
        }
    }
}

/** The next queued row: [query] binds the group names, then the excluded ids. */
class NextQueuedTaskQuery(
    private val query: String,
    private val groups: List<ConversationGroup>,
    private val groupCount: Int,
    private val excludedIds: Set<String>,
) : (SQLiteConnection) -> DownloadRow? {
    override fun invoke(connection: SQLiteConnection): DownloadRow? =
        connection.prepare(query).use { statement ->
            groups.forEachIndexed { i, group -> statement.bindText(i + 1, group.name) }
            excludedIds.forEachIndexed { i, id -> statement.bindText(groupCount + i + 1, id) }
            if (statement.step()) readDownloadRow(statement) else null
        }
}

/** Marks the row [id] as started (RUNNING at [startedAt]); answers the changed row count. */
class TaskStatusUpdate(private val id: String, private val startedAt: Long, private val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        connection.prepare("UPDATE download_tasks SET status = ?, updated_at = ? WHERE id = ?").use { statement ->
            statement.bindText(1, DownloadStatus.RUNNING.name)
            statement.bindLong(2, startedAt)
            statement.bindText(3, id)
            statement.step()
        }
        return getTotalChangedRows(connection)
    }
}

/** Inserts [task] unless a row of its keys exists (as TaskLambda 21); answers the row id, -1 with no task. */
class TaskInsertBlock(private val kind: Int, private val repository: DownloadTaskRepository, private val task: DownloadRow?) :
    (SQLiteConnection) -> Long {
    override fun invoke(connection: SQLiteConnection): Long {
        val row = task ?: return -1L
        connection.prepare(
            "INSERT OR IGNORE INTO `download_tasks` (`id`,`dedupe_key`,`request_fingerprint`,`url`,`destination_path`,`temp_path`,`priority`,`status`,`downloaded_bytes`,`total_bytes`,`etag`,`last_modified`,`retry_count`,`last_error_code`,`last_error_message`,`last_error_resumable`,`created_at`,`updated_at`,`final_size`,`expected_sha256`,`headers_json`,`download_group`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
        ).use { statement ->
            listOf(
                row.id, row.dedupeKey, row.requestFingerprint, row.url, row.destinationPath, row.tempPath, row.priority,
                row.status, row.downloadedBytes, row.totalBytes, row.etag, row.lastModified, row.retryCount.toLong(),
                row.lastErrorCode, row.lastErrorMessage, row.lastErrorResumable?.let { if (it) 1L else 0L }, row.createdAt,
                row.updatedAt, row.finalSize, row.expectedSha256, row.headersJson, row.downloadGroup,
            ).forEachIndexed { i, value ->
                when (value) {
                    null -> statement.bindNull(i + 1)
                    is Long -> statement.bindLong(i + 1, value)
                    else -> statement.bindText(i + 1, value.toString())
                }
            }
            statement.step()
        }
        return getLastInsertedRowId(connection)
    }
}

/** The current row of a `SELECT *` on download_tasks. */
internal fun readDownloadRow(s: SQLiteStatement): DownloadRow {
    fun text(name: String) = s.getText(getColumnIndexOrThrow(s, name))
    fun textOrNull(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getText(it) }
    fun long(name: String) = s.getLong(getColumnIndexOrThrow(s, name))
    fun longOrNull(name: String) = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getLong(it) }
    return DownloadRow(
        text("id"), text("dedupe_key"), text("request_fingerprint"), text("url"),
        text("destination_path"), text("temp_path"), text("priority"), text("status"),
        long("downloaded_bytes"), longOrNull("total_bytes"), textOrNull("etag"), textOrNull("last_modified"),
        long("retry_count").toInt(), textOrNull("last_error_code"), textOrNull("last_error_message"),
        longOrNull("last_error_resumable")?.let { it != 0L }, long("created_at"), long("updated_at"),
        longOrNull("final_size"), textOrNull("expected_sha256"), text("headers_json"), text("download_group"),
    )
}

// StoreFileCoroutine's names (the resource cache's stored-file lookup and invalidation).

typealias FileStore = ResourceCache
typealias ErrorCode = DownloadErrorType

/** The caller-given file of a cache request (its third field). */
val CacheRequest.destination: File? get() = directory

/** The download record of [request]: the manager's row under the request's dedupe key. */
suspend fun CacheDataStore.fetchRecord(request: DownloadRequest): DownloadRecord? =
    manager.findRecord(DownloadManager.buildRecord(request).id)

/** Drops the download record [key]; its files stay for the caller to delete. */
suspend fun CacheDataStore.removeRecord(key: String): Boolean = manager.deleteByDedupeKey(key, false)

val DownloadRecord.key: String get() = dedupeKey

fun String.concatStrings(suffix: String): String = this + suffix

/**
 * The captures of ResourceCache's temporary download (TemporaryDownload): the cache, the limits and the
 * reference that records the created file. ResourceDownloadCoroutine.kt is its body.
 */
class TemporaryDownloadTask(
    val timeoutMillis: Long,
    val cache: ResourceCache,
    val maxBytes: Long,
    val fileRef: Ref.ObjectRef<File>,
) {
    val context get() = cache.context
    val okHttpClient: OkHttpClient get() = cache.httpClient
    val io: CoroutineDispatcher get() = Dispatchers.IO

    /** The file the download created, kept in [fileRef] so the cleanup finds it after a failure. */
    var currentTemporaryFile: File?
        get() = fileRef.element
        set(value) { fileRef.element = value }
}

/** kotlinx.coroutines' async under the app's name. */
fun <T> CoroutineScope.asyncCoroutine(start: CoroutineStart, block: suspend CoroutineScope.() -> T): Deferred<T> =
    async(start = start, block = block)

/** Job.join under the app's name. */
suspend fun Job.awaitFinish() = join()
