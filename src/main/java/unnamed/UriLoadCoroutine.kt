/*
 * Runs a GalleryProcessorJob for the uri through qfb.P while holding the dispatcher's lock, and
 * returns its result or null. Failures are recorded rather than thrown.
 */
package unnamed

import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException

class UriLoadCoroutine(
    val dispatcher: CoroutineStep,
    val context: HostContext,
    val uri: Uri,
    val region: LaunchParams,
    val searchOnInvalid: Boolean,
    val actions: ArrayList<Any>,
) {
    suspend fun invoke(): LoadResult? {
        // The lock is taken before the try, and finally releases it on success, failure and
        // cancellation alike.
        dispatcher.lock()

        return try {
            qfb.P(
                q22.c,
                GalleryProcessorJob(context, uri, region, searchOnInvalid, null),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Failures are collected into [actions] instead of being thrown.
            actions.add(e)
            null
        } finally {
            dispatcher.unlock()
        }
    }
}
