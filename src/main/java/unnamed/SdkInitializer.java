/*
 * Contract for starting an SDK with a context, an executor and a listener, and for replacing the
 * listener afterwards.
 */
package unnamed;

import android.content.Context;

public interface SdkInitializer {
    void initialize(Context context, java.util.concurrent.Executor directExecutor, SdkListener sdkListener);

    void setCallback(SdkListener sdkListener);
}
