package unnamed;

import android.content.Context;

public interface SdkInitializer {
    void initialize(Context context, DirectExecutor directExecutor, SdkListener sdkListener);

    void setCallback(SdkListener sdkListener);
}
