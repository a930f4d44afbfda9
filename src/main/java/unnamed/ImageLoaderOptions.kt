/*
 * Holds the settings a single image load runs with, covering sizing, per-layer cache policies,
 * file access and extras. Equality and hashCode come from all fields.
 */
package unnamed

import android.content.Context

data class ImageLoaderOptions(
    val context: Context,
    val size: Size,
    val scale: Scale,
    val precision: MatchMode,
    val diskCacheKey: String?,
    val fileSystem: FileSystem,
    val memoryCachePolicy: CachePolicy,
    val diskCachePolicy: CachePolicy,
    val networkCachePolicy: CachePolicy,
    val extras: Extras,
) {
    /**
     * Prints under the name Options and lists every field in declaration order.
     */
    override fun toString() = "Options(context=$context, size=$size, scale=$scale, precision=$precision, " +
        "diskCacheKey=$diskCacheKey, fileSystem=$fileSystem, memoryCachePolicy=$memoryCachePolicy, " +
        "diskCachePolicy=$diskCachePolicy, networkCachePolicy=$networkCachePolicy, extras=$extras)"
}
