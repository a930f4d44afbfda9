/*
 * Runs one device-risk collection at a time under the owner's readyDeferred mutex and maps the
 * result through owner.toDeviceResult. A persisted flag in owner.settingsStore picks the path.
 * Once a collection has succeeded, later calls read TDRisk.getDeviceInfo directly; before that,
 * collectWithRetries runs under a 20-second timeout. The first successful collection stores the
 * flag, and owner.initStarted and owner.pendingResult are updated from each outcome. Failures are
 * logged and turned into null, while cancellation is rethrown.
 */
package unnamed

import androidx.datastore.preferences.core.edit
import com.telriren.mobrisk.TDDeviceInfo
import com.telriren.mobrisk.TDRisk
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

class SuspendTrustDeviceCollector(private val owner: TrustDeviceClient) {
    /**
     * This is only read and written inside the mutex, so one collector instance lets exactly one
     * call skip collection after the flag is already stored.
     */
    private var isFirstRun: Boolean = true

    suspend fun collect(): DeviceTrustResult? {
        return owner.readyDeferred.withLock {
            // withLock is inline, so every return inside this block leaves collect directly and
            // the mutex is still released.
            if (!owner.ensureInitialized()) {
                return null
            }
            try {
                val prefs = owner.settingsStore.data.first()
                val asyncCollectionSucceeded = prefs[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] == true
                coroutineContext.ensureActive()
                owner.initStarted.set(asyncCollectionSucceeded)

                // Example: if the flag was stored by an earlier run, the first call returns null
                // without collecting, and the second call reads TDRisk.getDeviceInfo.
                if (asyncCollectionSucceeded && isFirstRun) {
                    isFirstRun = false
                    return null
                }

                val deviceInfo: TDDeviceInfo? = if (asyncCollectionSucceeded) {
                    TDRisk.getDeviceInfo()
                } else {
                    withTimeoutOrNull(20_000L.milliseconds) { collectWithRetries() }
                }
                coroutineContext.ensureActive()
                if (deviceInfo == null) {
                    // This logs only when minPriority is at most 5: a value of 4 logs, 6 stays
                    // silent, and MAX_VALUE disables logging.
                    if (LogSettings.minPriority != Int.MAX_VALUE && 5 >= LogSettings.minPriority) {
                        taggedLogger("TrustDeviceClient")
                            .warn("TrustDevice collection returned no data or timed out")
                    }
                    return null
                }

                val apiStatus = deviceInfo.apiStatus
                val mapped = owner.toDeviceResult(deviceInfo)

                var asyncSucceeded = false
                // The flag is stored only for status code 0 with a mapped payload. A failed write
                // is logged and leaves the flag unset, so the next call takes the retrying path
                // again.
                if (!asyncCollectionSucceeded && apiStatus != null && apiStatus.code == 0 && mapped.payload != null) {
                    try {
                        owner.settingsStore.edit { prefs ->
                            prefs[TrustDevicePreferenceKeys.asyncCollectionSucceededKey] = true
                        }
                        asyncSucceeded = true
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                            taggedLogger("TrustDeviceClient")
                                .error("Failed to persist TrustDevice asynchronous collection success", e)
                        }
                    }
                }
                coroutineContext.ensureActive()
                mapped.token?.let { owner.pendingResult.set(it) }
                if (asyncSucceeded) {
                    owner.initStarted.set(true)
                }
                mapped
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val message = "TrustDevice collection failed: ${e.message}"
                if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                    taggedLogger("TrustDeviceClient").error(message, e)
                }
                return null
            }
        }
    }

}
