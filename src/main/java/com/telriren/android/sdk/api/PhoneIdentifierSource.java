package com.telriren.android.sdk.api;

// The sdk.api types that the SDK's collectors, log bridge and init call: written from their callers
// (WifiProvider, SdkIdSupplier, SimStateCollector, SerialNumberProvider, TrustInitializer, LogBridge),
// with only the members they call.

/** A host-registered source of device identifiers; the collectors cast it to the kind they read. */
public interface PhoneIdentifierSource {
}
