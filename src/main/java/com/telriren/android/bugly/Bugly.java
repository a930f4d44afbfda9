/*
 * Starts crash reporting once per process. initInternal picks an endpoint string from accessMode
 * and initializes app info, device info and the cache directory. It then installs an
 * uncaught-exception handler that wraps the existing one, starts native init, and finally launches
 * clean tasks for cached files that match the endpoint. The AtomicBoolean turns repeat calls into
 * no-ops, and any Throwable resets it so a later call can retry.
 */
package com.telriren.android.bugly;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.concurrent.atomic.AtomicBoolean;

public class Bugly {

    public static final AtomicBoolean initialized = new AtomicBoolean(false);


    public static void initInternal(Context context, int accessMode, String defaultHost, String deviceId, String licenseKey) {
        try {
            // compareAndSet lets only one caller through. Concurrent callers return at once, even
            // while the first call is still running.
            if (!initialized.compareAndSet(false, true)) {
                return;
            }

            Context appContext = context.getApplicationContext();

            ContextHolder.init(appContext);

            // This endpoint is kept when accessMode is neither 0 nor 1.
            String cloudEndpoint = decode(new byte[]{}, 244);
            if (accessMode == 0) {
                cloudEndpoint = decode(new byte[]{}, 180);
            } else if (accessMode == 1) {
                cloudEndpoint = decode(new byte[]{}, 246);
            }

            AppInfo.init(appContext, cloudEndpoint, defaultHost, deviceId, licenseKey);

            DeviceInfo.getInstance().init(appContext);

            BuglyFileUtils.ensureCacheDir(appContext);

            installExceptionHandler();

            NativeBugly.init(context, cloudEndpoint, BuglyFileUtils.getCacheDirPath(appContext));

            // Runs after ensureCacheDir, so the directory it lists already exists.
            BuglyFileCleaner.cleanMatchingFiles(appContext, cloudEndpoint);
        } catch (Throwable ignored) {
            initialized.set(false);
        }
    }

    @Deprecated
    public static void initWithNative(Context context, int accessMode, String defaultHost, String forceDeviceId) {
        initInternal(context, accessMode,
                defaultHost,
                forceDeviceId,
                decode(new byte[]{}, 186));
    }

    /**
     * Replaces BuglyFileCleaner.fileTag, the first part of the tag from buildFileTag. It affects
     * only clean tasks created after this call.
     */
    public static void setCustomHost(String domain) {
        BuglyFileCleaner.fileTag = domain;
    }

    public static void initWithNative(Context context, String id, String host) {
        // Uses access mode 0 and a device id from IoUtils, and passes id as the license key.
        initInternal(context, 0, host, IoUtils.getDeviceId(context), id);
    }

    // Decodes bytes XOR-masked with a position-dependent key derived from the seed.
    public static String decode(byte[] data, int seed) {
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key for position i is ((i*31 + seed + 170) & 0xFF) ^ 0x5A ^ i. For i=0 and
            // seed=0 that is 0xAA ^ 0x5A = 0xF0. XOR undoes itself, so the same function also
            // encodes.
            result[i] = (byte) (data[i] ^ ((((i * 31) + (seed + 170)) & 0xFF) ^ 0x5A ^ i));
        }
        return new String(result, Charset.forName(new String(new char[]{})));
    }

    public static void installExceptionHandler() {
        // The current default handler is captured before it is replaced, so CrashHandler can hand
        // crashes on to it.
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();


        Thread.UncaughtExceptionHandler customHandler = new CrashHandler(defaultHandler);
        Thread.setDefaultUncaughtExceptionHandler(customHandler);
    }
}
