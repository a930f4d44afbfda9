/*
 * Implements LogApi by forwarding its calls to the one LogUploader held in LoggerHolder.uploader,
 * so every bridge instance works on that shared uploader's state. n0 builds a ChannelInfo and
 * initialises the uploader, n1 sets sampling, n2 wraps its arguments into a TLog and logs it, and
 * n3 flushes. The other methods adjust the listener, channel, identifier and level, or read back a
 * stored id. String constants are kept as hex and turned into text by a decode routine just before
 * use.
 */
package com.telriren.android.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telriren.android.log.core.TLog;
import com.telriren.android.log.core.LogUploader;
import com.telriren.android.sdk.api.LogApi;
import com.telriren.android.LoggerHolder;
import com.telriren.android.ChannelInfo;

import java.lang.reflect.InvocationHandler;

import org.json.JSONObject;

import unnamed.HandlerWrapper;

public class LogBridge implements LogApi {
    /**
     * The proxy and method arguments are null, so the handler may only read the argument array: a
     * decoded first element and then the event. Any Throwable from the handler is swallowed, so
     * dispatch never passes an error to the caller.
     */
    private static void invokeHandler(InvocationHandler handler, String event) {
        try {
            handler.invoke(null, null,
                    new Object[]{decode("6b4c6f6e45", 24), event});
        } catch (Throwable ignore) {
        }
    }

    public static void dispatchToHandler(InvocationHandler handler, String event) {
        invokeHandler(handler, event);
    }

    /**
     * Reads two hex characters per byte and then unchains the bytes. The first byte is XORed with
     * 4, and each later byte with the previous output byte and a key of salt XOR 0x55. Empty input
     * fails on data[0] and returns "", and a trailing odd character is ignored.
     */
    private static String decode(String hex, int salt) {
        try {
            int len = hex.length() / 2;
            byte[] data = new byte[len];
            char[] chars = hex.toCharArray();
            for (int i = 0; i < len; i++) {
                // Digits must be lowercase. For example, "4f" gives (4 << 4) | 15 = 79.
                data[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }

            byte k = (byte) (salt ^ 0x55);
            byte prev = (byte) ((byte) data[0] ^ 4);
            data[0] = prev;
            for (int i = 1; i < len; i++) {
                // prev is the byte just written, so each output byte depends on every byte before
                // it.
                prev = (byte) (data[i] ^ prev ^ k);
                data[i] = prev;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public boolean n9(long time) {
        return LoggerHolder.uploader.isSampled(time);
    }

    @Override
    public void n8(InvocationHandler listener) {
        // A null listener clears the handler directly while holding the uploader's monitor. A
        // non-null listener is wrapped in a HandlerWrapper and passed to setHandler.
        if (listener == null) {
            LogUploader uploader = LoggerHolder.uploader;
            synchronized (uploader) {
                uploader.handler = null;
            }
            return;
        }
        LoggerHolder.uploader.setHandler(new HandlerWrapper(listener));
    }

    @Override
    public void n100() {
    }

    @Override
    public void n7(String canel) {
        LoggerHolder.uploader.setChannel(canel);
    }

    @Override
    public void n6(int level) {
        LogUploader uploader = LoggerHolder.uploader;
        // The level changes only if this check passes and channelInfo is non-null; otherwise the
        // call has no effect.
        if (uploader.isEnabled(LogUploader.decode("6b1e0f1e0e0a33330a0e333c1312", 96))) {
            ChannelInfo channelInfo = uploader.channelInfo;
            if (channelInfo != null) {
                channelInfo.logLevel = level;
            }
        }
    }

    @Override
    public void n5(String siteId) {
        LoggerHolder.uploader.setIdentifier(siteId);
    }

    @Override
    public String n4() {
        LogUploader uploader = LoggerHolder.uploader;
        // The result comes in three tiers: "" if the check fails, then the in-memory cachedId if
        // it is non-empty, and otherwise the value read from private shared preferences. That last
        // tier gives "" when there is no context or the key is absent, and the value read is not
        // copied into cachedId.
        if (!uploader.isEnabled(LogUploader.decode("791c0f3e380d1c163c33", 101))) {
            return "";
        }
        if (!TextUtils.isEmpty(uploader.cachedId)) {
            return uploader.cachedId;
        }
        Context context = uploader.context;
        SharedPreferences preferences;
        if (context == null) {
            preferences = null;
        } else {
            preferences = context.getSharedPreferences(LogUploader.decode("6a53786f544c7770404b", 56), 0);
        }
        if (preferences != null) {
            return preferences.getString(LogUploader.decode("72606b5b487e6e", 24), "");
        }
        return "";
    }

    @Override
    public void n3() {
        LoggerHolder.uploader.flush();
    }

    @Override
    public void n2(String module, String node, JSONObject info, long cost, int state, JSONObject ext, String sdkVersion) {
        // Null info or ext becomes an empty object, so the entry never carries null JSON.
        TLog log = new TLog(module, node,
                info == null ? new JSONObject() : info, cost, state, ext == null ? new JSONObject() : ext, sdkVersion);
        LoggerHolder.uploader.log(log);
    }

    @Override
    public void n0(Context context, int level, String appVersion, String channel, String sid, String bid, String host, int port, String userId, String sessionId) {
        // userId and sessionId go to init separately rather than into ChannelInfo.
        ChannelInfo ci = new ChannelInfo(level, appVersion, channel, sid, bid, host, port);
        LoggerHolder.uploader.init(context, ci, userId, sessionId);
    }

    @Override
    public void n1(boolean enable, double percent) {
        LoggerHolder.uploader.setSampling(enable, percent);
    }
}
