package com.telriren.android.sdk.api;

import android.content.Context;

import java.lang.reflect.InvocationHandler;

import org.json.JSONObject;

// The sdk.api types that the SDK's collectors, log bridge and init call: written from their callers
// (WifiProvider, SdkIdSupplier, SimStateCollector, SerialNumberProvider, TrustInitializer, LogBridge),
// with only the members they call.

/**
 * The SDK's log: LogBridge implements it. ReportSender2 casts a PhoneIdentifierSource to it and
 * sends through n2.
 */
public interface LogApi extends PhoneIdentifierSource {
    void n0(Context context, int level, String appVersion, String channel, String sid, String bid, String host,
            int port, String userId, String sessionId);

    void n1(boolean enable, double percent);

    void n2(String module, String node, JSONObject info, long cost, int state, JSONObject ext, String sdkVersion);

    void n3();

    String n4();

    void n5(String siteId);

    void n6(int level);

    void n7(String channel);

    void n8(InvocationHandler listener);

    boolean n9(long time);

    void n100();
}
