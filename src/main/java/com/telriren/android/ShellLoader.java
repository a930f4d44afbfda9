package com.telriren.android;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LoadReceiver;

public final class ShellLoader extends BaseLoader {
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    public final Object lock = new Object();
    public boolean loading = false;
    public CountDownLatch latch = new CountDownLatch(1);

    public ShellLoader(LoaderContext loaderContext, LogHelper logHelper, ConfigHolder configHolder) {
        super(loaderContext, logHelper, configHolder);
    }

    @Override
    public final void onLoad(Context ctx, LoaderContext config, Callback2 cb) {
        LoaderContext current = config;
        this.loaderContext = config;
        LogHelper helper = logHelper;
        helper.config = config;
        Context appContext = helper.context;
        String prefKey = CacheKeys.keyFor(config);
        String stored = appContext.getSharedPreferences(Prefs.NAME, 0).getString(prefKey, "");

        // 本地缓存记录固定为 5 段，格式不符或解析失败时视为无缓存
        CacheResult restored;
        if (!TextUtils.isEmpty(stored)) {
            // The -1 limit keeps trailing empty fields, so a record with empty data still splits
            // into 5 parts.
            String[] parts = stored.split(LogHelper.separator(), -1);
            if (parts.length == 5) {
                try {
                    String token = parts[0];
                    long expiry = Long.parseLong(parts[1]);
                    int type = Integer.parseInt(parts[2]);
                    int level = Integer.parseInt(parts[3]);
                    String data = String.valueOf(parts[4]);
                    restored = new CacheResult(token, expiry, type, level, data);
                } catch (Exception e) {
                    ErrorUtils.describe(e).toString();
                    restored = null;
                }
            } else {
                restored = null;
            }
        } else {
            restored = null;
        }
        helper.result = restored;

        ConfigHolder holder = configHolder;
        LoaderContext held = holder.config;
        // When the holder already has this config, current points to the held object. Every loader
        // entry gets that state.
        if (held != config) {
            holder.config = config;
        } else {
            current = held;
        }

        for (Map.Entry entry : (Set<Map.Entry>) AppHolder2.instance.entries.entrySet()) {
            LoaderEntry h = (LoaderEntry) entry.getValue();
            try { h.state = current; } catch (Throwable e) {
                ((Class) entry.getKey()).getClass();
                e.toString();
            }
        }

        {
            LoaderContext c = holder.config;
            HelperJNI.₲₵₵₵¢₵₲¢¢₵(7, new Object[]{
                holder.state, c.options, new Object[]{c.appKey, c.key}
            });
        }

        CacheResult cached = logHelper.result;
        boolean cacheValid = false;
        // A cache only counts when its token is non-empty and its expiry is later than now. The
        // load then proceeds without a fetch and reports success.
        if (cached != null && !TextUtils.isEmpty(cached.token)) {
            CacheResult latest = logHelper.result;
            cacheValid = latest == null || latest.expiry > System.currentTimeMillis();
        }

        if (cacheValid) {
            applyConfig();
            doLoad(ctx);
            cb.onDone(true, null);
            return;
        }

        // A state of -1 means unavailable. The error is recorded and a receiver is registered, but
        // failure is reported immediately.
        int appState = PackageHelper.getAppState(ctx);
        boolean available = appState != -1;

        if (available) {
            start(cb);
        } else {
            final String msg = decode("78355b5a1f05170c090d5f571815141f1203091215", 22);
            LogHelper errorHelper = logHelper;
            synchronized (errorHelper) {
                errorHelper.errorMessage = msg;
            }

            LoadReceiver receiver = new LoadReceiver(this, 22);
            try {
                String attr = Strings.decode("20393c202b303b7c763d276c7b3a3736765b3a37363d30212b29292b3b302a3d3f393f34", 60);
                String perm = Strings.decode("224b450419525058435d475d4146070b575a4942404555401d1d57", 77);
                ctx.registerReceiver(new ReceiverAdapter(receiver), new IntentFilter(attr), perm, null);
            } catch (Throwable ignored) {}

            cb.onDone(false, msg);
        }
    }

