package com.telriren.android;

import android.util.Base64;

import java.util.Locale;

public final class GeoPoint {

    public final double         latitude;

    public final double         longitude;

    public final String         payload;

    public GeoPoint(String payload, double latitude, double longitude) {

        this.payload = payload;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static GeoPoint fromCoordinates(double latitude, double longitude, int precision) {

        final String format = decode("4846", 109) + precision + decode("0b", 109);

        // Locale.US keeps the output independent of the device locale.
        final String lat = String.format(Locale.US, format, latitude);
        final String lng = String.format(Locale.US, format, longitude);
        final String payload = decode("1f775a", 66) + lat + decode("32", 54) + lng;

        return new GeoPoint(
            decode("1f3914102e2e272116056841", 12) + Base64.encodeToString(Bytes.toBytes(payload), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP),
            latitude,
            longitude
        );
    }

    // Hex-decodes the input and unmasks it with a chained XOR derived from the key.
    public static String decode(final String hex, final int key) {

        try {

            // Shift binds tighter than XOR: (6 << 4) ^ 13 = 96 ^ 13 = 109.
            final int adler = 6 << 4 ^ 0x0d;
            // For example, key 109 gives mask 109 ^ 32 = 77.
            final byte mask = (byte) (key ^ 0x20);

            final int len = hex.length() / 2;
            final char[] ary = hex.toCharArray();
            final byte[] out = new byte[len];

            for (int i = 0; i < len; i++) {
                out[i] = (byte)(("0123456789abcdef".indexOf(ary[i * 2]) << 4) | "0123456789abcdef".indexOf(ary[i * 2 + 1]));
            }

            // Empty input fails here on out[0], and the catch returns an empty string.
            byte prev = out[0] ^= adler;

            for (int i = 1; i < len; i++) {
                // Each byte depends on the previous decoded byte, so the bytes must be processed
                // in order.
                prev = (byte)(out[i] ^ prev ^ mask);
                out[i] = prev;
            }

            return new String(out, "UTF-8");
        }
        catch (Exception e) {
            return "";
        }
    }
}
