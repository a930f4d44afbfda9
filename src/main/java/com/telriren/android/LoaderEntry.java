package com.telriren.android;

/**
 * A component the SDK's registry keeps by class (the registry's files also call it ComponentBase);
 * a RemoteProvider makes one.
 */
public class LoaderEntry {
}
