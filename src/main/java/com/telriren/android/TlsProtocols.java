package com.telriren.android;

/** Protocols every socket of TlsSocketFactory is limited to. */
public abstract class TlsProtocols {
    public static final String[] enabledProtocols = {"TLSv1.2"};
}
