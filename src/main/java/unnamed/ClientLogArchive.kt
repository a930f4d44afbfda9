package unnamed

import android.content.Context
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Zips the recent client logs into [workDir] in the calling coroutine. Returns the zip, or null
 * when no file was added.
 */
@Suppress("UNCHECKED_CAST")
suspend fun ClientLogArchiver(
    nowMillis: Long,
    feedbackId: String?,
    workDir: File,
    memberId: Long,
    externalLogRetentionDays: Int?,
    context: Context,
): File? = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
    ClientLogArchiver(
        nowMillis, feedbackId, workDir, memberId, externalLogRetentionDays,
        ClientLogFileProvider(context), continuation as un1<Any?>,
    ).invokeSuspend(Unit)
} as File?
