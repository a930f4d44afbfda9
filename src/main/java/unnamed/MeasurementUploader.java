/*
 * Service component that checks connectivity and posts a serialized MeasurementBatch to its
 * owner's worker thread for upload. uploadBatch first checks that it is on the worker thread and
 * initialized. It then parses the request key into a URL, serializes the batch, and posts an
 * UploadRunnable carrying the app id, URL, bytes, params and failure handler. A key that fails to
 * parse is logged against the app id, and nothing is posted.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

public final class MeasurementUploader extends ServiceComponent {
    public final int index;

    public MeasurementUploader(ServiceHost serviceHost, int i) {
        super(serviceHost);
        this.index = i;
    }

    private final void clearState() {
    }

    private final void resetState() {
    }

    @Override
    public final void initialize() {
        int index = this.index;
    }

    public boolean isNetworkAvailable() {
        checkInitialized();
        // The owner is cast to ConsentHolder to get its context. A missing service, or a
        // SecurityException from getActiveNetworkInfo, both count as no network.
        ConnectivityManager connectivityManager = (ConnectivityManager) ((ConsentHolder) this.owner).context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            try {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            } catch (SecurityException unused) {
            }
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void uploadBatch(String appId, ServiceBinding consentRequest, MeasurementBatch batch, ResultHandler2 onUploadBatchFail) {
        String key = consentRequest.key;
        ConsentHolder consentHolder = (ConsentHolder) this.owner;
        checkOnWorkerThread();
        checkInitialized();
        try {
            // Parsing comes before serializing and posting, so a bad key costs no work and posts
            // nothing.
            URL url = new URI(key).toURL();
            this.host.prepare();
            byte[] bytes = batch.toByteArray();
            WorkerThread worker = consentHolder.worker;
            ConsentHolder.ensureInitialized(worker);
            Map params = consentRequest.params;
            // Null params are replaced with an empty map, so the runnable never receives null.
            worker.post(new UploadRunnable(this, appId, url, bytes, params == null ? Collections.EMPTY_MAP : params, onUploadBatchFail));
        } catch (IllegalArgumentException | MalformedURLException | URISyntaxException unused) {
            ConsentRecord consentRecord = consentHolder.record;
            ConsentHolder.ensureInitialized(consentRecord);
            consentRecord.errors.log(ConsentRecord.formatAppId(appId), key, "Failed to parse URL. Not uploading MeasurementBatch. appId");
        }
    }
}
