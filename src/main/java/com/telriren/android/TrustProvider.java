/*
 * Fetches a token from a remote endpoint, caches it in memory and in preferences, and serves it to
 * later queries, timing each step on the shared tracer. fetch sends the request through HttpTask
 * and maps failure codes to status changes and error results. On success it stores the token with
 * a lifetime taken from the payload's policy, saves session and id values, and may post a report
 * in the background. getCachedToken and resolve read the token back, trying the in-memory
 * HostCache record before persisted storage. resolve can also wait on the request's latch for a
 * running fetch, and otherwise returns a fallback. Keys, codes and messages are held as hex text
 * and turned into strings at run time by the decode helpers.
 */
package com.telriren.android;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ReportTask;

/**
 * resolve locks on the instance, so concurrent resolve calls on one provider take turns for the
 * in-memory lookup.
 */
public final class TrustProvider extends BaseProvider {

    /**
     * The instance methods cast the tracer to TimingTracer, so a tracer of any other type fails
     * with ClassCastException at its first record call.
     */
    public TrustProvider(Tracer tracer) {
        super(tracer);
    }

    /**
     * Forwards its three arguments to the native helper under selector 67 and returns nothing.
     */
    public static void report(String s, int i, String s1) {
        HelperJNI.₲₵₵₵¢₵₲¢¢₵(67, new Object[]{s, i, s1});
    }

