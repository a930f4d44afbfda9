/*
 * Wraps a moment API behind suspend calls that return Result, checking arguments locally before
 * sending any request. Each call goes through apiClient.execute. Most calls then turn a missing or
 * invalid payload into an IllegalStateException and rethrow cancellation instead of keeping it as
 * a failure. Feed paging is the only shared state: loadPage reads and advances a cursor and offset
 * for each category, so later pages depend on the calls made before them.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class MomentRepository(private val apiClient: SessionRequestHandler) {
    private val api = apiClient.transport.create(MomentApi::class.java)

    // Paging state (cursor and offset) kept per category
    private val pageCaches = MomentCategory.entries.associateWith { MomentPageCache() }

    suspend fun loadPage(
        category: MomentCategory,
        page: Int,
        pageSize: Int
    ): Result<MomentPage> {
        if (page <= 0 || pageSize <= 0)
            return Result.failure(IllegalArgumentException("page and pageSize must be positive"))

        // runCatching wraps the inner Result, giving Result<Result<MomentPage>>; getOrElse
        // flattens it, so anything thrown by the lock or the request becomes a failure.
        return runCatching {
            val entry = pageCaches.getValue(category)
            // The lock serializes loads of one category, so reading the stored cursor and writing
            // the next one cannot interleave; other categories load independently.
            entry.lock.withLock {
                // The first page always starts from an empty cursor
                val requestCursor = MomentCommentsCursor(
                    cursor = if (page == 1) "" else entry.cursor,
                    pageSize = pageSize,
                    pageOffset = if (page == 1) 0L else entry.offset
                )
                // Only page 1 is special: any other page number reuses the stored cursor and
                // offset, so asking for page 3 right after page 1 fetches what follows page 1.
                apiClient.execute { api.getMomentList(category, requestCursor) }
                    .mapCatching { response ->
                        coroutineContext.ensureActive()
                        val items = response?.items ?: emptyList()
                        // A response without a next cursor stores an empty cursor, which the next
                        // non-first page then sends together with a nonzero offset.
                        entry.cursor = response?.nextCursor?.cursor ?: ""
                        // The offset adds up returned items: with pageSize 20, page 1 returning 20
                        // items stores 20, and page 2 returning 12 stores 32.
                        entry.offset = requestCursor.pageOffset + items.size
                        // hasMore depends only on size, whatever the next cursor says: 20 items
                        // for pageSize 20 gives true, and 12 items gives false.
                        MomentPage(
                            items = items,
                            hasMore = items.size >= pageSize
                        )
                    }
            }
        }.getOrElse { Result.failure(it) }.onFailure { if (it is CancellationException) throw it }
    }


    suspend fun getMomentComments(momentId: Long, params: MomentCommentsCursor): Result<MomentCommentsPage> {
        if (momentId <= 0 || params.pageSize <= 0 || params.pageOffset < 0)
            return Result.failure(IllegalArgumentException("Invalid moment comments cursor"))

        // A successful call with no payload becomes a failure, not a null success.
        return apiClient.execute { api.getMomentComments(momentId, params) }
            .mapCatching { it ?: throw IllegalStateException("getMomentComments responded without data") }
            .onFailure { if (it is CancellationException) throw it }
    }

    /**
     * A null payload succeeds with a null count.
     */
    suspend fun getMomentCount(momentId: Long) = apiClient.execute {
        api.getMomentCount(momentId)
    }.mapCatching { it?.count }

    suspend fun getUserMoments(userId: Long, params: MomentCommentsCursor): Result<MomentListResponse> {
        if (userId < 0 || params.pageSize <= 0 || params.pageOffset < 0)
            return Result.failure(IllegalArgumentException("Invalid user moments cursor"))

        return apiClient.execute { api.getUserMoments(userId, params) }
            .mapCatching { it ?: throw IllegalStateException("getUserMomentList responded without data") }
            .onFailure { if (it is CancellationException) throw it }
    }

    /** The signed-in user's say-hi switch; HomeViewModel lists its cards only while it is on. */
    suspend fun getHi(): HiSetting? = apiClient.execute { api.getHi() }.getOrThrow()

    /**
     * Returns execute's Result unchanged, with no id check and no payload mapping.
     */
    suspend fun getMomentDetail(momentId: Long) = apiClient.execute {
        api.getMomentDetail(momentId)
    }

    suspend fun getMoment(momentId: Long): Result<MomentDetail> {
        if(momentId<=0) return Result.failure(IllegalArgumentException("momentId must be positive"))
        return apiClient.execute {
            api.getMoment(momentId)
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Like and unlike both unwrap a data field and treat its absence as a failure.
     */
    suspend fun likeMoment(momentId: Long) = apiClient.execute {
        api.likeMoment(momentId)
    }.mapCatching { it?.data ?: throw IllegalStateException("likeMoment fail. Respond no data.") }

    suspend fun unlikeMoment(momentId: Long) = apiClient.execute {
        api.unlikeMoment(momentId)
    }.mapCatching { it?.data ?: throw IllegalStateException("unlikeMoment fail. Respond no data.") }

    suspend fun publishComment(momentId: Long, content: String): Result<Long> {
        if (momentId <= 0 || content.isBlank())
            return Result.failure(IllegalArgumentException("momentId must be positive and content must not be blank"))
        return apiClient.execute {
            api.publishComment(momentId, content)
        }.mapCatching { response ->
            response?.id?.takeIf { it > 0L }
                ?: throw IllegalStateException("publishComment responded without a valid commentId")
        }.onFailure { if (it is CancellationException) throw it }
    }

    suspend fun publishMoment(content: String?, images: List<MomentImage>): Result<Moment> {
        // Each image needs a non-blank URL and a positive width and height; an empty list passes.
        if (images.any { image -> image.imageUrl.isNullOrBlank() || image.imageWidth == null || image.imageWidth <= 0 || image.imageHeight == null || image.imageHeight <= 0 })
            return Result.failure(IllegalArgumentException("Moment images require a URL and positive dimensions"))

        // Builds {content:{body, resources:[{url,width,height}]}}; a null content is written as a
        // JSON null body.
        val payload = buildJsonObject {
            putJsonObject("content") {
                put("body", content)
                putJsonArray("resources") {
                    images.forEach { image ->
                        addJsonObject {
                            put("url", image.imageUrl)
                            put("width", image.imageWidth)
                            put("height", image.imageHeight)
                        }
                    }
                }
            }
        }
        return apiClient.execute {
            api.publishMoment(payload)
        }.mapCatching { it?.moment ?: throw IllegalStateException("publishMoment responded without a moment") }
            .onFailure { if (it is CancellationException) throw it }
    }
}
