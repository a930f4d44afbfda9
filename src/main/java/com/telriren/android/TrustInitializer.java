/*
 * Initializes a device-check client from a caller-supplied option map and then answers result
 * requests against it. The init method parses the map into a ClientInfo, takes a cached
 * CheckRequest for that config, and runs a process-wide one-time step that checks the environment
 * and loads a native library. It then validates the config, notifies any registered reporter,
 * caches system services and registers the request. If the collector is still idle, it starts the
 * first collection. getResult goes through fetchResult and checkState, which reject calls made
 * before a successful init, then either reuse a finished evaluation or hand off to a provider
 * chosen by the collector status.
 */
package com.telriren.android;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.telriren.android.sdk.api.InitReporter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.InitErrors;
import unnamed.TaskCallback;

public final class TrustInitializer {

    /**
     * Shared by every instance and keyed by ConfigKey.of, so two init calls with equal configs get
     * the same CheckRequest and the same collector.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
    /**
     * Static, so the native-load outcome is decided once per process: NONE or FAILED lets the next
     * init try again, START marks a load in progress, and DONE is final.
     */
    public static final AtomicReference initState = new AtomicReference(ProbeTask.NONE);

    /**
     * Guards reads and writes of state, so fetchResult on another thread never sees a
     * half-published request.
     */
    public final Object lock = new Object();
    public final CallbackDispatcher callbackDispatcher = new CallbackDispatcher();
    public final AtomicBoolean ready = new AtomicBoolean(false);

    public CheckRequest state;
    public CallbackRecord currentRecord;
    public final ReportSession2 reportSession = new ReportSession2();

