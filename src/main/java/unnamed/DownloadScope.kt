/*
 * Downloads one record over HTTP into a temp file, resuming from whatever the temp file already
 * holds by sending Range and If-Range headers. Each pass of a loop builds a request and launches a
 * watcher that cancels the blocking call when the scope is cancelled. It then lets
 * ConnectionCheck.resolveRange pick an action: reject, reset and retry, rewrite, append or
 * complete. ETag and Last-Modified are tracked locally and saved through
 * owner.request.updateValidators. An invalid range or a validator conflict may trigger one
 * reset-and-retry per call; a second one throws.
 */
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request

@OptIn(ExperimentalCoroutinesApi::class)
internal class DownloadScope(
    private val request: DownloadRecord,
    private val owner: DownloadFinalizer,
    private val progressHandler: suspend (DownloadProgress) -> Unit,
) {
    /**
     * Returns whatever owner.finalizeDownload returns. It is a CoroutineScope extension because
     * the call watcher is launched as a child of that scope.
     */
    suspend fun CoroutineScope.execute(): Any? {
        val tempFile = File(request.tempPath)
        val targetFile = File(request.destinationPath)
        targetFile.parentFile?.mkdirs()
        tempFile.parentFile?.mkdirs()

        // Seeded from the stored record so a resumed download can send If-Range on the very first
        // pass.
        var etag: String? = request.etag
        var lastModified: String? = request.lastModified
        var hasRetriedInvalidRange = false

        while (true) {
            owner.ensureActive()
            // The temp file's current length is the resume point; File.length gives 0 for a
            // missing file, so no Range is sent. For example, 1048576 bytes on disk produce
            // "bytes=1048576-".
            val resumeOffset = tempFile.length()
            val requestBuilder = Request.Builder().url(request.url)
            request.headers.forEach { (key, value) ->
                requestBuilder.header(key, value)
            }
            if (resumeOffset > 0L) {
                requestBuilder.header("Range", "bytes=$resumeOffset-")
                // ETag is preferred over Last-Modified; with neither known, Range goes out without
                // If-Range.
                val ifRange = etag ?: lastModified
                if (ifRange != null) {
                    requestBuilder.header("If-Range", ifRange)
                }
            }

            val call = owner.client.newCall(requestBuilder.build())
            // Cancels the blocking call as soon as this coroutine is cancelled.
            val callWatcher = launch(start = CoroutineStart.UNDISPATCHED) {
                try {
                    // UNDISPATCHED runs the watcher until it suspends here, so it is listening
                    // before call.execute blocks; the finally runs on scope cancellation or on the
                    // cleanup after each pass.
                    awaitCancellation()
                } finally {
                    call.cancel()
                }
            }

            // Set only on the two reset paths, which leave result null and start another pass.
            var retry = false
            val result: Any? = try {
                call.execute().use { response ->
                    owner.ensureActive()
                    // An unknown body length (negative) is passed as null.
                    val decision = ConnectionCheck.resolveRange(
                        resumeOffset = resumeOffset,
                        statusCode = response.code,
                        contentRange = response.header("Content-Range"),
                        contentLength = response.body?.contentLength()?.takeIf { it >= 0L },
                    )

                    when (decision.action) {
                        RangeAction.REJECT -> throw with(owner) { response.toDownloadException() }
                        RangeAction.RESET_AND_RETRY -> {
                            // A second invalid range response in the same call is fatal rather
                            // than looping forever.
                            if (hasRetriedInvalidRange) {
                                throw DownloadException(ErrorCode2.RANGE_PROTOCOL, "Server returned an invalid range response twice")
                            }
                            hasRetriedInvalidRange = true
                            // Deleting the partial bytes and forgetting the validators makes the
                            // next pass request from offset 0 with no If-Range.
                            owner.resetPartialFile(tempFile)
                            etag = null
                            lastModified = null
                            owner.request.updateValidators(
                                id = request.id,
                                etag = null,
                                lastModified = null,
                            )
                            retry = true
                            return@use null
                        }
                        else -> Unit
                    }

                    // On a 206 to a resumed request, ETags are compared when both are known;
                    // Last-Modified is compared only when no ETag was stored. A stored ETag "a"
                    // against a returned "b" counts as a conflict and triggers one reset and
                    // retry.
                    if (resumeOffset > 0L && response.code == HttpURLConnection.HTTP_PARTIAL) {
                        val responseEtag = response.header("ETag")
                        val responseLastModified = response.header("Last-Modified")
                        val validatorConflicts = etag != null && responseEtag != null && etag != responseEtag ||
                            (etag == null && lastModified != null && responseLastModified != null && lastModified != responseLastModified)
                        if (validatorConflicts) {
                            if (hasRetriedInvalidRange) {
                                throw DownloadException(ErrorCode2.RANGE_PROTOCOL, "Remote file changed during resume")
                            }
                            hasRetriedInvalidRange = true
                            owner.resetPartialFile(tempFile)
                            etag = null
                            lastModified = null
                            owner.request.updateValidators(
                                id = request.id,
                                etag = null,
                                lastModified = null,
                            )
                            retry = true
                            return@use null
                        }
                    }

                    // RESET means the server sent the whole body, so old bytes and old validators
                    // are discarded before new ones are adopted.
                    if (decision.action == RangeAction.RESET) {
                        owner.resetPartialFile(tempFile)
                        etag = null
                        lastModified = null
                    }

                    // Response headers replace the validators; a missing header keeps the previous
                    // value.
                    etag = response.header("ETag") ?: etag
                    lastModified = response.header("Last-Modified") ?: lastModified
                    owner.request.updateValidators(
                        id = request.id,
                        etag = etag,
                        lastModified = lastModified,
                    )

                    // Nothing left to fetch: an empty temp file is created if none exists, and the
                    // total falls back to resumeOffset when the range decision gave none.
                    if (decision.action == RangeAction.COMPLETE) {
                        if (!tempFile.exists()) {
                            tempFile.createNewFile()
                        }
                        val total = decision.totalBytes ?: resumeOffset
                        progressHandler(DownloadProgress(resumeOffset, total))
                        return@use owner.finalizeDownload(request, tempFile, targetFile, resumeOffset, total)
                    }

                    val append = decision.action == RangeAction.APPEND
                    val body = response.body ?: throw DownloadException(ErrorCode2.HTTP, "Download response has no body")
                    // When appending, the count starts at resumeOffset so progress covers the
                    // whole file; otherwise FileOutputStream truncates and counting starts at 0.
                    var downloaded = if (append) resumeOffset else 0L
                    var lastProgressAt = 0L
                    body.byteStream().use { input ->
                        FileOutputStream(tempFile, append).buffered().use { output ->
                            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                            while (true) {
                                owner.ensureActive()
                                val bytes = input.read(buffer)
                                if (bytes < 0) {
                                    break
                                }
                                output.write(buffer, 0, bytes)
                                downloaded += bytes
                                val now = System.nanoTime()
                                // The first chunk is always reported because lastProgressAt starts
                                // at 0; after that, reports come at most every 200 ms.
                                if (now - lastProgressAt >= 200_000_000L || lastProgressAt == 0L) {
                                    lastProgressAt = now
                                    progressHandler(DownloadProgress(downloaded = downloaded, total = decision.totalBytes))
                                }
                            }
                            output.flush()
                        }
                    }
                    // Sends a final report after the stream closes, regardless of throttling.
                    progressHandler(DownloadProgress(downloaded = downloaded, total = decision.totalBytes))
                    owner.finalizeDownload(request, tempFile, targetFile, downloaded, decision.totalBytes)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: IOException) {
                // An IOException while still active is a network failure; otherwise it came from
                // the watcher cancelling the call and is reported as cancellation, keeping the
                // cause.
                if (currentCoroutineContext().isActive) {
                    throw DownloadException(ErrorCode2.NETWORK, error.message ?: "Download failed")
                }
                throw CancellationException("Download cancelled").apply { initCause(error) }
            } finally {
                // The watcher is cancelled and joined under NonCancellable so no watcher outlives
                // this pass, even while this coroutine is itself being cancelled.
                callWatcher.cancel()
                withContext(NonCancellable) {
                    callWatcher.join()
                }
            }
            if (retry) {
                continue
            }
            return result
        }
    }
}
