/*
 * Static entry points that forward to one shared ExtraInfo instance, taken from ShellSdk.INSTANCE
 * when the class loads. Initialization runs behind the atomic initialized flag. A device-info
 * request either reuses a cached CollectResult and posts a ResultDelivery on the Dispatch queue,
 * or starts a fresh collection. Both paths end in deliverDeviceInfo, which hands the data to a
 * caller-supplied InvocationHandler. Error codes reach a handler the same way, and every handler
 * call swallows any Throwable.
 */
package com.telriren.android.shell;

import android.content.Context;
import android.os.SystemClock;

import com.telriren.android.CallbackAdapter;
import com.telriren.android.CollectMode;
import com.telriren.android.CollectResult;
import com.telriren.android.ContextProvider;
import com.telriren.android.DebugFlags;
import com.telriren.android.DeviceConfig;
import com.telriren.android.Dispatch;
import com.telriren.android.ExtraInfo;
import com.telriren.android.InitMonitor;
import com.telriren.android.ResultDelivery;
import com.telriren.android.SdkOptions;
import com.telriren.android.Session;
import com.telriren.android.ShellSdk;
import com.telriren.android.Task2;
import com.telriren.android.TimingRecorder;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.HandlerWrapper;

public class FMAgent {
    private static final ExtraInfo extraInfo;

    static {
        // Reading a static field of ExtraInfo makes the JVM initialize that class before
        // ShellSdk.INSTANCE is read; the local itself is never used.
        ConcurrentHashMap cache = ExtraInfo.cache;
        extraInfo = ShellSdk.INSTANCE;
    }

    private static Map<String, Object> getDeviceInfo() {
        return extraInfo.getInfo().toMap();
    }

    @Deprecated
    private static String getBlackbox(Context context) {
        ContextProvider.setContext(context);
        String str = extraInfo.getInfo().blackbox;
        // A missing blackbox comes back as an empty string, so callers never get null.
        return str == null ? "" : str;
    }

    private static void initWithOptions(Context context, Map<String, Object> map) {
        ExtraInfo extraInfo2 = extraInfo;
        // compareAndSet lets one caller in at a time; a concurrent caller returns at once without
        // waiting for the running initialization.
        if (!extraInfo2.initialized.compareAndSet(false, true)) {
            return;
        }
        // The start time is taken before createSession, so onInitFinished is given the full
        // duration of session creation.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        TimingRecorder timingRecorder = new TimingRecorder();
        try {
            InitMonitor.onInitFinished(elapsedRealtime, extraInfo2.createSession(context, map, timingRecorder),
                    timingRecorder, Session.enabled);
        } catch (Throwable th) {
            try {
                // When rethrowing is enabled the error propagates to the caller, but the finally
                // block still clears the flag.
                if (DebugFlags.shouldRethrow()) {
                    throw th;
                }
                InitMonitor.logError(ExtraInfo.decode("22323228", 98), th);
            } finally {
                extraInfo2.initialized.set(false);
            }
            return;
        }
        // Clearing the flag after success as well as failure lets a later call run initialization
        // again.
        extraInfo2.initialized.set(false);
    }

    @Deprecated
    private static void setOnErrorCodeListener(InvocationHandler invocationHandler) {
        extraInfo.handlerWrapper = new HandlerWrapper(invocationHandler);
    }

    @Deprecated
    private static void onEvent(final InvocationHandler invocationHandler) {
        getDeviceInfo(invocationHandler);
    }

    private static void getDeviceInfo(final InvocationHandler invocationHandler) {
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        ExtraInfo extraInfo2 = extraInfo;
        Task2 task = deviceConfig -> deliverDeviceInfo(elapsedRealtime, invocationHandler, deviceConfig);
        CallbackAdapter callbackAdapter = new CallbackAdapter(task);
        Session session;
        // The session is read under the lock and may be null if initialization has not produced
        // one.
        synchronized (extraInfo2.lock) {
            session = extraInfo2.session;
        }
        TimingRecorder timingRecorder = new TimingRecorder();
        CollectResult cachedResult = extraInfo2.getCachedResult(session, timingRecorder);
        if (cachedResult != null) {
            // With no session, default SdkOptions are paired with the cached result.
            DeviceConfig deviceConfig = DeviceConfig.create(session == null ? new SdkOptions() : session.options,
                    cachedResult);
            deviceConfig.timing = timingRecorder;
            // Delivery is posted to the dispatch queue rather than run inline. The flag is true
            // only when a session exists and Session.enabled is set.
            Dispatch.INSTANCE.queue.post(new ResultDelivery(callbackAdapter, deviceConfig,
                    session != null && Session.enabled));
            return;
        }
        // With no cached result, a collection in DEFAULT mode is started and reports through the
        // same callback adapter.
        extraInfo2.collect(session, callbackAdapter, timingRecorder, CollectMode.DEFAULT);
    }

    private static void deliverDeviceInfo(long j, InvocationHandler invocationHandler, DeviceConfig deviceConfig) {
        if (invocationHandler != null) {
            try {
                // The proxy and Method arguments are null; the argument array holds a decoded key
                // followed by the device data.
                invocationHandler.invoke(null, null, new Object[]{decode("5e0e333819091617", 85), deviceConfig.getData()});
            } catch (Throwable unused) {
            }
        }
    }

    @Deprecated
    private static String onEvent() {
        String str = extraInfo.getInfo().blackbox;
        return str == null ? "" : str;
    }

    public static void reportErrorCode(final InvocationHandler invocationHandler, final int i, final String str) {
        sendErrorCode(invocationHandler, i, str);
    }

    private static void sendErrorCode(final InvocationHandler invocationHandler, int i, String str) {
        if (invocationHandler != null) {
            try {
                // The arguments are a decoded key, the boxed code and the message; any exception
                // the handler throws is dropped.
                invocationHandler.invoke(null, null, new Object[]{decode("5e221f1435253a3b", 121), Integer.valueOf(i), str});
            } catch (Throwable unused) {
            }
        }
    }

    // Decodes a hex string whose bytes are chained with XOR against a key derived from i.
    private static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                // Each pair of lowercase hex digits makes one byte, e.g. "4f" gives (4 << 4) | 15
                // = 79; a trailing odd character is ignored.
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3]) << 4) | "0123456789abcdef".indexOf(charArray[i3 + 1]));
            }
            byte b = (byte) (i ^ 90);
            bArr[0] = (byte) (49 ^ bArr[0]);
            for (int i4 = 1; i4 < length; i4++) {
                // The array is decoded in place, so each byte is XORed with the key and with the
                // previous, already decoded byte.
                bArr[i4] = (byte) (bArr[i4] ^ b ^ bArr[i4 - 1]);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            // Any exception, such as an empty input failing at index 0, yields an empty string.
            return "";
        }
    }
}
