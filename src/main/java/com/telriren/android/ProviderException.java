package com.telriren.android;

/**
 * A component of the SDK that could not be provided; its registry swallows it and goes on without
 * that component.
 */
public class ProviderException extends Exception {
}
