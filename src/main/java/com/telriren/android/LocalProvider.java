/*
 * Runs a check request, caches what it returns, and turns either the fresh or the stored outcome
 * into a ProviderResult. fetchResult sends the request through CacheResult and writes the returned
 * data into preferences and a cache entry. It wraps either the built JSON or an error code in an
 * ErrorFactory. resolve(checkRequest, errorFactory) parses an ErrorFactory's data and, when
 * useLocalToken is set, falls back to the stored token through loadToken and
 * resolve(checkRequest); fetch reads the stored JSON, preferring an unexpired cache entry. Each
 * method except decode records on config the time elapsed since its start, under a key chosen by
 * the exit path taken.
 */
package com.telriren.android;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public final class LocalProvider extends ProviderBase {
    public LocalProvider(ProviderConfig providerConfig) {
        super(providerConfig);
    }

    /**
     * Converts every outcome into an ErrorFactory, including thrown exceptions: the success code
     * gives one holding the built JSON, other codes give internal errors 1003 or 1004, and any
     * throwable gives 1002. Each branch only picks a timing key and mask, and the single record
     * after the try writes it, so each exit records one timing entry.
     */
    @Override // com.telriren.android.ProviderBase
    public final ErrorFactory fetchResult(CheckRequest checkRequest, byte[] bArr) {
        Context context = ContextProvider.getContext();
        // elapsedRealtime is monotonic, so changing the device clock does not distort the measured
        // durations.
        long timeMsec = SystemClock.elapsedRealtime();
        ErrorFactory errorFactory;
        String timingKey;
        int timingMask;
        try {
            CacheEntry2 cacheEntry2 = checkRequest.keyName;
            // When the request carries no key entry, one is derived from its loader context.
            if (cacheEntry2 == null) {
                cacheEntry2 = CacheEntry2.decode(checkRequest.loaderContext);
            }
            boolean z = false;
            // Any failure in this check is swallowed and leaves the flag false, so the request
            // still runs with the flag off.
            try {
                z = ReadyFlag.decode(cacheEntry2, BuildInfo.decode("443a353720", 110), new int[]{117});
            } catch (Throwable unused) {
            }
            // The cast needs an InitCheckRequest; any other subclass throws ClassCastException,
            // which the outer catch turns into error 1002.
            InitOptions options = ((InitCheckRequest) checkRequest).stateRef.options;
            InitResponse run = new CacheResult(checkRequest.loaderContext, options, z, bArr).decode(config);
            ((TimingRecorder) config).record(decode("32110c162a2c0f1f0b0d1c", 91), timeMsec);
            String str = run.code;
            // The hash test is only a cheap prefilter; equals confirms the match, because
            // different strings can share a hash.
            int hashCode = str.hashCode();
            if (hashCode == 47664 && str.equals(decode("712b2b", 107))) {
                Object o = run.data;
                // A success code without data is reported as internal error 1100 instead of being
                // dereferenced.
                if (o == null) {
                    String str3 = decode("6142072636292864792a637935303932363d72", 112);
                    errorFactory = ErrorFactory.createInternalError(1100, String.format(Locale.US, ErrorFactory.decode("5e6a54545049481f1446514c4c0d5f5407", 93), str3));
                    timingKey = "330f0d07051e";
                    timingMask = 88;
                } else {
                    IDataUpdater iDataUpdater = (IDataUpdater) o;
                    CacheConfig cacheConfig = iDataUpdater.cacheConfig;
                    String str4 = run.token;
                    // The timeout is stored only when the response has a cache configuration. It
                    // goes under a key built from a fixed prefix and the encoded loader-context
                    // prefix and value, scaled by 1000 in long arithmetic, so a timeout of 60
                    // stores 60000.
                    if (cacheConfig != null) {
                        LoaderContext loaderContext = checkRequest.loaderContext;
                        Context context1 = ContextProvider.getContext();
                        long timeout = cacheConfig.timeout * 1000L;
                        String keyPrefix = SettingsReader.decode("7b2d74723d72663f", 48);
                        String format = new StringBuilder()
                                .append(loaderContext.prefix)
                                .append(SettingsReader.decode("22", 92))
                                .append(loaderContext.value)
                                .toString();
                        PreferenceStore.putLong(context1, keyPrefix + SettingsReader.decode("22", 115) + KeyEncoder.encode(format), timeout);
                    }
                    String str6 = iDataUpdater.hint;
                    String str7 = iDataUpdater.label;
                    Context context2 = ContextProvider.getContext();
                    // Empty values are skipped, so an earlier stored hint or label survives.
                    if (!TextUtils.isEmpty(str6)) {
                        PreferenceStore.putString(context2, ProviderBase.decode("0d366f6a25697f3320", 84), str6);
                    }
                    if (!TextUtils.isEmpty(str7)) {
                        PreferenceStore.putString(context2, ProviderBase.decode("0d461f1f5b5b", 36), str7);
                    }
                    long timeMsec2 = SystemClock.elapsedRealtime();
                    Object[] args = new Object[0];
                    // Holding the HelperJNI class lock keeps this call from running alongside
                    // other code synchronized on that class; its own duration is recorded under a
                    // separate key.
                    synchronized (HelperJNI.class) {
                        HelperJNI.₲₵₵₵¢₵₲¢¢₵(80, args);
                    }
                    ((TimingRecorder) config).record(ClientInfo.decode("683e2f3e2e2a1218373936131a2824313d1a1e2e2e", 50), timeMsec2);
                    // The error is read only after the HelperJNI call, and an empty error is the
                    // only path that builds and caches the JSON payload.
                    String error = iDataUpdater.getError();
                    if (TextUtils.isEmpty(error)) {
                        String name = iDataUpdater.name;
                        String str8 = iDataUpdater.version;
                        int i = iDataUpdater.code;
                        String str9 = ProviderResult.decode("3f1f1818191918", 121);
                        String str10 = ProviderResult.decode("5969594f49594f", 50);
                        // The payload holds the updater's name, version and code, two fixed
                        // strings, a constant 0 and the response token; HashMap keeps no key
                        // order, so the field order of the JSON text is not fixed.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(ProviderResult.decode("6c57676f4b5d465a5d", 33), str9);
                        map.put(ProviderResult.decode("7e677872775b51", 1), name);
                        map.put(ProviderResult.decode("6b3f31312724322a360a1d", 77), str8);
                        map.put(ProviderResult.decode("78666765454d71606a", 0), i);
                        map.put(ProviderResult.decode("6941464c", 48), 0);
                        map.put(ProviderResult.decode("67070d", 100), str10);
                        map.put(ProviderResult.decode("7924363f3b33040524342b2a", 79), str4);
                        String jSONObject = new JSONObject(map).toString();
                        // With the write time T and the three-day fallback, fetch accepts this
                        // entry until T plus 259200000 minus 600000 ms.
                        long currentTimeMillis2 = System.currentTimeMillis();
                        // Without a cache configuration the entry lives for three days.
                        long j = cacheConfig == null ? 259200000L : cacheConfig.timeout * 1000L;
                        // The same JSON is stored twice: once as a cache entry carrying a
                        // timestamp and a TTL, and once through the context-based write with only
                        // a timestamp.
                        SettingsReader.write(new CacheEntry(jSONObject, currentTimeMillis2, j), checkRequest.loaderContext);
                        SettingsReader.write(context, checkRequest.loaderContext, jSONObject, System.currentTimeMillis());
                        ConfigUpdater.instance.clear(context);
                        if (!TextUtils.isEmpty(iDataUpdater.extra)) {
                            PreferenceStore.putString(context, decode("35085157020915", 88), iDataUpdater.extra);
                        }
                        errorFactory = new ErrorFactory(jSONObject);
                        timingKey = "33787a707269";
                        timingMask = 47;
                    } else {
                        // Only the JSON payload goes uncached here; the timeout, hint and label
                        // written above stay stored.
                        errorFactory = ErrorFactory.createInternalError(1100, String.format(Locale.US, ErrorFactory.decode("5e6a54545049481f1446514c4c0d5f5407", 93), error));
                        timingKey = "33393b313328";
                        timingMask = 110;
                    }
                }
            } else if (hashCode == 47944 && str.equals(decode("714243", 11))) {
                // This code removes the stored data for this loader context through ClientInfo and
                // SettingsReader before returning 1003 with the response message.
                LoaderContext loaderContext = checkRequest.loaderContext;
                ClientInfo.remove(context, loaderContext.prefix, loaderContext.value);
                SettingsReader.clear(context, checkRequest.loaderContext);
                errorFactory = ErrorFactory.createInternalError(1003, String.format(Locale.US, ErrorFactory.decode("4a7870002c7e69747435676c3f", 101), run.message));
                timingKey = "3352505a5843";
                timingMask = 5;
            } else if (hashCode == 53430 && str.equals(decode("777a7c", 60))) {
                // Error 1004 leaves all stored data untouched.
                errorFactory = ErrorFactory.createInternalError(1004, String.format(Locale.US, ErrorFactory.decode("5f784d595e51541d125b5a5a4304505b08", 82), run.message));
                timingKey = "334c4e44465d";
                timingMask = 27;
            } else {
                // Unknown codes also give 1003, but unlike the branch above they leave stored data
                // in place.
                errorFactory = ErrorFactory.createInternalError(1003, String.format(Locale.US, ErrorFactory.decode("4a7870002c7e69747435676c3f", 101), run.message));
                timingKey = "332022282a31";
                timingMask = 119;
            }
        } catch (Throwable th) {
            try {
                // If even building the 1002 error throws, a separate timing key is recorded and
                // that throwable propagates to the caller.
                errorFactory = ErrorFactory.createInternalError(1002, String.format(Locale.US, ErrorFactory.decode("4542786a717470222c7e69747435676c3f", 101), th.getMessage()));
            } catch (Throwable th2) {
                ((TimingRecorder) config).record(decode("33797b717368", 46), timeMsec);
                throw th2;
            }
            timingKey = "333a3832302b";
            timingMask = 109;
        }
        ((TimingRecorder) config).record(decode(timingKey, timingMask), timeMsec);
        return errorFactory;
    }

    /**
     * Synchronized on this instance. It returns the cache entry's token for the loader context, or
     * null both when reading throws and when no entry exists, and each case is recorded under its
     * own timing key.
     */
    public final synchronized String loadToken(CheckRequest checkRequest) {
        long timeMsec = SystemClock.elapsedRealtime();
        CacheEntry from;
        try {
            from = SettingsReader.decode(checkRequest.loaderContext);
        } catch (Throwable th) {
            ((TimingRecorder) config).record(decode("26647750486b646e4f4b715741454e6e6e716d", 38), timeMsec);
            return null;
        }
        if (from == null) {
            ((TimingRecorder) config).record(decode("265b486f77545b5170744e687e7a7151514e52", 25), timeMsec);
            return null;
        }
        String str3 = from.token;
        ((TimingRecorder) config).record(decode("26140720381b141e3f3b012731353e1e1e011d", 86), timeMsec);
        return str3;
    }

    /** Decodes a hex string whose bytes are chained with XOR. */
    public static String decode(String s, int i) {
        try {
            // An odd trailing character is ignored, and only lowercase hex digits map to their
            // values.
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // With i of 0x40 the key is 0, so input bytes 41 and 05 come out as 00 and then 05,
            // because each output byte is the input XOR the previous output XOR the key.
            byte key = (byte) (i ^ 0x40);
            byte current = (byte) (bytes[0] ^ 0x41);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ key);
                bytes[index] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns one field of the stored JSON for the loader context, or the raw stored string when
     * that string is not parseable JSON with the field. It returns null or "" when nothing is
     * stored.
     */
    @Override // com.telriren.android.ProviderBase
    public final String fetch(CheckRequest checkRequest, Context context) {
        long timeMsec = SystemClock.elapsedRealtime();
        String str2;
        boolean empty;
        try {
            CacheEntry from = SettingsReader.decode(checkRequest.loaderContext);
            // Cached entries are treated as expired ten minutes before their end.
            if (from != null && System.currentTimeMillis() <= from.lastReviewTime + from.ttl - 600000L) {
                str2 = from.token;
            } else {
                str2 = null;
            }
            if (TextUtils.isEmpty(str2)) {
                str2 = SettingsReader.read(context, checkRequest.loaderContext);
            }
            empty = TextUtils.isEmpty(str2);
        } catch (Throwable th) {
            ((TimingRecorder) config).record(decode("265e4d6a72515e5455514b6268415e727e5e5751", 28), timeMsec);
            throw th;
        }
        // An empty result is returned as-is, so callers may receive either null or "".
        if (empty) {
            ((TimingRecorder) config).record(decode("265340677f5c5359585c466f654c537f73535a5c", 17), timeMsec);
            return str2;
        }
        String string;
        try {
            // getString throws when the text is not JSON or lacks the field, and that case returns
            // the raw stored string rather than failing.
            string = new JSONObject(str2).getString(decode("3518070d08242e", 67));
        } catch (Throwable th) {
            ((TimingRecorder) config).record(decode("26697a5d4566696362667c555f76694549696066", 43), timeMsec);
            return str2;
        }
        ((TimingRecorder) config).record(decode("265c4f6870535c56575349606a435c707c5c5553", 30), timeMsec);
        return string;
    }

    /**
     * Builds a ProviderResult from the stored token. It tries the cache entry first, then the
     * context-stored entry, and gives a 1006 failure result when neither yields a token that
     * parses.
     */
    @Override // com.telriren.android.ProviderBase
    public final ProviderResult resolve(CheckRequest checkRequest) {
        long timeMsec = SystemClock.elapsedRealtime();
        ProviderResult providerResult;
        String timingKey;
        int timingMask;
        try {
            Context context = ContextProvider.getContext();
            String loadToken = loadToken(checkRequest);
            if (TextUtils.isEmpty(loadToken)) {
                // A non-empty token found here is written back as a cache entry with a fresh
                // timestamp and a three-day TTL, so the next loadToken finds it directly.
                CacheEntry from = SettingsReader.readEntry(context, checkRequest.loaderContext);
                if (from != null) {
                    loadToken = from.token;
                    if (!TextUtils.isEmpty(loadToken)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SettingsReader.write(new CacheEntry(loadToken, currentTimeMillis, 259200000L), checkRequest.loaderContext);
                    }
                }
            }
            if (TextUtils.isEmpty(loadToken)) {
                String message = ErrorMessages.decode("204a24296566696342467c33286969606620", 16);
                // SettingsReader.write records code 1006 and the message for this loader context,
                // and its return value becomes the result's token.
                String token = SettingsReader.write(ContextProvider.getContext(), checkRequest.loaderContext, 1006, message);
                providerResult = new ProviderResult(ProviderResult.decode("3f525555545455", 52), token, "", 0, 1006, message, "");
                timingKey = "266172544161686e62555475657a7b";
                timingMask = 35;
            } else {
                long timeMsec2 = SystemClock.elapsedRealtime();
                ProviderResult decoded;
                String parseKey;
                int parseMask;
                try {
                    // A parse failure produces the same 1006 result as a missing token,
                    // distinguished only by the timing key recorded.
                    decoded = ProviderResult.decode(loadToken);
                    parseKey = "317d7f6d7a4a4e6e67616d4c4d7f73666a5b5b7a6a7574";
                    parseMask = 44;
                } catch (Throwable unused) {
                    decoded = null;
                    parseKey = "3102001205353111181e123332000c1915242405150a0b";
                    parseMask = 83;
                }
                ((TimingRecorder) config).record(decode(parseKey, parseMask), timeMsec2);
                if (decoded != null) {
                    providerResult = decoded;
                    timingKey = "26687b5d486861676b5c5d7c6c7372";
                    timingMask = 42;
                } else {
                    String message = ErrorMessages.decode("204a24296566696342467c33286969606620", 16);
                    String token = SettingsReader.write(ContextProvider.getContext(), checkRequest.loaderContext, 1006, message);
                    providerResult = new ProviderResult(ProviderResult.decode("3f525555545455", 52), token, "", 0, 1006, message, "");
                    timingKey = "260e1d3b2e0e07010d3a3b1a0a1514";
                    timingMask = 76;
                }
            }
        } catch (Throwable th) {
            ((TimingRecorder) config).record(decode("267e6d4b5e7e77717d4a4b6a7a6564", 60), timeMsec);
            throw th;
        }
        ((TimingRecorder) config).record(decode(timingKey, timingMask), timeMsec);
        return providerResult;
    }

    /**
     * Parses the ErrorFactory's data only when it carries no error. Otherwise, or when parsing
     * fails, it uses the stored token if useLocalToken is set, or else converts the error into a
     * result.
     */
    @Override // com.telriren.android.ProviderBase
    public final ProviderResult resolve(CheckRequest checkRequest, ErrorFactory errorFactory) {
        long timeMsec = SystemClock.elapsedRealtime();
        ProviderResult providerResult;
        String timingKey;
        int timingMask;
        try {
            ProviderResult decoded = null;
            if (errorFactory.error == null) {
                String string = errorFactory.data;
                long timeMsec2 = SystemClock.elapsedRealtime();
                String parseKey;
                int parseMask;
                try {
                    decoded = ProviderResult.decode(string);
                    parseKey = "317d7f6d7a4a4e6e67616d4c4d7f73666a5b5b7a6a7574";
                    parseMask = 44;
                } catch (Throwable unused) {
                    decoded = null;
                    parseKey = "3102001205353111181e123332000c1915242405150a0b";
                    parseMask = 83;
                }
                ((TimingRecorder) config).record(decode(parseKey, parseMask), timeMsec2);
            }
            if (decoded != null) {
                providerResult = decoded;
                timingKey = "207c7c687d5f4e6f7f6061";
                timingMask = 57;
            } else if (useLocalToken) {
                // This fallback may itself end in the 1006 failure result when no usable stored
                // token exists.
                providerResult = resolve(checkRequest);
                timingKey = "2074746075574667776869";
                timingMask = 49;
            } else {
                // Reached also when data was present but failed to parse; in that case
                // errorFactory.error is null and is passed on as is.
                providerResult = ProviderResult.fromError(checkRequest.loaderContext, errorFactory.error);
                timingKey = "2047475346647554445b5a";
                timingMask = 2;
            }
        } catch (Throwable th) {
            ((TimingRecorder) config).record(decode("2048485c496b7a5b4b5455", 13), timeMsec);
            throw th;
        }
        ((TimingRecorder) config).record(decode(timingKey, timingMask), timeMsec);
        return providerResult;
    }
}
