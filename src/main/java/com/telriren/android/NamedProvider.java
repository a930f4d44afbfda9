package com.telriren.android;

/** A collector that reports under a name instead of codes. */
public interface NamedProvider {
    String getName();
}
