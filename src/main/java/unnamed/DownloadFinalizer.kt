/*
 * Turns a finished partial download into its final file. It checks the received byte count against
 * the expected total, checks an optional SHA-256, moves the partial file onto the destination and
 * reports the sizes as an ImageWatchdog. Every failure is thrown as a DamageMatrix tagged with a
 * DownloadErrorType, so disk, network, HTTP and checksum faults reach callers through one type.
 * finalizeDownload accepts being run again after a move has already happened, provided the
 * destination has the right length. The other helpers truncate a partial file, turn coroutine
 * cancellation into an exception and map an HTTP code to an error type.
 */
package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.security.MessageDigest
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.isActive

import okhttp3.OkHttpClient
import okhttp3.Response

class DownloadFinalizer(
    val request: DownloadManager,
    val client: OkHttpClient
) {
    val dispatcher: ep1 = sc2.b()

        /**
         * Truncates the file in place instead of deleting it, and syncs so the zero length reaches
         * the disk. An empty file is only opened, which in "rw" mode also creates a missing one.
         * I/O and permission errors both become DISK errors.
         */
        fun resetPartialFile(file: File) {
            try {
                RandomAccessFile(file, "rw").use { raf ->
                    if (raf.length() > 0) {
                        raf.setLength(0)
                        raf.fd.sync()
                    }
                }
            } catch (error: IOException) {
                throw DamageMatrix(errorType = DownloadErrorType.DISK, message = "Unable to reset partial download: ${error.message}")
            } catch (error: SecurityException) {
                throw DamageMatrix(errorType = DownloadErrorType.DISK, message = "Unable to reset partial download: ${error.message}")
            }
        }

        /**
         * Reads the calling coroutine's context, so it only works inside a suspend call. A
         * cancelled job ends with a CancellationException carrying a fixed message.
         */
        suspend fun ensureActive() {
            if (!coroutineContext.isActive) throw CancellationException("Download cancelled")
        }

        /**
         * file is the partial download, file1 the destination, l the bytes received and l1 the
         * expected total, or null when unknown. Example: l = 1000 and l1 = 1200 fails at once as
         * NETWORK, while l1 = null skips this check.
         */
        fun finalizeDownload(
            of: DownloadRecord,
            file: File,
            file1: File,
            l: Long,
            l1: Long?
        ): ImageWatchdog {
            if (l1 != null && l != l1) {
                throw DamageMatrix(errorType = DownloadErrorType.NETWORK, message = "Download ended at $l bytes, expected $l1")
            }

            // A missing partial file is read as a move that already finished. It succeeds only if
            // the destination holds exactly l bytes and, when a checksum is expected, also hashes
            // to it.
            if (!file.isFile) {
                val finalExists = file1.isFile && file1.length() == l
                // A hashing error counts as a mismatch. With no expected checksum, the length
                // check alone decides.
                val finalValid = finalExists && of.expectedSha256?.let {
                    runCatching { sha256Hex(file1) == it }.getOrDefault(false)
                } ?: finalExists

                if (!finalValid) {
                    throw DamageMatrix(
                        errorType = DownloadErrorType.DISK,
                        message = "Unable to finalize download: partial file is missing"
                    )
                }

                return ImageWatchdog(
                    downloadedBytes = l,
                    totalBytes = file1.length(),
                    estimatedTotalBytes = l1
                )
            }

            // The hash is checked before the move, so a corrupt file is deleted and never reaches
            // the destination.
            of.expectedSha256?.let { expected ->
                val actual = sha256Hex(file)
                if (actual != expected) {
                    file.delete()
                    throw DamageMatrix(errorType = DownloadErrorType.CHECKSUM_MISMATCH, message = "Downloaded file checksum does not match")
                }
            }

            // renameTo fails when the target directory is missing, so the parents are created
            // first.
            file1.parentFile?.mkdirs()
            if (!file.renameTo(file1)) {
                // A failed renameTo can still leave the file moved. If the source is gone and the
                // destination has l bytes, the move counts as done.
                if (!file.isFile && file1.isFile && file1.length() == l) {
                    return ImageWatchdog(
                        downloadedBytes = l,
                        totalBytes = file1.length(),
                        estimatedTotalBytes = l1
                    )
                }

                // Fallback move: copy into a staging file beside the destination, sync it, then
                // rename it onto the destination, so the first copy never half-writes the
                // destination itself.
                val temporaryFile = File(file1.parentFile, "${file1.name}.finalizing")
                try {
                    // A staging file left by an earlier failed run is removed before the copy.
                    if (temporaryFile.exists() && !temporaryFile.delete()) {
                        throw IOException("Unable to clear finalization staging file")
                    }

                    FileInputStream(file).use { input ->
                        FileOutputStream(temporaryFile).use { output ->
                            input.copyTo(output)
                            output.fd.sync()
                        }
                    }

                    if (!temporaryFile.renameTo(file1)) {
                        // If the staging rename failed and the destination does not already hold l
                        // bytes, the destination is replaced by a direct, synced copy of the
                        // staging file.
                        if (temporaryFile.isFile || !file1.isFile || file1.length() != l) {
                            if (file1.exists() && !file1.delete()) {
                                throw IOException("Unable to replace existing download")
                            }
                            FileInputStream(temporaryFile).use { input ->
                                FileOutputStream(file1).use { output ->
                                    input.copyTo(output)
                                    output.fd.sync()
                                }
                            }
                            temporaryFile.delete()
                        }
                    }
                    // The source is removed only after the destination has been written.
                    file.delete()
                } catch (error: IOException) {
                    // Removing the staging file lets the next attempt start clean.
                    temporaryFile.delete()
                    throw DamageMatrix(
                        errorType = DownloadErrorType.DISK,
                        message = "Unable to finalize download: ${error.message ?: "file move failed"}"
                    )
                } catch (error: SecurityException) {
                    temporaryFile.delete()
                    throw DamageMatrix(
                        errorType = DownloadErrorType.DISK,
                        message = "Unable to finalize download: ${error.message ?: "file access denied"}"
                    )
                }
            }
            // Check shared by every path that moved the file: a destination of the wrong size is
            // deleted, so it is never left looking complete.
            if (!file1.isFile || file1.length() != l) {
                file1.delete()
                throw DamageMatrix(
                    errorType = DownloadErrorType.DISK,
                    message = "Unable to finalize download: destination file is missing or incomplete"
                )
            }

            return ImageWatchdog(
                downloadedBytes = l,
                totalBytes = file1.length(),
                estimatedTotalBytes = l1
            )
        }

        /**
         * Codes 400 to 499 become HTTP errors, and every other code becomes NETWORK. Example: 404
         * gives HTTP, 503 gives NETWORK.
         */
        fun Response.toDownloadException(): DamageMatrix {
            val type = when (code) {
                in 400..499 -> DownloadErrorType.HTTP
                else -> DownloadErrorType.NETWORK
            }
            return DamageMatrix(errorType = type, message = "Download failed with HTTP $code")
        }

        /**
         * Streams the file through SHA-256 in 8 KiB chunks, so the whole file is never held in
         * memory.
         */
        fun sha256Hex(file: File): String {
            val digest = MessageDigest.getInstance("SHA-256")
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            // The result is lowercase hex, two digits per byte, 64 characters in all, so comparing
            // it with expectedSha256 is case-sensitive.
            return digest.digest().joinToString("") { "%02x".format(it) }
        }
}
