/*
 * Builds WorkManager workers for Hilt's assisted worker factory, with the worker kind fixed by
 * type at construction. Each branch casts source to the holder class it expects and gets its
 * dependencies from javax.inject.Provider instances while create runs. It passes them to the
 * worker constructor together with the context and parameters. Types 2 and default both read a
 * SingleProviderHolder, and any type other than 0, 1 or 2 yields an InstallAnalyticsWorker.
 */
package unnamed;

import android.content.Context;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.lorvodor.core.analytics.eventlog.AnalyticsUploadWorker;
import com.lorvodor.core.analytics.install.InstallAnalyticsWorker;
import com.lorvodor.core.download.DownloadWorker;
import com.lorvodor.core.logging.ClientLogUploadWorker;

public final class BackgroundWorkerFactory implements WorkerAssistedFactory<ListenableWorker> {
    /**
     * Selects the branch in create; it must agree with the runtime class of source or the cast in
     * that branch throws.
     */
    public final int type;
    public final Object source;

    public BackgroundWorkerFactory(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final ListenableWorker create(Context appContext, WorkerParameters workerParameters) {
        switch (type) {
            case 0:
                {
                    AppsFlyerDeliveryListener source = (AppsFlyerDeliveryListener) this.source;
                    // The holder's fields named eventName and logId hold the providers for the
                    // sender and the event store, and they are cast to Provider here.
                    EventSender eventSender = (EventSender) ((javax.inject.Provider) source.eventName).get();
                    SessionRequestHandler2 eventStore = (SessionRequestHandler2) ((javax.inject.Provider) source.logId).get();
                    return new AnalyticsUploadWorker(appContext, workerParameters, eventSender, eventStore);
                }
            case 1:
                {
                    ClientLogWorkerProviders source = (ClientLogWorkerProviders) this.source;
                    // Three providers are resolved in a fixed order, once per create call, so each
                    // worker gets whatever instances the providers return at that moment.
                    ClientLogFileProvider clientLogFileProvider = (ClientLogFileProvider) ((javax.inject.Provider) source.logFileProvider).get();
                    UploadApi uploadApi = (UploadApi) ((javax.inject.Provider) source.uploadApiProvider).get();
                    SessionStateManager sessionStateManager = (SessionStateManager) ((javax.inject.Provider) source.sessionStateProvider).get();
                    return new ClientLogUploadWorker(appContext, workerParameters, clientLogFileProvider, uploadApi, sessionStateManager);
                }
            case 2:
                {
                    // The single provider held by the holder supplies the scheduler the download
                    // worker needs.
                    DownloadScheduler downloadScheduler = (DownloadScheduler) ((SingleProviderHolder) this.source).provider.get();
                    return new DownloadWorker(appContext, workerParameters, downloadScheduler);
                }
            default:
                {
                    InstallEventReporter installEventReporter = (InstallEventReporter) ((SingleProviderHolder) this.source).provider.get();
                    return new InstallAnalyticsWorker(appContext, workerParameters, installEventReporter);
                }
        }
    }
}
