// Stand-in for AppsFlyer's licence verification add-on (com.appsflyer.lvl, not served), which the AppsFlyer SDK
// calls when it starts: a licence check, so it always refuses (no licence server is asked).
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("No licence server"));
    }
}
