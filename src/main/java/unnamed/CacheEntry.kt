package unnamed

import kotlinx.serialization.Serializable

/**
 * A page position: sent with a feed request (cursor, everShown, pageSize, ttlMs) and answered as
 * the page info (cursor of the next page, hasMore).
 */
@Serializable
data class CacheEntry(
    val cursor: String = "",
    val everShown: Int = 0,
    val pageSize: Int = 0,
    val ttlMs: Long = 0L,
    val hasMore: Boolean = false,
)

typealias PageInfo = CacheEntry
