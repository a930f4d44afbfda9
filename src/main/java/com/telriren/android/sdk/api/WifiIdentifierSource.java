package com.telriren.android.sdk.api;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

// The sdk.api types that the SDK's collectors, log bridge and init call: written from their callers
// (WifiProvider, SdkIdSupplier, SimStateCollector, SerialNumberProvider, TrustInitializer, LogBridge),
// with only the members they call.

/** Hands WifiProvider the Wi-Fi IP (n1), SSID (n2) and BSSID (n3). */
public interface WifiIdentifierSource extends PhoneIdentifierSource {
    String n1(Context context, WifiManager manager);

    String n2(Context context, WifiInfo info);

    String n3(Context context, WifiInfo info);
}
