package com.telriren.android;

/**
 * The SDK client's settings (hosts, app key) a provider config is made from.
 */
public class ClientInfo {
}