    /**
     * Error 1003 comes from a failure code, an empty token or a null payload, and error 1002 from
     * an SdkException. Any other throwable has its timing recorded and is rethrown unchecked.
     */
    @Override
    public final FetchResult fetch(Request request, byte[] bytes) {
        Context context = AppContext.get();
        long startTime = SystemClock.elapsedRealtime();
        try {
            try {
                DeviceProfile profile = request.profile;
                // A request without its own profile gets one built from its options.
                if (profile == null) {
                    profile = DeviceProfile.from(request.options);
                }
                boolean enabled = false;
                // If the feature check throws, enabled stays false and the request still goes out.
                try {
                    enabled = FeatureCheck.isEnabled(profile, FeatureKeys.decode("443a353720", 110), new int[]{117});
                } catch (Throwable ignored) {
                }
                // The request is cast to DeviceRequest, so any other Request type fails here. That
                // ClassCastException is not an SdkException, so it propagates out of fetch.
                HttpResponse response = new HttpTask(request.options, ((DeviceRequest) request).endpoint.url, enabled, bytes)
                        .execute(tracer);
                ((TimingTracer) tracer).record(decode("351409132f290a1a0e0819", 82), startTime);
                // The body may be null even with the success code; that case is handled at the
                // payload check below.
                DevicePayload payload = (DevicePayload) response.body;
                String code = response.code;
                String message = response.message;

                // Any code other than the success code is reported as a failure.
                if (!decode("766a6a", 38).equals(code)) {
                    // Each recognised failure code updates or clears the stored state for the
                    // partner code before logging. All of them then share the error return below.
                    if (decode("75787c", 55).equals(code)) {
                        StatusStore.setStatus(request.options.partnerCode, AuthStatus.DENIED);
                        ErrorLog.log(ErrorType.AUTH_DENIED, message);
                    } else if (decode("756368", 44).equals(code)) {
                        StatusStore.clear(context, request.options.partnerCode);
                        ErrorLog.log(ErrorType.AUTH_CLEARED, message);
                    } else if (decode("75363c", 121).equals(code)) {
                        StatusStore.setStatus(request.options.partnerCode, AuthStatus.EXPIRED);
                        ErrorLog.log(ErrorType.AUTH_EXPIRED, message);
                    } else if (decode("753437", 122).equals(code)) {
                        StatusStore.setStatus(request.options.partnerCode, AuthStatus.INVALID);
                        ErrorLog.log(ErrorType.AUTH_INVALID, message);
                    } else if (decode("765b5a", 30).equals(code)) {
                        // The reset code clears the session for this app key and channel and drops
                        // the in-memory host record, so the next query cannot reuse the old token.
                        Options options = request.options;
                        SessionStore.reset(context, options.appKey, options.channel);
                        HostCache.remove(context, request.options);
                        ErrorLog.log(ErrorType.AUTH_RESET, message);
                    } else {
                        ErrorLog.log(ErrorType.REQUEST_FAILED, message);
                    }
                    // The code and message go into a detail string, which FetchResult's own format
                    // wraps into an error 1003. The failure timing is recorded before returning.
                    String detail = String.format(decode("255f58521656050017524543105605", 31), code, message);
                    FetchResult failed = FetchResult.error(1003,
                            String.format(Locale.US, FetchResult.decode("4a7870002c7e69747435676c3f", 101), detail));
                    ((TimingTracer) tracer).record(decode("3404060c0e15", 95), startTime);
                    return failed;
                }

                FetchResult result;
                if (payload != null) {
                    long stepTime = SystemClock.elapsedRealtime();
                    String token = payload.token;
                    // A success code with an empty token still counts as a failure and stores
                    // nothing.
                    if (TextUtils.isEmpty(token)) {
                        ErrorLog.log(ErrorType.REQUEST_FAILED, decode("32776862674b412825763f2964716861", 32));
                        String detail = decode("143a1b0b14155944175e44080d040f0b004f0359160903062a204944175e4805100900", 65);
                        FetchResult failed = FetchResult.error(1003,
                                String.format(Locale.US, FetchResult.decode("4a7870002c7e69747435676c3f", 101), detail));
                        ((TimingTracer) tracer).record(decode("346e6c66647f", 53), startTime);
                        return failed;
                    }
                    CachePolicy policy = payload.policy;
                    if (policy != null) {
                        Options options = request.options;
                        Context appContext = AppContext.get();
                        // expireSeconds is converted to milliseconds, so 3600 becomes 3,600,000.
                        // The key is a prefix, a separator and a hash of appKey, separator and
                        // channel, giving each app key and channel pair its own entry.
                        long expireMillis = policy.expireSeconds * 1000L;
                        String prefix = HostCache.decode("7b2d74723d72663f", 48);
                        String keySource = new StringBuilder()
                                .append(options.appKey)
                                .append(HostCache.decode("22", 92))
                                .append(options.channel)
                                .toString();
                        Prefs.putLong(appContext, prefix + HostCache.decode("22", 115) + Digest.hash(keySource),
                                expireMillis);
                        ((TimingTracer) tracer).record(decode("346b4605", 38), stepTime);
                        stepTime = SystemClock.elapsedRealtime();
                        // A reportDelay of -1 turns the report off. Otherwise the tag is the first
                        // capture group of the pattern found in extraInfo. A null extraInfo, no
                        // match or a regex error leaves the tag null, and then nothing is
                        // reported.
                        if (policy.reportDelay != -1L) {
                            String extra = request.options.extraInfo;
                            String tag;
                            if (extra != null) {
                                try {
                                    Matcher matcher = Pattern.compile(RegexPatterns.tagPattern()).matcher(extra);
                                    if (matcher.find()) {
                                        tag = matcher.group(1);
                                    } else {
                                        tag = null;
                                    }
                                } catch (Throwable e) {
                                    tag = null;
                                }
                            } else {
                                tag = null;
                            }
                            if (!TextUtils.isEmpty(tag)) {
                                // reportAsync only posts a task, so fetch does not wait for the
                                // report.
                                reportAsync(tag, policy.reportType, token);
                            }
                        }
                    }
                    ((TimingTracer) tracer).record(decode("34775a18", 58), stepTime);

                    long storeTime = SystemClock.elapsedRealtime();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Without a policy the token is kept for three days.
                    long ttl;
                    // With a policy, expireSeconds 7200 gives a ttl of 7,200,000 ms. A policy with
                    // expireSeconds 0 gives ttl 0, which getCachedToken treats as stale at once
                    // because it subtracts ten minutes.
                    if (policy == null) {
                        ttl = 259200000L;
                    } else {
                        ttl = 1000L * policy.expireSeconds;
                    }
                    // The token goes into memory first and is then persisted. Each call reads the
                    // clock separately, so the two timestamps can differ slightly.
                    HostCache.put(new HostRecord(token, currentTimeMillis, ttl), request.options);
                    HostCache.save(context, request.options, token, System.currentTimeMillis());
                    ((TimingTracer) tracer).record(decode("34351859", 120), storeTime);

                    long syncTime = SystemClock.elapsedRealtime();
                    long nativeTime = SystemClock.elapsedRealtime();
                    Object[] args = new Object[0];
                    // The native call runs under the HelperJNI class lock, so it takes turns with
                    // any other code that locks that class.
                    synchronized (HelperJNI.class) {
                        HelperJNI.₲₵₵₵¢₵₲¢¢₵(80, args);
                    }
                    ((TimingTracer) tracer).record(SessionStore.decode("683e2f3e2e2a1218373936131a2824313d1a1e2e2e", 50),
                            nativeTime);
                    // The session id is written only when it is non-empty; otherwise the
                    // previously stored value stays.
                    if (!TextUtils.isEmpty(payload.sessionId)) {
                        Prefs.putString(context, decode("32792026737864", 37), payload.sessionId);
                    }
                    ((TimingTracer) tracer).record(decode("34735e1e", 62), syncTime);

                    long idTime = SystemClock.elapsedRealtime();
                    String primaryId = payload.primaryId;
                    String secondaryId = payload.secondaryId;
                    Context appContext = AppContext.get();
                    // Each id is stored only when present, leaving any earlier value in place.
                    if (!TextUtils.isEmpty(primaryId)) {
                        Prefs.putString(appContext, BaseProvider.decode("0d366f6a25697f3320", 84), primaryId);
                    }
                    if (!TextUtils.isEmpty(secondaryId)) {
                        Prefs.putString(appContext, BaseProvider.decode("0d461f1f5b5b", 36), secondaryId);
                    }
                    result = new FetchResult(token);
                    ((TimingTracer) tracer).record(decode("341d3077", 80), idTime);
                } else {
                    // A null payload under the success code becomes error 1003. Unlike the other
                    // failures it does not return early, so the collector refresh and the overall
                    // timing below still run.
                    ErrorLog.log(ErrorType.REQUEST_FAILED,
                            decode("25323f30312b64743136213b39342d36317e622726362928647f2d6262272636292864792a6375382d343d", 124));
                    String detail = decode("144465756a6b273a69203a76737a71757e", 63);
                    result = FetchResult.error(1003,
                            String.format(Locale.US, FetchResult.decode("4a7870002c7e69747435676c3f", 101), detail));
                }

                long refreshTime = SystemClock.elapsedRealtime();
                // The refresh runs only after a success code, whether or not a payload arrived.
                CollectorManager.instance.refresh(context);
                ((TimingTracer) tracer).record(decode("347a5711", 55), refreshTime);
                ((TimingTracer) tracer).record(decode("3433313b3922", 104), startTime);
                return result;
            } catch (Throwable e) {
                // Only SdkException becomes an error result, with its message appended to the
                // detail. Anything else propagates to the outer catch.
                if (!(e instanceof SdkException)) {
                    throw e;
                }
                ErrorLog.log(ErrorType.REQUEST_FAILED, e.getMessage());
                String detail = decode("2e312d297d6b2a25286f", 97) + e.getMessage();
                FetchResult failed = FetchResult.error(1002,
                        String.format(Locale.US, FetchResult.decode("4542786a717470222c7e69747435676c3f", 101), detail));
                ((TimingTracer) tracer).record(decode("342123292b30", 122), startTime);
                return failed;
            }
        } catch (Throwable e) {
            ((TimingTracer) tracer).record(decode("342f2d27253e", 116), startTime);
            // rethrow never returns; writing it as a throw expression satisfies the compiler while
            // the original throwable escapes unchanged.
            throw rethrow(e);
        }
    }

