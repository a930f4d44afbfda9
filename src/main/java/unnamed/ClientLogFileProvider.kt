/*
 * Rejects an invalid member ID or a blank feedback ID with null, then builds a ClientLogArchiver
 * on the IO dispatcher inside a fresh per-call cache subdirectory.
 */
package unnamed

import android.content.Context
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClientLogFileProvider(val context: Context) {
    /**
     * 构建客户端日志上传所需的文件，失败时删除临时目录。
     */
    suspend fun createLogFile(
        memberId: Long,
        feedbackId: String?,
        nowMillis: Long,
        externalLogRetentionDays: Int?,
    ): File? {
        // Zero and negative IDs end here with null, before any work directory path exists.
        if (memberId <= 0) {
            Logger2.fail("A valid member ID is required")
            return null
        }
        // A null feedbackId is accepted; only an empty or whitespace-only one is refused.
        if (feedbackId != null && feedbackId.isBlank()) {
            Logger2.fail("feedbackId must not be blank")
            return null
        }

        // The random UUID gives each call its own directory, so parallel calls never share or
        // delete each other's files.
        val workDir = File(context.cacheDir, "client_log_upload/${UUID.randomUUID()}")

        try {
            return withContext(Dispatchers.IO) {
                ClientLogArchiver(
                    nowMillis = nowMillis,
                    feedbackId = feedbackId,
                    workDir = workDir,
                    memberId = memberId,
                    externalLogRetentionDays = externalLogRetentionDays,
                    context = context
                )
            }
        } catch (e: Exception) {
            // CancellationException is also an Exception, so a cancelled call removes the
            // directory too and the cancellation still propagates.
            workDir.deleteRecursively()
            throw e
        }
    }
}
