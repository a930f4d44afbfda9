package com.telriren.android;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Returns null when the request passes, otherwise a CheckResult whose code tells the failure
 * apart: 1100 for a wrong request type, 1000 for missing or expired data, 1005 for a bad status.
 */
public class DeviceChecker extends BaseChecker {

    // Hex-encoded bytes decoded with a chained XOR.
    public static String decodeTag() {
        try {
            char[] hexChars = {'5', '2', '5', 'f', '6', 'd', '5', 'f', '1', 'e', '2', 'c', '6', 'f', '6', 'd', '6', 'b', '7',
                    'b', '6', 'd', '3', 'e', '2', 'e', '6', '6', '6', '0', '6', 'b', '6', '5', '6', '3', '7', 'a', '3',
                    'f', '3', 'f', '7', 'a', '7', '9', '6', '9', '7', '1', '7', '6', '7', 'a', '7', 'b', '3', 'e', '1',
                    'e', '5', 'f', '6', 'd', '5', 'f', '1', 'e', '3', 'f', '6', 'a', '7', '6', '7', '7', '7', '0', '6',
                    '9', '6', '5', '2', '8', '2', 'e', '6', '1', '6', 'c', '7', '7', '7', 'c', '7', '0', '6', '1', '3',
                    '7'};
            byte[] chars = new byte[50];
            for (int i = 0; i < 50; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]) << 4;
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                chars[i] = (byte) (high | low);
            }
            byte xorKey = 0x6d;

            // Each byte is unmasked with the previous decoded byte, so decoding must run front to
            // back. The first byte is first flipped by 1.
            chars[0] ^= 1;
            byte prev = chars[0];
            for (int i = 1; i < chars.length; i++) {
                chars[i] = (byte) (chars[i] ^ prev ^ xorKey);
                prev = chars[i];
            }
            return new String(chars, "UTF-8");
        } catch (Exception e) {
            // Any failure yields an empty tag instead of an exception.
            return "";
        }
    }

    @Override
    public final CheckResult check(CheckRequest request, CheckContext context) {
        if (!(request instanceof DeviceRequest)) {
            return new CheckResult(1100, String.format(Locale.US, CheckResult.decode("3b7c4242465f5e090250475a5a1b494211", 60), decodeTag()), false);
        }
        DeviceRequest r = (DeviceRequest) request;
        boolean loading = false;
        if (context.loaderEnabled) {
            // The loading flag is read under loadLock, so it is seen consistently with the thread
            // that sets it.
            synchronized (r.loadLock) {
                loading = r.loading;
            }
        }
        // A running load is finished first so checkDevice sees its result. Otherwise, with caching
        // on, a load starts only when no cached text exists.
        if (loading) {
            r.finishLoad();
        } else if (context.cacheEnabled) {
            if (r.slot.value == null || TextUtils.isEmpty(r.slot.value.text)) {
                r.startLoad();
            }
        }
        CheckResult cr = checkDevice(r);
        if (cr != null) {
            return cr;
        }
        // An entry counts as expired once expiresAt is at or before now. With caching on, it is
        // reloaded and rechecked once before expiry is reported.
        if (context.remoteEnabled && r.slot.value != null && r.slot.value.expiresAt <= System.currentTimeMillis()) {
            if (context.cacheEnabled) {
                r.startLoad();
                cr = checkDevice(r);
                if (cr != null) {
                    return cr;
                }
            }
            if (r.slot.value != null && r.slot.value.expiresAt <= System.currentTimeMillis()) {
                String text = r.slot.text;
                // A null slot text is formatted as an empty string.
                if (text == null) {
                    text = "";
                }
                return new CheckResult(1000, String.format(CheckResult.decode("2f6240465640130557405d5d1c4e257d48595b57410403515741414b5a5d484d024b16", 59), text), false);
            }
        }
        return null;
    }

    public static CheckResult checkDevice(DeviceRequest r) {
        // A missing entry or empty text gives 1000. Status 0 passes with null, and any other
        // status gives 1005 with the flag set true.
        if (r.slot.value == null || TextUtils.isEmpty(r.slot.value.text)) {
            String text = r.slot.text;
            if (text == null) {
                text = "";
            }
            return new CheckResult(1000, String.format(CheckResult.decode("2f7052544452011745524f4f0e5c377a4f565f0b114345535359484f5a5f105904", 41), text), false);
        }
        CacheEntry2 cacheEntry = r.slot.value;
        if (cacheEntry != null && cacheEntry.status == 0) {
            return null;
        }
        return new CheckResult(1005, CheckResult.decode("2f4e6c6a7a6c3f297b6c71713062184a7f6b6c63662f3f77716d7c6774752c", 23), true);
    }
}