    /**
     * Example: savedAt 1,000,000 and ttl 3,600,000 keep the record usable up to time 4,000,000.
     * Past that, or with no record or an empty value, it reads the persisted token through
     * HostCache.load, which is not aged here.
     */
    @Override
    public final String getCachedToken(Request request, Context context) {
        long startTime = SystemClock.elapsedRealtime();
        String token;
        try {
            HostRecord record = HostCache.get(request.options);
            String cached;
            if (record != null) {
                long savedAt = record.savedAt;
                long ttl = record.ttl;
                // Cached values are treated as stale ten minutes before they expire.
                if (System.currentTimeMillis() <= savedAt + ttl - 600000L) {
                    cached = record.value;
                } else {
                    cached = null;
                }
            } else {
                cached = null;
            }
            token = TextUtils.isEmpty(cached) ? HostCache.load(context, request.options) : cached;
        } catch (Throwable e) {
            ((TimingTracer) tracer).record(decode("217f6c5d467973765a505f49607f535f7f7670", 49), startTime);
            throw e;
        }
        ((TimingTracer) tracer).record(decode("215645746f505a5f7379766049567a76565f59", 24), startTime);
        return token;
    }

    /**
     * Expects lowercase hex text, two characters per byte; an odd trailing character is ignored
     * because len rounds down. An empty input fails on storage[0], and the catch then returns an
     * empty string.
     */
    public static String decode(String str, int i) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] baKeyword = new byte[len];
            byte[] storage = new byte[len];
            String charSet = "0123456789abcdef";

            // hex text to bytes
            for (int j = 0; j < len; j++) {
                baKeyword[j] = (byte) ((charSet.indexOf(chars[j * 2]) << 4) | charSet.indexOf(chars[j * 2 + 1]));
            }
            // each byte is chained with the previous decoded byte and the key
            int keyInt = i ^ 0x4c;
            byte keyByte = (byte) keyInt;
            storage[0] = (byte) (baKeyword[0] ^ 0x46);
            for (int k = 1; k < baKeyword.length; k++) {
                storage[k] = (byte) (storage[k - 1] ^ baKeyword[k] ^ keyByte);
            }
            return new String(storage, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Posts a ReportTask with the fixed value 7 to the dispatcher's worker and returns
     * immediately.
     */
    public static void reportAsync(String s, int i, String s1) {
        ReportDispatcher.instance.worker.post(new ReportTask(s, i, 7, s1));
    }

    /**
     * Returns a QueryResult holding the token, or a fallback built from the last fetch when no
     * token is found.
     */
    public final QueryResult resolve(Request request, boolean waitForReady, FetchResult fetchResult,
                                     Tracer fallbackTracer) {
        Context context = AppContext.get();
        String token;
        synchronized (this) {
            long startTime = SystemClock.elapsedRealtime();
            token = null;
            boolean lookupFailed = false;
            // Decoding uses the secure variant when a waiting caller is not in legacyMode, or when
            // the record itself is marked secure. Any exception in the lookup is swallowed and
            // only changes the timing label.
            try {
                HostRecord record = HostCache.get(request.options);
                if (record != null) {
                    String value = record.value;
                    String unwrapped = unwrap(waitForReady && !legacyMode || record.secure, value);
                    if (!TextUtils.isEmpty(unwrapped)) {
                        token = unwrapped;
                    }
                }
            } catch (Throwable e) {
                lookupFailed = true;
            }
            String step = lookupFailed
                    ? decode("211605223a19161c3d39032533373c1c1c031f", 88)
                    : decode("216172554d6e616b4a4e745244404b6b6b7468", 47);
            ((TimingTracer) tracer).record(step, startTime);
        }

        // The persisted record is used only when HostGuard allows it. It is put back into memory
        // so the next lookup finds it there, and it is decoded by its own secure flag alone.
        if (TextUtils.isEmpty(token) && !HostGuard.isDisabled(context, request.options)) {
            HostRecord record = HostCache.loadRecord(context, request.options);
            if (record != null) {
                String value = record.value;
                if (!TextUtils.isEmpty(value)) {
                    HostCache.put(record, request.options);
                    token = unwrap(record.secure, value);
                }
            }
        }

        if (TextUtils.isEmpty(token)) {
            // Wait for a running fetch before falling back.
            if (waitForReady && request.readyLatch.getCount() != 0L) {
                long waitStart = SystemClock.elapsedRealtime();
                long timeout = request.options.timeoutMillis;
                boolean waitFailed = false;
                try {
                    if (!request.readyLatch.await(timeout, TimeUnit.MILLISECONDS)) {
                        ErrorLog.log(ErrorType.WAIT_TIMEOUT, decode("095b60352e68273677697c7c666826357c65693e7b", 45) + timeout);
                    }
                } catch (Throwable e) {
                    waitFailed = true;
                }
                String step = waitFailed
                        ? decode("2441454f5b5164645770684b444e6f6b51", 10)
                        : decode("24292d2733390c0c3f1800232c26070339", 98);
                ((TimingTracer) tracer).record(step, waitStart);
            }
            // Explicit arguments win over the result and tracer last stored on the request.
            FetchResult lastFetch = fetchResult == null
                    ? (FetchResult) request.lastResult.get()
                    : fetchResult;
            Tracer lastTracer = fallbackTracer == null
                    ? (Tracer) request.lastTracer.get()
                    : fallbackTracer;
            String fallback = HostCache.buildFallback(AppContext.get(), request, lastFetch, lastTracer);
            // Both results carry the value with zero numeric fields and empty strings; only their
            // encoded labels differ.
            return new QueryResult(QueryResult.decode("3f3d3a3a3b3b3a", 91), fallback, "", 0, 0,
                    QueryResult.decode("5968584e48584e", 51), "");
        }
        return new QueryResult(QueryResult.decode("3f101717161617", 118), token, "", 0, 0,
                QueryResult.decode("59566670766670", 13), "");
    }

    /**
     * Waits for a running fetch and passes nulls, so resolve falls back on the request's stored
     * last result and tracer.
     */
    @Override
    public final QueryResult awaitQuery(Request request) {
        long startTime = SystemClock.elapsedRealtime();
        QueryResult result;
        try {
            result = resolve(request, true, null, null);
        } catch (Throwable e) {
            ((TimingTracer) tracer).record(decode("217063455070797f73444564746b6a", 62), startTime);
            throw e;
        }
        ((TimingTracer) tracer).record(decode("213c2f091c3c35333f080928382726", 114), startTime);
        return result;
    }

    /**
     * Never waits, and hands over this provider's own tracer as the fallback tracer.
     */
    @Override
    public final QueryResult quickQuery(Request request, FetchResult fetchResult) {
        long startTime = SystemClock.elapsedRealtime();
        QueryResult result;
        try {
            result = resolve(request, false, fetchResult, tracer);
        } catch (Throwable e) {
            ((TimingTracer) tracer).record(decode("2767677366445574647b7a", 46), startTime);
            throw e;
        }
        ((TimingTracer) tracer).record(decode("273f3f2b3e1c0d2c3c2322", 118), startTime);
        return result;
    }

    /**
     * An empty or null value yields an empty string without calling transform. Otherwise variant
     * picks transform mode 1 and its absence picks mode 0.
     */
    public final String unwrap(boolean variant, String value) {
        long startTime = SystemClock.elapsedRealtime();
        String result;
        try {
            result = !TextUtils.isEmpty(value)
                    ? variant ? HostCache.transform(1, value)
                    : HostCache.transform(0, value) : "";
        } catch (Throwable e) {
            ((TimingTracer) tracer).record(decode("255f524b404455657d5e515b7a7e44", 31), startTime);
            throw e;
        }
        ((TimingTracer) tracer).record(decode("25020f161d19083820030c06272319", 66), startTime);
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as-is. The return type
        // exists only so callers can write throw rethrow(e).
        throw (T) thrown;
    }
}
