package com.telriren.android.bugly;

import android.util.Base64;

/** Encodes a report body for the form post. */
public abstract class ByteCodec {
    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
