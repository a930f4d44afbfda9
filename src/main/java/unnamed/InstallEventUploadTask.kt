package unnamed

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.lorvodor.core.analytics.install.InstallAnalyticsWorker
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit

/**
 * Schedules InstallEventReporter's upload (AppBackgroundCoroutine 1) unless the stored install
 * event is already reported. Moved out of StartupTaskCoroutine.kt: it reads the reporter's lock,
 * stored event and context and logs under the reporter's tag.
 */
suspend fun uploadInstallEvent(installEventReporter: InstallEventReporter) {
    val state = try {
        installEventReporter.initializer.withLock {
            installEventReporter.readStoredEvent()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (error: Exception) {
        if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
            AppLog.tag("InstallAnalyticsReporter").e("Unable to read install state", error)
        }
        // An unreadable state counts as not reported, so the upload is scheduled anyway.
        null
    }
    if (state?.reported == true) return

    val request = OneTimeWorkRequestBuilder<InstallAnalyticsWorker>()
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        )
        .setInitialDelay(30L, TimeUnit.SECONDS)
        .build()
    // KEEP leaves an already queued upload in place, so repeated startups neither duplicate it
    // nor restart its 30-second delay.
    WorkManager.getInstance(installEventReporter.context).enqueueUniqueWork(
        "install-event-upload",
        ExistingWorkPolicy.KEEP,
        request
    )
}
