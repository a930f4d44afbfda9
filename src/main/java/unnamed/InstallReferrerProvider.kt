package unnamed

import android.content.Context

/** The install referrer InstallEventReporter waits for: null while none can be read. */
class InstallReferrerProvider(private val context: Context) {
    suspend fun currentReferrer(): InstallReferrerInfo? =
        (InstallReferrerReader(context).readReferrer() as? InstallReferrerReadResult.Success)?.info
}
