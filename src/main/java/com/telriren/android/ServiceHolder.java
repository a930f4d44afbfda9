package com.telriren.android;

/** A component the host registers to hand identifiers to the SDK's collectors. */
public abstract class ServiceHolder {
}
