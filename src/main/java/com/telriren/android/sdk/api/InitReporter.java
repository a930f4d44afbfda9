package com.telriren.android.sdk.api;

import android.content.Context;

// The sdk.api types that the SDK's collectors, log bridge and init call: written from their callers
// (WifiProvider, SdkIdSupplier, SimStateCollector, SerialNumberProvider, TrustInitializer, LogBridge),
// with only the members they call.

/** Told by TrustInitializer.init of each init: app id, token, model, package, mode, app name and host. */
public interface InitReporter {
    void report(Context context, int stage, String appId, String token, String extra, String model,
            String packageName, int mode, String app, String host);
}
