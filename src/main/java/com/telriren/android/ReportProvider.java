/*
 * Supplies report-specific values to ProviderBase: a name, prefix, token key, request parameters,
 * extras, key bytes and the SdkConfig response class. Most values come from the inherited sdkInfo
 * or from strings produced by decode. Extras come from HelperJNI, applied to the cached entry and
 * the key bytes. The enabled flag gates getReportInfo, and putExtra copies the token from an
 * SdkConfig response into a JSON object.
 */
package com.telriren.android;

import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.rs5;

public final class ReportProvider extends ProviderBase {

    public final CacheResult cacheEntry;
    public final byte[] keyBytes;
    public final boolean enabled;

    public ReportProvider(LoaderConfig loaderConfig, CacheResult result, boolean enabled, byte[] keyBytes) {
        super(loaderConfig);
        // The array is stored by reference, so getKeyBytes returns the same array the constructor
        // received.
        this.keyBytes = keyBytes;
        cacheEntry = result;
        this.enabled = enabled;
    }

    public final void report(long timestamp, Certificate[] certificates) {
        // This uses ContextProvider's token key, not this object's getTokenKey.
        ReportHelper.report(ContextProvider.getTokenKey(), sdkInfo, timestamp, certificates);
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the seed.
    public static String decode(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] hex = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
            }
            // This is the same chaining as ConfigUpdater.decode but with 0x66 for the key and 0x40
            // for the first byte. For example, a seed of 0x66 gives key 0.
            byte key = (byte) (seed ^ 0x66);
            byte current = (byte) (bytes[0] ^ 0x40);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getName() {
        return decode("30352a3e38323e0d002b3733180d3c3d", 81);
    }

    @Override
    public final Map getParams() {
        Map params = new HashMap();
        // appId and channel are added only when non-empty, with null treated as empty, while
        // extraData is put unconditionally, even when null.
        if (!TextUtils.isEmpty(sdkInfo.appId == null ? "" : sdkInfo.appId)) {
            params.put(decode("302022372b3a26", 87), sdkInfo.appId == null ? "" : sdkInfo.appId);
        }
        params.put(decode("361b1f09120e09", 110), decode("753b3c3c3d3d3c", 70));
        if (!TextUtils.isEmpty(sdkInfo.channel == null ? "" : sdkInfo.channel)) {
            params.put(decode("2176675c497b", 1), sdkInfo.channel == null ? "" : sdkInfo.channel);
        }
        params.put(decode("212f3e00113236", 88), sdkInfo.extraData);
        return params;
    }

    @Override
    public final ReportInfo getReportInfo() {
        // When disabled, no ReportInfo is produced and callers get null.
        if (!enabled) {
            return null;
        }
        return new rs5(this, 24);
    }

    @Override
    public final String getSdkVersion() {
        return sdkInfo.sdkVersion;
    }

    @Override
    public final String getPrefix() {
        return decode("1067647f", 30);
    }

    @Override
    public final Map getExtras() {
        Map extras = new HashMap();

        if (cacheEntry != null) {
            // Native helper call 87 transforms the cached value, and the cast assumes it returns a
            // String.
            extras.put(decode("2343", 34), (String) HelperJNI.₲₵₵₵¢₵₲¢¢₵(87, new Object[]{cacheEntry.value}));
        }

        // Helper call 73 works on keyBytes, and a result that is not a String, including null,
        // leaves this entry out.
        Object userId = HelperJNI.₲₵₵₵¢₵₲¢¢₵(73, new Object[]{keyBytes});
        if (userId instanceof String) {
            // Appends a random trailing digit to the helper's string. For example, nextInt
            // -1234567 gives abs 1234567, and 1234567 % 10 = 7.
            int random = Math.abs(new SecureRandom().nextInt()) % 10;
            extras.put(decode("344052", 54), ((String) userId) + random);
        }
        return extras;
    }

    @Override
    public final byte[] getKeyBytes() {
        return keyBytes;
    }

    @Override
    public final Class getConfigClass() {
        return SdkConfig.class;
    }

    @Override
    public final void putExtra(JSONObject object, ReportCallback reportCallback) {
        if (reportCallback != null) {
            // The cast expects the SdkConfig type named by getConfigClass and sits outside the
            // try, so another callback type throws ClassCastException.
            SdkConfig sdkConfig = (SdkConfig) reportCallback;
            final String token = sdkConfig.token;
            if (!TextUtils.isEmpty(token)) {
                try {
                    // If JSONObject.put fails, the error is swallowed and object is left without
                    // the token.
                    object.put(decode("225a", 60), token);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    @Override
    public final String getTokenKey() {
        return decode("2141504c555a52454d565111105c474141090e575647545c", 54);
    }

}
