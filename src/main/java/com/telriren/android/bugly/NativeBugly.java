/*
 * Loads a native library once in the static block and records success in libraryLoaded. init
 * passes the context and two strings to the native side only when the library loaded and the
 * second string is non-empty. It treats a positive native result as success.
 */
package com.telriren.android.bugly;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;

import unnamed.Logger2;

public abstract class NativeBugly {
    public static boolean libraryLoaded;

    private static native int nativeInit(final Context context, final String s, final String s2);

    // XOR-decodes the given bytes with a position-dependent key.
    public static String decodeString(final byte[] array, final int i) {
        final byte[] array2 = new byte[array.length];
        for (int j = 0; j < array.length; ++j) {
            // Same position-dependent XOR scheme as AppInfo.decodeString, but with offset 137
            // instead of 42.
            array2[j] = (byte) (array[j] ^ j * 31 + (i + 137) & 0xff ^ 0x5a ^ j);
        }
        return new String(array2, Charset.forName(new String(new char[0])));
    }
    
    public static boolean init(final Context context, final String s, final String s2) {
        if (TextUtils.isEmpty(s2)) {
            Logger2.log(decodeString(new byte[0], 127));
            return false;
        }
        // The short-circuit prevents calling nativeInit when loading failed, which would otherwise
        // throw UnsatisfiedLinkError.
        return NativeBugly.libraryLoaded && nativeInit(context, s, s2) > 0;
    }

    static {
        try {
            System.loadLibrary(decodeString(new byte[0], 249));
            // Set only after loadLibrary returns; any Throwable leaves it false.
            libraryLoaded = true;
        }
        catch (Throwable t) {
            // Native library unavailable; native initialisation stays disabled.
        }
    }
}
