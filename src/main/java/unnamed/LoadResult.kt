package unnamed

/**
 * A picked, cropped or compressed image: its uri (a content/file uri or a file path), size in
 * pixels, file name, byte length and the EXIF data kept from the original.
 */
data class LoadResult(
    @JvmField val uri: String,
    @JvmField val width: Int? = null,
    @JvmField val height: Int? = null,
    @JvmField val name: String? = null,
    @JvmField val size: Long? = null,
    @JvmField val exif: Any? = null,
) {
    /** The Java callers' form of the Kotlin default-argument constructor; they pass every value, so the mask changes nothing. */
    constructor(uri: String, width: Int?, height: Int?, name: String?, size: Long?, exif: Any?, @Suppress("UNUSED_PARAMETER") mask: Int) :
        this(uri, width, height, name, size, exif)
}
