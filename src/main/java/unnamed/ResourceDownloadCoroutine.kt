/*
 * Downloads one HTTP resource into a new cache file under a byte limit, running OkHttp's blocking
 * execute inside a coroutine scope. A per-call client copies okHttpClient but applies one timeout
 * to connect, read and the whole call. A watcher child, started before the call, cancels the call
 * when the scope is cancelled, so coroutine cancellation can interrupt blocking I/O. Redirects,
 * failed statuses, missing or empty bodies, oversized content and disk errors become
 * DownloadException with distinct types, while cancellation passes through unchanged.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.internal.connection.RealCall
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun TemporaryDownloadTask.downloadResource(url: HttpUrl): File = coroutineScope {
    // OkHttp's timeout setters reject millisecond values above Int.MAX_VALUE, so a timeoutMillis
    // of Long.MAX_VALUE becomes 2147483647 here.
    val resolvedTimeout = timeoutMillis.coerceAtMost(Int.MAX_VALUE.toLong())
    val client = okHttpClient.newBuilder()
        .connectTimeout(resolvedTimeout, TimeUnit.MILLISECONDS)
        .readTimeout(resolvedTimeout, TimeUnit.MILLISECONDS)
        .callTimeout(resolvedTimeout, TimeUnit.MILLISECONDS)
        .build()
    val request = Request.Builder().url(url).build()
    val call = client.newCall(request) as RealCall
    // Cancels the blocking call once this watcher job is cancelled.
    val cancellation = asyncCoroutine(start = CoroutineStart.UNDISPATCHED) {
        // UNDISPATCHED makes the watcher reach awaitCancellation before execute starts, so no
        // cancellation can slip past; when call.cancel() runs, a blocked execute or read throws an
        // IOException.
        try {
            awaitCancellation()
        } finally {
            call.cancel()
        }
    }
    try {
        // use closes the response on every exit, including the throws below.
        call.execute().use { response ->
            currentCoroutineContext().ensureActive()

            // Checked before isSuccessful so a 3xx gives URL_NOT_ALLOWED instead of the generic
            // HTTP error.
            when (response.code) {
                in 300..399 -> throw DownloadException(
                    DownloadErrorType.URL_NOT_ALLOWED,
                    "Resource redirects are not allowed",
                )
            }
            if (!response.isSuccessful) {
                throw DownloadException(DownloadErrorType.HTTP, "Resource download failed")
            }

            val body = response.body
                ?: throw DownloadException(DownloadErrorType.HTTP, "Resource response has no body")
            // contentLength() is -1 when the length is unknown, which passes here; the copy loop
            // still enforces the limit. With maxBytes 1000 and a declared 1500, this fails before
            // touching disk.
            if (body.contentLength() > maxBytes) {
                throw DownloadException(
                    DownloadErrorType.SIZE_LIMIT_EXCEEDED,
                    "Resource exceeds the size limit",
                )
            }

            val temporaryFile = try {
                // An existing directory skips mkdirs; a failed mkdirs is turned into the DISK
                // error below. The file is stored in currentTemporaryFile before any byte is
                // copied, so it is set even if the copy fails.
                File(context.cacheDir, "temporary_resources").let { directory ->
                    if (!directory.isDirectory && !directory.mkdirs()) {
                        throw IOException()
                    }
                    File.createTempFile("resource_", ".bin", directory)
                }.also { currentTemporaryFile = it }
            } catch (error: IOException) {
                throw DownloadException(DownloadErrorType.DISK, "Cannot create temporary resource")
            } catch (error: SecurityException) {
                throw DownloadException(DownloadErrorType.DISK, "Cannot create temporary resource")
            }

            var copiedBytes = 0L
            body.source().inputStream().use { input ->
                try {
                    temporaryFile.outputStream().buffered().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            // Checked once per chunk so a cancelled download stops within one
                            // buffer.
                            currentCoroutineContext().ensureActive()
                            val read = try {
                                input.read(buffer)
                            } catch (error: InterruptedIOException) {
                                // If cancellation caused the failure, this throws
                                // CancellationException instead of reporting TIMEOUT or NETWORK.
                                currentCoroutineContext().ensureActive()
                                throw DownloadException(DownloadErrorType.TIMEOUT, "Resource download timed out")
                            } catch (error: IOException) {
                                currentCoroutineContext().ensureActive()
                                throw DownloadException(DownloadErrorType.NETWORK, "Resource download failed")
                            }
                            if (read < 0) break
                            // Subtracting avoids overflowing copiedBytes + read. With maxBytes
                            // 10000 and 9000 copied, a read of 8192 exceeds the remaining 1000 and
                            // fails before writing, so the file never grows past maxBytes.
                            if (read > maxBytes - copiedBytes) {
                                throw DownloadException(
                                    DownloadErrorType.SIZE_LIMIT_EXCEEDED,
                                    "Resource exceeds the size limit",
                                )
                            }
                            output.write(buffer, 0, read)
                            copiedBytes += read
                        }
                    }
                } catch (error: IOException) {
                    throw DownloadException(DownloadErrorType.DISK, "Cannot write temporary resource")
                } catch (error: SecurityException) {
                    throw DownloadException(DownloadErrorType.DISK, "Cannot write temporary resource")
                }
            }
            currentCoroutineContext().ensureActive()
            // A successful response with no bytes is still an error.
            if (copiedBytes == 0L) {
                throw DownloadException(DownloadErrorType.NETWORK, "Resource response is empty")
            }
            temporaryFile
        }
    } catch (error: CancellationException) {
        // Rethrown untouched so structured cancellation is not turned into a DownloadException;
        // the InterruptedIOException catch sits before IOException because it is a subclass.
        throw error
    } catch (error: InterruptedIOException) {
        currentCoroutineContext().ensureActive()
        throw DownloadException(DownloadErrorType.TIMEOUT, "Resource download timed out")
    } catch (error: IOException) {
        currentCoroutineContext().ensureActive()
        throw DownloadException(DownloadErrorType.NETWORK, "Resource download failed")
    } finally {
        // Cancelling the watcher on every exit is required: awaitCancellation never returns by
        // itself, so coroutineScope would otherwise never complete. Its finally also cancels the
        // finished call.
        cancellation.cancel()
        withContextSuspend(io) { cancellation.awaitFinish() }
    }
}
