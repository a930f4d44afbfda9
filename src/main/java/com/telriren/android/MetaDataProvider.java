/*
 * Reports the names of the application's manifest meta-data keys as one joined string, and tags
 * the result with flag id 212 through getFlags.
 */
package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

public final class MetaDataProvider extends BaseProvider {

    /**
     * These are the ids this provider reports from getFlags().
     */
    public final int[] keys = {212};

    public MetaDataProvider(Context context) {
        super(context);
    }

    @Override
    public final Object get() {
        Context ctx = context;
        try {
            // metaData is null when the manifest declares none. The resulting exception is caught
            // and get returns null. This local keys hides the keys field.
            Set<String> keys = ctx.getApplicationInfo().metaData.keySet();
            if (keys != null) {
                String joinKey = decodeSeparator();
                return TextUtils.join(joinKey, keys);
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final int[] getFlags() {
        // Returns the field itself, so a caller that changes the array changes what later calls
        // see.
        return keys;
    }

    // Hex-decodes and XOR-unmasks the separator used to join the meta-data keys
    public static String decodeSeparator() {
        // enc holds a single byte, so the chaining loop never runs and only the first XOR with 4
        // applies. Any failure returns an empty string.
        try {
            char[] enc = {'2', '7'};
            byte[] buf = new byte[enc.length / 2];
            for (int i = 0; i < buf.length; i++) {
                int hi = "0123456789abcdef".indexOf(enc[i * 2]);
                int lo = "0123456789abcdef".indexOf(enc[i * 2 + 1]);
                buf[i] = (byte) ((hi << 4) | lo);
            }

            int xorKey = 4;
            buf[0] ^= xorKey;
            for (int i = 1; i < buf.length; i++) {
                buf[i] ^= buf[i - 1] ^ xorKey;
            }
            return new String(buf, "UTF-8");
        } catch (Exception ignore) {
            return "";
        }
    }
}
