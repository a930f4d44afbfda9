/*
 * Runs FileCopyTask on the IO scheduler for a Uri and its upload options, and returns the task's
 * ResolvedUploadFile. The task shares a ChannelHolder with the caller, so a file it has put there
 * is deleted if the call is cancelled.
 */
package unnamed

import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class FileStorage(val appContext: Context) {
    /**
     * Uses the service's application context, which is checked for null before being stored.
     */
    constructor(service: Service) : this(service.applicationContext.also { Checks.checkNotNull(it) })

    suspend fun fetchResult(uri: Uri, options: UploadOptions): ResolvedUploadFile {
        val holder = ChannelHolder()
        try {
            // Runs the task on the IO scheduler; a file left in the holder is deleted on cancellation.
            val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                CoroutineBuilders.withContext(IoScheduler.INSTANCE, FileCopyTask(this, uri, options, holder, null, 10), continuation)
            }
            return result as ResolvedUploadFile
        } catch (e: CancellationException) {
            (holder.value as File?)?.let { it.delete() }
            // The cancellation is rethrown after cleanup so callers still see it.
            throw e
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun queryDisplayName(resolver: ContentResolver, uri: Uri): String? =
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor -> if (cursor.moveToFirst()) cursor.getString(0) else null }
    }
}
