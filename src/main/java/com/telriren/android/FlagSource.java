package com.telriren.android;

/** A device-info collector: its value, and the codes it reports under. */
public interface FlagSource {
    int[] getFlags();

    Object get();
}
