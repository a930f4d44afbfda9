package com.telriren.android.bugly;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.Closeable;

/** Closing without errors, and the device values the crash reports carry. */
public abstract class IoUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        close(closeable);
    }

    /** The secure Android id; null when it cannot be read. */
    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String readDeviceInfo(Context context) {
        return Build.FINGERPRINT;
    }
}
