package com.telriren.android.sdk.api;

// The sdk.api types that the SDK's collectors, log bridge and init call: written from their callers
// (WifiProvider, SdkIdSupplier, SimStateCollector, SerialNumberProvider, TrustInitializer, LogBridge),
// with only the members they call.

/** Hands the SDK id to SdkIdSupplier. */
public interface SnIdentifierSource extends PhoneIdentifierSource {
    String n6();
}