    /**
     * Returns true only when the load step has reached DONE, the config passes resolveToken, and
     * registration has run. Each failure path either logs and returns false or, in debug mode,
     * reports through InitErrors before returning false. Missing or wrongly typed map values fall
     * back to "" or 0 rather than throwing.
     */
    public final boolean init(Context context, Map map, ExtraInfo extraInfo) {
        ContextHolder.init(context);

        ClientInfo clientInfo = new ClientInfo();
        Object oToken = map.get(ClientInfo.decode("706978574c7664", 97));
        String token = oToken instanceof String ? (String) oToken : "";
        clientInfo.token = token;

        // A non-empty token with the checked prefix forces mode 1 and ignores any mode entry in
        // the map; otherwise the mode comes from the map, or 0 if absent or not an Integer.
        if (TextUtils.isEmpty(token) || !clientInfo.token.startsWith(ClientInfo.decode("76", 57))) {
            Object oMode = map.get(ClientInfo.decode("6137283e2423221e1e383c20", 44));
            clientInfo.mode = oMode instanceof Integer ? (Integer) oMode : 0;
        } else {
            clientInfo.mode = 1;
        }

        Object oAppId = map.get(ClientInfo.decode("610e0c190e08322313141e", 6));
        clientInfo.appId = oAppId instanceof String ? (String) oAppId : "";

        Object oAppKey = map.get(ClientInfo.decode("720a1c1d1c000d", 31));
        clientInfo.appKey = oAppKey instanceof String ? (String) oAppKey : "";

        Object oDeviceId = map.get(ClientInfo.decode("72495958445d6d755841", 70));
        clientInfo.deviceId = oDeviceId instanceof String ? (String) oDeviceId : "";

        Object oChannel = map.get(ClientInfo.decode("75757c727679", 103));
        clientInfo.channel = oChannel instanceof String ? (String) oChannel : "";

        Object oServerUrl = map.get(ClientInfo.decode("703f2e011f212226", 55));
        clientInfo.serverUrl = oServerUrl instanceof String ? (String) oServerUrl : "";

        Object oRegion = map.get(ClientInfo.decode("722d2f29262d2f", 63));
        clientInfo.region = oRegion instanceof String ? (String) oRegion : "";

        Object oLogLevel = map.get(ClientInfo.decode("724f40434a455468704a50504a", 90));
        String logLevelStr = oLogLevel instanceof String ? (String) oLogLevel : "";
        // Only three exact strings set a log level; any other value leaves logLevel at its field
        // default.
        if (ClientInfo.decode("5d", 86).equals(logLevelStr)) {
            clientInfo.logLevel = 0;
        } else if (ClientInfo.decode("5c", 13).equals(logLevelStr)) {
            clientInfo.logLevel = 1;
        } else if (ClientInfo.decode("59", 98).equals(logLevelStr)) {
            clientInfo.logLevel = 2;
        }

        Object oTimeout = map.get(ClientInfo.decode("79425e5a7175435a56646e445f", 71));
        int timeoutInt = oTimeout instanceof Integer ? (Integer) oTimeout : 0;
        // Values outside 2000..20000 fall back to 10000. For example, 1500 or 0 becomes 10000,
        // while 5000 is kept as is.
        clientInfo.timeout = (timeoutInt < 2000 || timeoutInt > 20000) ? 10000 : timeoutInt;

        Object oCacheSize = map.get(ClientInfo.decode("7303000f0504001a2a3f011406171e12", 20));
        int cacheSizeInt = oCacheSize instanceof Integer ? (Integer) oCacheSize : 0;
        // Acts as a floor, not a clamp: 3000 becomes 5120 and 8000 stays 8000.
        clientInfo.cacheSize = Math.max(cacheSizeInt, 5120);

        // The clamp runs only when the map holds the key tested here. Within it, 100 becomes 500,
        // 2000 becomes 1500 and 800 is kept. Without the key, retryCount keeps its field default
        // rather than being clamped.
        if (map.containsKey(ClientInfo.decode("662836231515233a36", 39))) {
            Object oRetryCount = map.get(ClientInfo.decode("664f51447272445d51", 64));
            int retryCountInt = oRetryCount instanceof Integer ? (Integer) oRetryCount : 0;
            if (retryCountInt < 500) retryCountInt = 500;
            if (retryCountInt > 1500) retryCountInt = 1500;
            clientInfo.retryCount = retryCountInt;
        }

        Object oConfig = map.get(ClientInfo.decode("7e4f544d565161625c4248", 73));
        int config = oConfig instanceof Integer ? (Integer) oConfig : 0;
        // Each flag mirrors one bit of the raw value, which is also stored whole in flags. For
        // example, 0x3 sets flagA and flagB, and 0x4 sets flagH, so the bit order does not follow
        // the letter order.
        clientInfo.flags = config;
        clientInfo.flagA = (config & 0x1) != 0;
        clientInfo.flagB = (config & 0x2) != 0;
        clientInfo.flagC = (config & 0x8) != 0;
        clientInfo.flagD = (config & 0x20) != 0;
        clientInfo.flagE = (config & 0x40) != 0;
        clientInfo.flagF = (config & 0x200) != 0;
        clientInfo.flagG = (config & 0x800) != 0;
        clientInfo.flagH = (config & 0x4) != 0;
        clientInfo.flagI = (config & 0x2000) != 0;
        clientInfo.flagJ = (config & 0x4000) != 0;
        clientInfo.flagK = (config & 0x8000) != 0;
        clientInfo.flagL = (config & 0x10000) != 0;
        clientInfo.flagM = (config & 0x40000) != 0;
        clientInfo.flagN = (config & 0x200000) != 0;

        Object oProxyHost = map.get(ClientInfo.decode("724a5a5b475e6e6e544a5c4e5a5e", 69));
        clientInfo.proxyHost = oProxyHost instanceof String ? (String) oProxyHost : "";

        int mode = clientInfo.mode;
        String channel = clientInfo.channel;
        String appKey = clientInfo.appKey;
        String deviceId = clientInfo.deviceId;

        // A non-empty channel replaces the region lookup, so both hosts become the channel plus a
        // fixed suffix.
        if (!TextUtils.isEmpty(channel)) {
            clientInfo.primaryHost = channel.concat(ClientInfo.decode("3e0945474151471b1e00", 94));
            clientInfo.secondaryHost = channel.concat(ClientInfo.decode("3e420209495b041d020f044a4817", 24));
        } else {
            clientInfo.primaryHost = ClientInfo.hostForRegion(appKey).concat(ClientInfo.decode("3e5c49ec7caf64943334", 60));
            String domain;
            // Switching on hashCode and then calling equals guards against two keys sharing a
            // hash. Any key that matches none of the cases leaves domain empty, so secondaryHost
            // is just the suffix.
            switch (appKey.hashCode()) {
                case 2155:
                    domain = appKey.equals(ClientInfo.decode("5245", 81)) ? ClientInfo.decode("79fd232f3ff50b9ff659503303abd34543e755eaef108259", 106) : "";
                    break;
                case 2242574:
                    domain = appKey.equals(ClientInfo.decode("58323530", 38)) ? ClientInfo.decode("79f576dc1eeff4bf590f5946be53769d0c35f681cc8d298e", 113) : "";
                    break;
                case 2307:
                    domain = appKey.equals(ClientInfo.decode("595a", 64)) ? ClientInfo.decode("797bd122ee62dd7fc3b903096b1ab8104a7e1ef0c215e06b", 80) : "";
                    break;
                case 2555:
                    domain = appKey.equals(ClientInfo.decode("413b", 57)) ? ClientInfo.decode("794eb9c25788ce7160386f8edd9d7d53c4e4358ba06654f5", 18) : "";
                    break;
                case 2644:
                    domain = appKey.equals(ClientInfo.decode("4213", 30)) ? ClientInfo.decode("79a356dc4dcebd9c704976f42f9147c003e54e65e8819896", 87) : "";
                    break;
                case 2676:
                    domain = appKey.equals(ClientInfo.decode("454e", 75)) ? ClientInfo.decode("79442cf4dceb3356b315c4b2e43a57c35a0f2e21ae9bb4d3", 46) : "";
                    break;
                case 2718:
                    domain = appKey.equals(ClientInfo.decode("440c", 19)) ? ClientInfo.decode("790054293d4cbf53a26f43377b550d71eab1f5e3b170a617", 2) : "";
                    break;
                case 69877:
                    domain = appKey.equals(ClientInfo.decode("571413", 25)) ? ClientInfo.decode("79f26b1cb3c4da9b32d2e3b6fc48806eaad8919fcdb3a90b", 39) : "";
                    break;
                default:
                    domain = "";
                    break;
            }
            clientInfo.secondaryHost = domain.concat(ClientInfo.decode("3e41010a4a58071e010c07494b14", 27));
        }

        // A non-empty deviceId takes precedence over the channel and the region tables and is used
        // unchanged for both hosts, with no path appended.
        if (!TextUtils.isEmpty(deviceId)) {
            clientInfo.cdnHost = deviceId;
            clientInfo.backupHost = deviceId;
        } else if (!TextUtils.isEmpty(channel)) {
            clientInfo.cdnHost = channel.concat(ClientInfo.endpointPath(mode));
            clientInfo.backupHost = channel.concat(ClientInfo.endpointPath(mode));
        } else {
            clientInfo.cdnHost = ClientInfo.cdnBase(mode, appKey).concat(ClientInfo.endpointPath(mode));
            clientInfo.backupHost = ClientInfo.backupBase(mode, appKey).concat(ClientInfo.endpointPath(mode));
        }

        // One specific appKey turns off flagJ and proxyAuto, and every other non-empty key turns
        // off flagK. An empty key leaves all three as parsed.
        if (!TextUtils.isEmpty(clientInfo.appKey)) {
            if (ClientInfo.decode("520b", 31).equals(clientInfo.appKey)) {
                clientInfo.flagJ = false;
                clientInfo.proxyAuto = false;
            } else {
                clientInfo.flagK = false;
            }
        }

        // This may return a request created by an earlier init with the same key. In that case the
        // fields parsed above only reach it through the key, not through the cached request's own
        // config.
        CheckRequest request = obtainRequest(clientInfo);
        synchronized (lock) {
            state = request;
        }

        // Start time for the load-phase entry recorded after the block, whether or not this call
        // did the load.
        long loadStart = SystemClock.elapsedRealtime();
        AtomicReference reference = initState;
        Object current = reference.get();
        // If another thread has already set START, this whole block is skipped. initState is then
        // not DONE, so this call returns false instead of waiting.
        if (current == ProbeTask.NONE || current == ProbeTask.FAILED) {
            ProbeTask loading = ProbeTask.START;
            do {
                // Only the thread whose compare-and-set wins performs the load. Every path inside
                // ends in a break, so the loop repeats only when the swap fails while initState
                // still holds the value read earlier.
                if (reference.compareAndSet(current, loading)) {
                    boolean success;
                    try {
                        state.prepare(context);
                        CheckRequest active = state;
                        SdkModels models = active.models;
                        // Uses the prepared models when present, or else builds them from the
                        // config. A null loader holder makes success false without running the
                        // checks.
                        LoaderModels.ContextHolder2 holder = (models == null ? SdkModels.build(active.config) : models).loader;
                        if (holder != null) {
                            String key = ReportCallback2.build(context, state.config);
                            ClientInfo info = state.config;
                            ShellLoader shellLoader = new ShellLoader(context, info.appId, info.appKey, key);
                            // success needs the process-name check to pass, the flag check to fail
                            // and NetworkChecker to return true. Any Throwable in this stage also
                            // counts as false rather than aborting init.
                            if (shellLoader.check(holder.getProcessName()) && !shellLoader.check(holder.getFlag())) {
                                success = NetworkChecker.check(context);
                            } else {
                                success = false;
                            }
                        } else {
                            success = false;
                        }
                    } catch (Throwable e) {
                        success = false;
                    }
                    Throwable failure;
                    load: {
                        // success picks which library to load. Each attempt tries
                        // System.loadLibrary first and then falls back to LoaderContext.load with
                        // the fixed version string.
                        if (success) {
                            try {
                                String soName = decode("3f7f7e7f7e69786a66737f435062", 46);
                                try {
                                    System.loadLibrary(soName);
                                } catch (Throwable e) {
                                    // fall back to the bundled loader when the system loader fails
                                    String version = decode("7e191e1e1f1f1e", 85);
                                    LoaderContext loader = new LoaderContext();
                                    if (soName.length() == 0) {
                                        throw new IllegalArgumentException(LoaderContext.decode("737e4f435b1e1c555b4043435b09194a03155c4d4c5d47021e4b49501c1f4d0215584d545d", 92));
                                    }
                                    loader.load(context, soName, version);
                                }
                            } catch (Throwable e) {
                                // If the first library cannot be loaded either way, a second name
                                // is tried. If that one loads, success is cleared, so shellMode
                                // ends up false even though loading succeeded.
                                try {
                                    e.toString();
                                    String fallbackName = decode("3f494849485f4e5c504549", 24);
                                    try {
                                        System.loadLibrary(fallbackName);
                                    } catch (Throwable e2) {
                                        String version = decode("7e191e1e1f1f1e", 85);
                                        LoaderContext loader = new LoaderContext();
                                        if (fallbackName.length() == 0) {
                                            throw new IllegalArgumentException(LoaderContext.decode("737e4f435b1e1c555b4043435b09194a03155c4d4c5d47021e4b49501c1f4d0215584d545d", 92));
                                        }
                                        loader.load(context, fallbackName, version);
                                    }
                                    success = false;
                                } catch (Throwable e2) {
                                    failure = e2;
                                    break load;
                                }
                            }
                        } else {
                            try {
                                String soName = decode("3f0c0d0c0d1a0b1915000c", 93);
                                try {
                                    System.loadLibrary(soName);
                                } catch (Throwable e) {
                                    String version = decode("7e191e1e1f1f1e", 85);
                                    LoaderContext loader = new LoaderContext();
                                    if (soName.length() == 0) {
                                        throw new IllegalArgumentException(LoaderContext.decode("737e4f435b1e1c555b4043435b09194a03155c4d4c5d47021e4b49501c1f4d0215584d545d", 92));
                                    }
                                    loader.load(context, soName, version);
                                }
                            } catch (Throwable e) {
                                failure = e;
                                break load;
                            }
                        }
                        // Reached only after a library loaded. It publishes shellMode and marks
                        // DONE, then leaves the retry loop.
                        try {
                            CheckRequest.shellMode = success;
                            initState.set(ProbeTask.DONE);
                            break;
                        } catch (Throwable e) {
                            failure = e;
                        }
                    }
                    // Any load failure lands here. It marks FAILED so a later init can retry, then
                    // reports LOAD_FAILED with the Throwable's message.
                    CheckRequest.shellMode = false;
                    initState.set(ProbeTask.FAILED);
                    failure.toString();
                    ReportHandler.report(ErrorCode.LOAD_FAILED, failure.getMessage());
                    break;
                }
            } while (reference.get() == current);
        }
        extraInfo.record(decode("27414c47757e", 21), loadStart);

        if (initState.get() != ProbeTask.DONE) {
            if (!DebugMode.isEnabled()) {
                Log.e(decode("1f5b505e405c5c", 28), decode("1f27536420387c7e30302a6371303f3277682b787b3439327371303f323e36", 96));
                return false;
            }
            InitErrors.onInitFailed(decode("3877242768656e2f2d6c636e626a", 60));
            return false;
        }

        // Returns null when the config is usable, or else the message for the first failing check.
        String msg2 = resolveToken(clientInfo);
        if (msg2 != null) {
            if (!DebugMode.isEnabled()) {
                Log.e(decode("1f2f242a342828", 104), decode("1f2e5a6d293175773939236a7839363b7e", 105).concat(msg2));
                return false;
            }
            InitErrors.onConfigError(msg2);
            return false;
        }

        long bridgeStart = SystemClock.elapsedRealtime();
        // Reporter work is optional and runs only when the registry holds a ProbeTask2 with a
        // target. The counter goes up once per init that reaches this point.
        ProbeTask2 probeTask2 = (ProbeTask2) ServiceRegistry.get(ProbeTask2.class);
        if (probeTask2 != null && probeTask2.target != null) {
            int counter = probeTask2.counter.incrementAndGet();
            String secondaryHost = clientInfo.secondaryHost;
            try {
                InitReporter client = (InitReporter) probeTask2.target;
                String appId = clientInfo.appId;
                String appToken = clientInfo.token;
                String model = Build.MODEL;
                String pkg = context == null ? "" : context.getPackageName();
                int clientMode = clientInfo.mode;
                String app = ProbeTask2.decode("3f363131303031", 15);
                // Errors from the reporter are swallowed so they cannot fail init, and run is
                // called afterwards either way.
                client.report(context, 1, appId, appToken, "", model, pkg, clientMode, app, secondaryHost);
            } catch (Throwable ignored) {
            }
            probeTask2.run(context, clientInfo, counter);
        }
        extraInfo.record(decode("2713183a321b0109193c37170d", 71), bridgeStart);

        try {
            // Each service is fetched only while its static slot is null, so services from the
            // first context stay cached. A failure leaves the remaining slots unset without
            // failing init.
            if (AppHolder2.telephony == null) {
                AppHolder2.telephony = (TelephonyManager) context.getSystemService(AppHolder2.decode("69756a6c66", 123));
            }
            if (AppHolder2.wifi == null) {
                AppHolder2.wifi = (WifiManager) context.getApplicationContext().getSystemService(AppHolder2.decode("6e0e1f1f", 6));
            }
            if (AppHolder2.activity == null) {
                AppHolder2.activity = (ActivityManager) context.getSystemService(AppHolder2.decode("7860757f7d7d7f6f", 116));
            }
            if (AppHolder2.window == null) {
                AppHolder2.window = (WindowManager) context.getSystemService(AppHolder2.decode("6e534a474655", 91));
            }
            if (AppHolder2.connectivity == null) {
                AppHolder2.connectivity = (ConnectivityManager) context.getSystemService(AppHolder2.decode("7a4e43424944555f5d5d5f4f", 84));
            }
        } catch (Throwable ignored) {
        }
        long registerStart = SystemClock.elapsedRealtime();
        // Registration is timed separately and recorded under its own trace entry.
        request.register(context, clientInfo, new TaskCallback(15));
        extraInfo.record(decode("39434974624258", 18), registerStart);

        // The cast holds for requests created by obtainRequest. Collection starts at init only
        // when the collector status is 0 and the latch has not yet counted down.
        if (((DefaultCheckRequest) request).collector.snapshot().status == 0 && request.latch.getCount() != 0L) {
            startCollect(request, null, new ExtraInfo(), CollectTrigger.INIT);
        }

        Log.i(decode("1f313a342a3636", 118), decode("1f1f6b5c180044460808125b5c09190f09190f", 88));
        return true;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: appId, then appKey, then whether
     * the key maps to a region host (skipped for one key compared case-insensitively), then the
     * token. A null field counts as empty.
     */
    public final String resolveToken(ClientInfo info) {
        String message = null;
        String appId = info.appId;
        if (TextUtils.isEmpty(appId == null ? "" : appId)) {
            message = decode("3b0406130f1e02475c0f46501d08111842", 66);
        } else {
            String key = info.appKey;
            if (key == null) key = "";
            if (TextUtils.isEmpty(key)) {
                message = decode("285244454458550717440d1b56435a5309", 9);
            } else if (!decode("3f6c6b7a", 42).equalsIgnoreCase(key) && TextUtils.isEmpty(ClientInfo.hostForRegion(key))) {
                message = decode("287c6a6b6a767b29", 39) + key + decode("6b0a59100a445b544e464e", 20);
            } else {
                String tokenValue = info.token;
                if (TextUtils.isEmpty(tokenValue != null ? tokenValue : "")) {
                    message = decode("2a41506b7e4c09194a0315584d545d07", 7);
                }
            }
        }
        // Any invalid config is also sent to the current callback record as INVALID_CONFIG, so
        // callers of both init and checkState trigger it.
        if (message != null) {
            reportError(ErrorCode.INVALID_CONFIG);
        }
        return message;
    }

    // Hex-decodes the string and undoes the chained XOR keyed by the given value.
    public static String decode(String str, int key) {
        // Each pair of lowercase hex digits becomes one byte, and a trailing odd character is
        // ignored. An empty input throws on data[0] and is caught, so the result is "". For
        // example, key 0x57 makes b1 zero, so each output byte is just the previous output byte
        // XOR the current input byte.
        try {
            int srcLen = str.length();
            int n = srcLen / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[n];
            String alphabet = "0123456789abcdef";
            for (int i = 0; i < n; i++) {
                int idx = i * 2;
                int v1 = alphabet.indexOf(chars[idx]) << 4;
                int v2 = alphabet.indexOf(chars[idx + 1]);
                data[i] = (byte) (v1 | v2);
            }
            byte b1 = (byte) (key ^ 0x57);
            byte cur = (byte) (data[0] ^ 0x4b);
            data[0] = cur;
            for (int i = 1; i < n; i++) {
                cur = (byte) ((cur ^ data[i]) ^ b1);
                data[i] = cur;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static void logResult(boolean ok, String msg) {
    }

    /**
     * Only a caller that moves collectState from IDLE to RUNNING posts a CollectTask. Other
     * callers only queue their callback and may raise the mode.
     */
    public final void startCollect(CheckRequest request, ResultCallback callback, ExtraInfo trace, CollectTrigger trigger) {
        boolean posted = false;
        boolean started;
        synchronized (request.collectLock) {
            if (callback != null) {
                request.callbacks.add(callback);
            }
            AtomicReference reference = request.collectState;
            CollectState idle = CollectState.IDLE;
            CollectState running = CollectState.RUNNING;
            // A failed compare-and-set that then reads IDLE means the state changed back in
            // between, so the swap is retried rather than treated as already running.
            while (true) {
                boolean swapped = reference.compareAndSet(idle, running);
                if (swapped) {
                    started = true;
                } else {
                    if (reference.get() == idle) {
                        continue;
                    }
                    started = false;
                }
                if (started) {
                    // A fresh start uses INIT mode only when the trigger is INIT and no mode was
                    // set before; any other start uses FULL. A running INIT collection is raised
                    // to FULL when a non-INIT trigger arrives.
                    request.collectMode = trigger == CollectTrigger.INIT && request.collectMode == CollectMode.NONE
                            ? CollectMode.INIT
                            : CollectMode.FULL;
                } else if (request.collectMode == CollectMode.INIT && trigger != CollectTrigger.INIT) {
                    request.collectMode = CollectMode.FULL;
                }
                break;
            }
        }
        if (started) {
            CollectTask task = new CollectTask(reportSession, callbackDispatcher, request, trace, trigger);
            WorkerThread worker = Workers.INSTANCE.collectThread;
            try {
                posted = worker.handler.post(task);
            } catch (Throwable ignored) {
            }
            // If the collect thread rejects the task or post throws, the request's callbacks still
            // get a DeviceResult, carrying code 1001.
            if (!posted) {
                ClientInfo config = request.config;
                String message = Outcome.decode("3d2c34507e2c3b262667356f2e2923707e26263d2d3a2a2d687d3c333e323a71", 64);
                String payload = ErrorPayload.build(ContextHolder.get(), config, 1001, message);
                request.deliver(new DeviceResult(DeviceResult.decode("3f525555545455", 52), payload, "", 0, 1001, message, ""));
            }
        }
    }

    /**
     * Synchronizing on cache makes the lookup and insert one atomic step, so two threads with the
     * same key get one shared DefaultCheckRequest. The context comes from ContextHolder, so init
     * must have set it first.
     */
    public final CheckRequest obtainRequest(ClientInfo clientInfo) {
        CheckRequest request;
        synchronized (cache) {
            String key = ConfigKey.of(clientInfo);
            ConcurrentHashMap map = cache;
            request = (CheckRequest) map.get(key);
            if (request == null) {
                Context context = ContextHolder.get();
                AppHolder2 deviceInfo = new AppHolder2(context, clientInfo);
                DataCollector collector = new DataCollector(context, clientInfo);
                DefaultCheckRequest created = new DefaultCheckRequest(clientInfo, collector, deviceInfo);
                map.put(key, created);
                return created;
            }
        }
        return request;
    }

    /**
     * ResultTracker runs in finally, so it also sees calls where fetchResult threw. In that case
     * it receives a null result, and the exception still reaches the caller.
     */
    public final DeviceResult getResult() {
        long start = SystemClock.elapsedRealtime();
        ExtraInfo trace = new ExtraInfo();
        DeviceResult result = null;
        try {
            result = fetchResult(trace);
            result.trace = trace;
        } finally {
            ResultTracker.track(result, start, true, 0L, CheckRequest.shellMode);
        }
        return result;
    }

    /**
     * Returns null only when a request exists, the load step is DONE and the config validates.
     * Otherwise it returns an Outcome (1001 for no request or not loaded, 1000 for bad config), or
     * throws instead in debug mode. Each path records its own stage name against the start time.
     */
    public final Outcome checkState(CheckRequest request, ExtraInfo trace) {
        long start = SystemClock.elapsedRealtime();
        Outcome outcome;
        String stage;
        try {
            if (request == null) {
                reportError(ErrorCode.NOT_INITIALIZED);
                if (DebugMode.isEnabled()) {
                    throw new IllegalArgumentException(Outcome.decode("3e23161b0d095a5c1d121f53561818023c21020338201b02191e024c5d181c1602085a581d0e2931121d17363208", 100));
                }
                String message = Outcome.decode("3d1c04604e1c0b161657057f37064e4d1810061c160d0a450c450c0c16283516172c340f160d0a165f0c43021958450a105f490c0b00454809060b020a41", 112);
                outcome = new Outcome(1001, message, false);
                stage = decode("3944454f504940757f515351527b745b564a5444", 4);
            } else if (initState.get() != ProbeTask.DONE) {
                reportError(ErrorCode.LOAD_FAILED);
                ReportHandler.report(ErrorCode.NOT_READY, decode("387122216e6368292b6a6568646c", 58));
                if (DebugMode.isEnabled()) {
                    throw new IllegalStateException(Outcome.decode("2234191253194a0b5851101f121e165f1b470b1e13050152541c1a111f5c194a0b585118121e525e0d44560517011f18191e1653450c19180b0f0240", 108));
                }
                String message = Outcome.decode("3d524a2e0052455858194b36524a29111616590a09464b400103424d404c440f", 62);
                outcome = new Outcome(1001, message, false);
                stage = decode("39424349564f467379575557547d725d504c5242", 2);
            } else {
                String error = resolveToken(request.config);
                if (TextUtils.isEmpty(error)) {
                    outcome = null;
                    stage = decode("392c2d273821281d17393b393a131c333e223c2c", 108);
                } else {
                    if (DebugMode.isEnabled()) {
                        throw new IllegalStateException(error);
                    }
                    String message = String.format(Outcome.decode("2f7153554553001644534e4e0f5d3a744b445e565e17034240405f5b424244520e5d5605", 40), error);
                    outcome = new Outcome(1000, message, false);
                    stage = decode("39323339263f360309272527240d022d203c2232", 114);
                }
            }
        } catch (Throwable e) {
            // A thrown exception is timed under a separate stage and rethrown unchanged.
            trace.record(decode("394c4d475841487d77595b595a737c535e425c4c", 12), start);
            throw e;
        }
        trace.record(stage, start);
        return outcome;
    }

    /**
     * Does nothing if no record is set or the code is null. Exceptions from the listener are
     * swallowed so error reporting cannot change the caller's result.
     */
    public final void reportError(ErrorCode errorCode) {
        CallbackRecord record = currentRecord;
        if (record != null && errorCode != null) {
            try {
                record.onError(errorCode.code, errorCode.message);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Reads state under lock to get one consistent request. After checkState returns null the
     * request is non-null, so the later dereferences rely on that check.
     */
    public final DeviceResult fetchResult(ExtraInfo trace) {
        CheckRequest request;
        synchronized (lock) {
            request = state;
        }
        Outcome outcome = checkState(request, trace);
        if (outcome != null) {
            return DeviceResult.fromOutcome(request == null ? new ClientInfo() : request.config, outcome);
        }
        long start = SystemClock.elapsedRealtime();
        // A finished evaluation is returned directly and skips the collector.
        Outcome evaluated = reportSession.evaluate(request, CheckScene.DEFAULT);
        trace.record(decode("2a2b292f3f291902242f21", 126), start);
        if (evaluated != null && evaluated.finished) {
            return DeviceResult.fromOutcome(request.config, evaluated);
        }
        int status = ((DefaultCheckRequest) request).collector.snapshot().status;
        ResultProvider provider;
        // Status 0 means collection has not run, so collection is started with the REQUEST trigger
        // before the provider is asked. Status 1 uses the stored snapshot.
        if (status == 0) {
            provider = new CollectingProvider(trace);
        } else if (status == 1) {
            provider = new SnapshotProvider(trace);
        } else {
            provider = null;
        }
        if (provider != null) {
            if (provider instanceof CollectingProvider) {
                startCollect(request, null, trace, CollectTrigger.REQUEST);
            }
            return provider.provide(request);
        }
        // Any other status gives a 1001 result whose message ends with the number, so status 2
        // yields a message ending in "2".
        ClientInfo config = request.config;
        String message = Outcome.decode("3d647c183664736e6e2f7d1d526827207576736c6e752723716e7862656427277e7a6638", 8) + status;
        String payload = ErrorPayload.build(ContextHolder.get(), config, 1001, message);
        return new DeviceResult(DeviceResult.decode("3f525555545455", 52), payload, "", 0, 1001, message, "");
    }
}
