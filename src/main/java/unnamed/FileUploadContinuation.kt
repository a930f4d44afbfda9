/*
 * Runs persistMediaUpload under a shared lock, casting its result to String; the finally block
 * releases the lock even when the upload throws.
 */
package unnamed

import java.io.File

private class FileUploadContinuation(
    private val lock: Mutex2,
    private val imClient: ImSdkClient,
    private val request: ImChatMessage,
    private val holder: ChannelHolder,
    private val file: File,
) {

    suspend fun run(): String {
        lock.lock()
        return try {
            imClient.persistMediaUpload(request, holder.value, file, ChunkCollector(1), ) as String
        } finally {
            lock.unlock(null)
        }
    }
}
