package unnamed

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.WorkerParameters
import com.lorvodor.core.push.FcmTokenRegistrationWorker
import javax.inject.Provider

/**
 * Makes FcmTokenRegistrationWorker for WorkManager (the graph's internalWorkerProvider); the
 * worker's session manager and push device repository are fetched each time one is made.
 */
class FcmTokenRegistrationWorkerFactory(
    private val authSessionManager: Provider<SessionStateManager>,
    private val pushDeviceRepository: Provider<PushDeviceRepository>,
) : WorkerAssistedFactory<FcmTokenRegistrationWorker> {
    override fun create(appContext: Context, workerParameters: WorkerParameters): FcmTokenRegistrationWorker =
        FcmTokenRegistrationWorker(appContext, workerParameters, authSessionManager.get(), pushDeviceRepository.get())
}
