package unnamed

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Locates media files in the cache, fetches or downloads them when missing, and checks their
 * detected format.
 *
 * @param context Application context.
 * @param store   Storage controller providing access to the cache.
 */
internal class MediaFileResolver(
    private val context: Context,
    private val store: ResourceCache,
) {
    /**
     * Searches the cache for a file that matches the provided request, trying its own extension
     * and then common media extensions.
     */
    suspend fun findFileByExtension(request: CacheRequest): File? {
        // The request's own extension is tried first, and distinct() keeps it from being looked up
        // twice. A request for "mp4" tries mp4, bin, svga, then pag.
        for (ext in listOf(request.extension, "bin", "svga", "mp4", "pag").distinct()) {
            // Only the extension changes; the url, directory and key stay the same.
            val candidate = CacheRequest(request.url, ext, request.directory, request.key)
            val file = store.findCached(candidate)
            if (file != null) return file
        }
        return null
    }

    /**
     * Fetches [source] on the IO dispatcher and imports the result into the store.
     *
     * @param source Remote source to resolve.
     * @return Imported file, or `null` if nothing was fetched or the import failed.
     */
    suspend fun fetchFile(source: RemoteSource): File? {
        // If the fetch returns null, this returns null without touching the store.
        val file = withContext(Dispatchers.IO) { fetchRemote(context, source) } ?: return null
        return try {
            store.importFile(file)
        } catch (e: DownloadException) {
            null
        }
    }

    /**
     * Imports [file] into the store and expands its preview on the IO dispatcher.
     *
     * @param file The file to expand.
     * @param limit Expansion limit; must be positive.
     */
    suspend fun storeWithLimit(file: File, limit: Long): Any? {
        // Checked before the import, so a bad limit leaves the store untouched.
        require(limit > 0L) { "Preview expansion limit must be positive" }
        val cached = store.importFile(file)
        return withContext(Dispatchers.IO) {
            expandPreview(cached, limit)
        }
    }

    /**
     * Resolves a source and enforces an [ImageFormat] policy against the detected format.
     *
     * @param policy Optional format requirement; use [ImageFormat.AUTO] to accept any detected type.
     */
    suspend fun resolveChecked(
        source: ImageSource,
        policy: ImageFormat,
        priority: DownloadPriority,
        block: ProgressCallback,
    ): MediaFile {
        val file = resolveSource(source, priority, block)
        val detected = withContext(Dispatchers.IO) { detectFormatUseCase(file) }
        // AUTO accepts any format; any other policy must match exactly. The file is already
        // resolved when the mismatch is thrown.
        if (policy != ImageFormat.AUTO && policy != detected) {
            throw PolicyMismatchException(policy, detected)
        }
        return MediaFile(file, detected)
    }

    private suspend fun resolveSource(
        source: ImageSource, 
        priority: DownloadPriority, 
        block: ProgressCallback
    ): File {
        return when (source) {
            is LocalFile ->
                store.importFile(source.file)

            is RemoteSource -> {
                val request = CacheRequest(source.url, extensionOf(source.url), null, null)
                // The cache is tried first, then a fetch, and a download only when both come back
                // empty.
                findFileByExtension(request)?.let { return it }
                fetchFile(source)?.let { return it }
                store.download(request, priority, CallbackAdapter(1, block))
            }
        }
    }
}
