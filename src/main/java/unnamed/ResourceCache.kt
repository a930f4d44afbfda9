/*
 * Turns resource requests into cache files under the app's files directory, downloads single
 * resources to temporary files within size and time limits, and checks cached files against an
 * expected length and SHA-256. resolveResource validates the request and derives a deterministic
 * file name, so equal requests map to the same file. downloadTemporary validates the URL, then
 * delegates the transfer to TemporaryDownload under a timeout. A shared file reference lets
 * PartialFileCleanup remove whatever was written when anything fails.
 */
package unnamed

import android.content.Context

import java.io.File
import java.security.MessageDigest

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient

/** Resolves resources to files in the app's private files directory, verifies them and downloads them. */
class ResourceCache(
    val context: Context,
    val config: CacheDataSource,
    val httpClient: OkHttpClient,
) {
    val mutex = Mutex()

    init {
        Mutex()
    }

    val lazyHolder = lazy(ValueInitializer(this, 3))

    fun resolveResource(request: FileRequest, priority: DownloadPriority): DownloadRequest {
        // Normalises the extension, e.g. " .PNG" becomes "png". It must then be 1 to 16 lowercase
        // letters or digits.
        val extension = request.extension().trim().removePrefix(".").lowercase()
        require(
            extension.isNotEmpty() &&
                extension.length <= 16 &&
                extension.all { it in 'a'..'z' || it in '0'..'9' }
        ) {
            // The failure block throws the typed exception itself, so callers see a
            // DownloadException rather than the IllegalArgumentException from require.
            throw DownloadException(
                DownloadErrorType.INVALID_REQUEST,
                "Resource extension is invalid",
            )
        }
        // A blank hash is treated as absent. Otherwise it must be exactly 64 hex digits after
        // lowercasing.
        val sha256 =
            request.sha256()?.trim()?.lowercase()?.ifEmpty { null }?.also { value ->
                require(value.length == 64 && value.all { it in '0'..'9' || it in 'a'..'f' }) {
                    throw DownloadException(
                        DownloadErrorType.INVALID_REQUEST,
                        "Resource SHA-256 is invalid",
                    )
                }
            }
        val url = request.url().trim()
        // The URL, extension and hash all feed the key, so the same URL with a different expected
        // hash gets a separate file.
        val keySource = "$url\n$extension\n${sha256 ?: ""}"
        val cacheKey =
            MessageDigest.getInstance("SHA-256")
                .digest(keySource.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }
        // The file name is "resource_" plus the 64-hex-digit digest and the extension.
        return DownloadRequest(
            url,
            context.filesDir.resolve("resource_$cacheKey.$extension"),
            priority,
            sha256,
        )
    }

    suspend fun downloadTemporary(
        resourceUrl: String,
        maxBytes: Long,
        timeoutMillis: Long,
        urlFilter: UrlFilter,
    ): File {
        // Both limits must be positive before any network work starts.
        if (maxBytes <= 0L || timeoutMillis <= 0L) {
            throw DownloadException(
                DownloadErrorType.INVALID_REQUEST,
                "Temporary download limits are invalid",
            )
        }
        val url = resourceUrl.trim().toHttpUrlOrNull()
        // URLs that fail to parse as HTTP(S), carry a user name or password, or are refused by
        // urlFilter are all rejected the same way.
        if (
            url == null ||
                url.username.isNotEmpty() ||
                url.password.isNotEmpty() ||
                !urlFilter.invoke(url.toString())
        ) {
            throw DownloadException(
                DownloadErrorType.URL_NOT_ALLOWED,
                "Resource URL is not allowed",
            )
        }

        // Shared with TemporaryDownload so the cleanup below can find the file it created, if any.
        val fileRef = Ref.ObjectRef<File>()
        try {
            // A null result means the timeout elapsed. The DownloadException thrown for it is
            // caught below too, so cleanup also runs on timeout.
            return withTimeoutOrNull(
                timeoutMillis,
                TemporaryDownload(timeoutMillis, this, url, maxBytes, fileRef, null),
            )
                ?: throw DownloadException(
                    DownloadErrorType.TIMEOUT,
                    "Resource download timed out",
                )
        } catch (e: Throwable) {
            // The cleanup step runs even if the coroutine was cancelled.
            withContext(NonCancellable + Dispatchers.IO, PartialFileCleanup(fileRef, null, 3))
            // The original exception is rethrown after cleanup.
            throw e
        }
    }

    /**
     * Returns true when [file] is a readable, non-empty file that matches the expected length
     * and SHA-256, where given. Files ending in ".part" are rejected unless [allowPartial] is set.
     */
    fun isCachedFileValid(
        file: File,
        expectedSha256: String? = null,
        expectedLength: Long? = null,
        allowPartial: Boolean = false,
    ): Boolean {
        // Missing, unreadable, non-regular or empty files are never valid.
        if (!file.isFile || !file.canRead() || file.length() <= 0L) {
            return false
        }
        if (
            !allowPartial &&
                file.name.endsWith(".part", ignoreCase = true)
        ) {
            return false
        }
        // The cheap length check runs before hashing, so a size mismatch avoids reading the file.
        if (expectedLength != null && file.length() != expectedLength) {
            return false
        }
        if (expectedSha256 == null) {
            return true
        }
        // The file is streamed through the digest in buffer-sized chunks. Any I/O or digest error
        // makes the result false.
        return runCatching {
                val digest = MessageDigest.getInstance("SHA-256")
                file.inputStream().use { input ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) {
                            break
                        }
                        digest.update(buffer, 0, read)
                    }
                }
                // The digest is compared as lowercase hex, the same form that resolveResource
                // produces, so an uppercase expected hash never matches.
                digest.digest().joinToString("") { "%02x".format(it) } == expectedSha256
            }
            .getOrDefault(false)
    }
}
