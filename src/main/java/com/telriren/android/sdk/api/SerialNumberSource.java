package com.telriren.android.sdk.api;

// The sdk.api types that the SDK's collectors, log bridge and init call: written from their callers
// (WifiProvider, SdkIdSupplier, SimStateCollector, SerialNumberProvider, TrustInitializer, LogBridge),
// with only the members they call.

/** Hands the serial number to SerialNumberProvider (the class in SerialNumberProvider.2.java). */
public interface SerialNumberSource extends PhoneIdentifierSource {
    String n2();
}
