/*
 * Fetches the common resource list from a remote API, validates each entry and saves the batch
 * through the DAO. It also downloads single resource files through a cache with a byte-size check,
 * and looks up stored resources by type and id. loadResources serializes loads with one mutex and
 * aborts if the login state or user id changes during the load. Errors other than cancellation
 * become Result.failure.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class CommonResourceDataSource(
    private val requestHandler: SessionRequestHandler,
    private val resourceCache: ResourceCache,
    private val sessionManager: SessionStateManager,
    val resourceDao: ResourceDao,
) {
    private val resourceApi = requestHandler.transport.create(ResourceApi::class.java)
    private val mutex = Mutex()

    /**
     * Start time and user id are taken before the lock, so time spent waiting on the mutex counts
     * toward elapsedMs, and the session check compares against the user at call time.
     */
    suspend fun loadResources(): Result<Unit> = withContext(sc2.b()) {
        val startedAt = ScreenClockMonitor2.now()
        val startedUserId = sessionManager.userIdFlow.value
        var resourceCount = 0

        mutex.withLock {
            try {
                val dtos = requestHandler.call {
                    resourceApi.listResources(ResourceListRequest(startTimeMs = 0L))
                }.getOrThrow().resources
                val entities = dtos.mapNotNull { dto ->
                    ensureSession(startedUserId)
                    // DTOs that fail conversion are dropped silently, but a failing validate
                    // throws IllegalArgumentException and fails the whole load.
                    val resource = dto.toModelOrNull() ?: return@mapNotNull null
                    validate(resource)
                    resource.toCommonResourceEntity()
                }
                resourceCount = entities.size
                resourceDao.saveAll(entities)
                val elapsedMs = ScreenClockMonitor2.now() - startedAt
                AppLogger.d("App_CommonRes", "Common resources loaded: count=$resourceCount, elapsedMs=$elapsedMs")
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val elapsedMs = ScreenClockMonitor2.now() - startedAt
                AppLogger.w("App_CommonRes", "Common resources load failed: count=$resourceCount, elapsedMs=$elapsedMs, reason=${ResourceApi2.describe(e)}")
                Result.failure(e)
            }
        }
    }

    suspend fun downloadResource(resource: CommonResource) {
        // toLong throws NumberFormatException here, before any fetch, if fileSize is not a plain
        // decimal number.
        val expectedBytes = resource.fileSize.toLong()
        val request = CacheRequest(
            url = resource.url,
            key = VersionedDatabase2.cacheKey(resource.url),
        )
        val file = withContext(sc2.b()) {
            resourceCache.fetch(request, DownloadPriority.LOW)
        }
        // Only an exact byte match counts as success: a 1023-byte file for fileSize "1024" is
        // removed and rejected.
        if (file.length() == expectedBytes) return

        // The cached file is incomplete or corrupt, so drop it before failing.
        withContext(sc2.b()) {
            resourceCache.remove(request)
        }
        throw IllegalStateException("Common resource size mismatch: expected $expectedBytes bytes")
    }

    suspend fun findResource(type: ResourceType, resourceId: String): Result<CommonResource?> = try {
        val resources = resourceDao.dataStore(type).data
            .map { data -> resourceDao.decode(data) }
            .distinctUntilChanged()
            .flowOn(sc2.b())
            .first()
        // A missing id gives success(null), while read or decode errors give failure.
        Result.success(resources.firstOrNull { it.resourceId == resourceId })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.failure(e)
    }

    private suspend fun ensureSession(startedUserId: Long?) {
        coroutineContext.ensureActive()
        // A null user id at start also passes while the current id stays null and the state is
        // LoggedIn.
        if (sessionManager.loginStateFlow.value != LoginState.LoggedIn || sessionManager.userIdFlow.value != startedUserId) {
            throw CancellationException("Common resource preload session changed")
        }
    }

    private companion object {
        fun validate(resource: CommonResource) {
            // For example, "0042" passes, while "000", "-1" and "" fail.
            require(resource.resourceId.isNotEmpty() && resource.resourceId.all { it in '0'..'9' } && resource.resourceId.any { it != '0' }) {
                "Common resource ID must be a positive integer string"
            }
            require(resource.url.toHttpUrlOrNull() != null) {
                "Common resource URL is invalid"
            }
            // The file size is not checked for say-hi images.
            if (resource.resourceType == ResourceType.SAYHI_IMAGE) return
            val sizeText = resource.fileSize
            require(sizeText.isNotEmpty() && sizeText.all { c -> c in '0'..'9' }) {
                "Common resource file size must be a decimal byte count"
            }
            // The digit check rejects signs and spaces. toLongOrNull then returns null for values
            // beyond Long.MAX_VALUE, such as "99999999999999999999", and "0" fails the size > 0
            // test.
            val size = sizeText.toLongOrNull()
            require(size != null && size > 0L) {
                "Common resource file size is invalid or too large"
            }
        }
    }
}