    /**
     * 启动加载并等待完成，最多等待 5 秒。
     */
    public final void awaitReady() {
        try {
            // Waits only when this call began the load. If one is already running, it returns at
            // once without waiting.
            if (start(null)) {
                CountDownLatch cl;
                synchronized (lock) {
                    cl = latch;
                }
                if (!cl.await(5, TimeUnit.SECONDS)) {
                    logHelper.log(decode("61546a7f7f656b25246b7f30307561767574792a23606264746231367f666a272d7863386474692438", 96));
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 仅等待当前 load 完成，最多等待 5 秒，不主动发起加载。
     */
    public final void awaitQuiet() {
        CountDownLatch cl;
        synchronized (lock) {
            cl = latch;
        }
        try {
            // Before any load has started, the initial latch is never counted down, so this waits
            // the full 5 seconds.
            if (!cl.await(5, TimeUnit.SECONDS)) {
                logHelper.log(decode("612d1306061c125c5d1206495a191b1d0d1b48490c1f1e06424f061f135e54011a411d0d105d41", 25));
            }
        } catch (Throwable ignored) {
        }
    }

    public final void start() {
        start(null);
    }

    /**
     * Starts load if not already loading.
     * Returns false when a load is already in progress.
     */
    public final boolean start(Callback2 callback) {
        final CountDownLatch latch;
        // Only one load may run at a time. Each load gets a fresh latch, so waiters from an
        // earlier load never see a stale count.
        synchronized (lock) {
            if (loading) {
                return false;
            }
            this.latch = new CountDownLatch(1);
            loading = true;
            // The runnable counts down this captured latch, not the field, so a later start cannot
            // release or skip the wrong waiter.
            latch = this.latch;  // capture for runnable
        }

        Fetcher startup = new Fetcher(loaderContext);
        startup.start(new LoadRunnable(this, latch, callback));

        return true;
    }

    public final void onResult(String error, CountDownLatch latch, Callback2 callback) {
        logHelper.log(error);
        // loading is cleared before countDown, so a woken waiter can already start the next load.
        synchronized (lock) {
            loading = false;
        }
        if (latch != null) {
            latch.countDown();
        }
        if (callback != null) {
            // Success means the error is null or empty.
            callback.onDone(TextUtils.isEmpty(error), error);
        }
    }

    public final void applyConfig() {
        ConfigSnapshot output = logHelper.getConfig();
        LoaderContext ctx = loaderContext;
        int version = output.version;
        String token = output.token;
        String key = output.key;
        // All three fields change under the context's lock, so readers that take the same lock
        // never see a mix of old and new values.
        synchronized (ctx) {
            ctx.version = version;
            ctx.token = token;
            ctx.key = key;
        }
    }

    public static void saveResult(ShellLoader loader, LoaderConfig config) {
        LoaderConfig.Payload payload = config.payload;
        String token = payload.token;
        // Expiry is stored as an absolute time. For example, a ttl of 60000 ms expires one minute
        // after saving.
        long expiry = System.currentTimeMillis() + payload.ttl;
        int type = payload.type;
        int level = payload.level;
        String data = payload.data;
        CacheResult result = new CacheResult(token, expiry, type, level, data);
        LogHelper helper = loader.logHelper;
        // The result is set and persisted under one lock, so the memory and stored copies stay in
        // step.
        synchronized (helper) {
            helper.result = result;
            helper.save(helper.context, result);
        }
    }

    public static String buildMessage(ShellLoader loader, Session config) {
        if (!decode("062323", 33).equals(config.name)) {
            return String.format(decode("77446c3c10427568682938797e74303c6f26702328367d6375677377303c6f267023", 119), config.name, config.value);
        }
        LoaderConfig lc = (LoaderConfig) config.config;
        if (lc == null) {
            return decode("6439180817165a672b0e070c08034c00602f417c3918081716", 12);
        }
        String token = lc.getToken();
        if (!TextUtils.isEmpty(token)) {
            return decode("645071617e7f330e42676e65616a25", 101) + token;
        }
        String key = lc.payload.getKey();
        if (!TextUtils.isEmpty(key)) {
            return decode("644667776869251854717873777c33", 115) + key;
        }
        return null;
    }

    /**
     * 字符串解码: 十六进制还原字节 + 链式XOR解密。
     */
    public static String decode(String hex, int key) {
        // Two hex digits make one byte, so a trailing odd character is ignored, and only lowercase
        // digits match. Empty input makes the buf[0] access throw, which the catch turns into "".
        try {
            int len = hex.length() / 2;
            char[] hc = hex.toCharArray();
            String HEX = "0123456789abcdef";
            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++) {
                buf[i] = (byte) ((HEX.indexOf(hc[i * 2]) << 4) | HEX.indexOf(hc[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x02);
            buf[0] = (byte) (buf[0] ^ 0x36);
            // Each byte is XORed with the already decoded byte before it and with k. For example,
            // key 22 gives k = 22 ^ 2 = 20.
            for (int i = 1; i < len; i++) {
                buf[i] = (byte) (buf[i] ^ buf[i - 1] ^ k);
            }
            return new String(buf, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
