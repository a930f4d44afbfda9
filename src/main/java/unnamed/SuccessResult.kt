package unnamed

/**
 * A value object representing a successful image request.
 */
class SuccessResult(
    override val image: Image,
    override val request: ImageRequest,

    /**
     * The data source where the image was loaded from.
     */
    val dataSource: DataSource,

    /**
     * The key of the resulting [Image] in the memory cache, or null.
     */
    val memoryCacheKey: CacheKey?,

    /**
     * The key of the resulting [Image] in the disk cache, or null.
     */
    val diskCacheKey: String?,

    val isSampled: Boolean,

    val isPlaceholderCached: Boolean
) : ImageResult {

    /**
     * Equal only when all seven properties match; hashCode combines the same seven, so equal
     * results always share a hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessResult) return false
        if (image != other.image) return false
        if (request != other.request) return false
        if (dataSource != other.dataSource) return false
        if (memoryCacheKey != other.memoryCacheKey) return false
        if (diskCacheKey != other.diskCacheKey) return false
        if (isSampled != other.isSampled) return false
        if (isPlaceholderCached != other.isPlaceholderCached) return false
        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + dataSource.hashCode()
        // A null cache key contributes 0 before the next multiply by 31.
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order, matching equals and hashCode.
     */
    override fun toString(): String {
        return "SuccessResult(" +
            "image=$image, " +
            "request=$request, " +
            "dataSource=$dataSource, " +
            "memoryCacheKey=$memoryCacheKey, " +
            "diskCacheKey=$diskCacheKey, " +
            "isSampled=$isSampled, " +
            "isPlaceholderCached=$isPlaceholderCached)"
    }
}
