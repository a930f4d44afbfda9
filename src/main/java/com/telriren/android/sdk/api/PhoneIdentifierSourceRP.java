package com.telriren.android.sdk.api;

import android.content.Context;

// The sdk.api types that the SDK's collectors, log bridge and init call: written from their callers
// (WifiProvider, SdkIdSupplier, SimStateCollector, SerialNumberProvider, TrustInitializer, LogBridge),
// with only the members they call.

/** Hands SimStateCollector the phone value. */
public interface PhoneIdentifierSourceRP extends PhoneIdentifierSource {
    String n1(Context context);
}
