/*
 * Supplies a serial-style identifier under flag code 101. get starts from a locally decoded
 * fallback and keeps it when no SnServiceHolder is registered. With a holder, it asks the holder's
 * source for the value only when a source exists and the options allow it; a refusal, a thrown
 * error or a null result is replaced by a second decoded fallback.
 */
package com.telriren.android;

import com.telriren.android.sdk.api.PhoneIdentifierSource;
import com.telriren.android.sdk.api.SnIdentifierSource;

public final class SdkIdSupplier implements FlagSource {
    public final int[] codes = new int[]{101};

    // Decodes the value returned when no holder is registered.
    public static String fallbackValue() {
        try {
            char[] cs = {'5', '1', '2', 'f'};
            byte[] bs = new byte[2];
            for (int i = 0; i < 2; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(cs[pos]) << 4;
                bs[i] = (byte) ("0123456789abcdef".indexOf(cs[pos + 1]) | high);
            }
            // Order matters: bs[0] is XORed with 0xa in place first, and that new value then feeds
            // into bs[1] together with 0x29.
            bs[1] = (byte) ((bs[0] ^= 0xa) ^ bs[1] ^ 0x29);
            return new String(bs, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        String deviceId = fallbackValue();
        ServiceHolder holder = (SnServiceHolder) ServiceLocator.find(SnServiceHolder.class);
        if (holder != null) {
            PhoneIdentifierSource source = holder.source;
            if (source != null && holder.options.snAllowed) {
                try {
                    // The cast assumes the source is an SnIdentifierSource; a ClassCastException
                    // lands in the Throwable handler like any other failure.
                    deviceId = ((SnIdentifierSource) source).n6();
                } catch (Throwable e) {
                    deviceId = null;
                }
            } else {
                deviceId = null;
            }
            // Covers a null from n6 as well as the nulls set on error or refusal.
            if (deviceId == null) {
                deviceId = SnServiceHolder.decode("5932", 38);
            }
        }
        return deviceId;
    }

    @Override
    public final int[] getFlags() {
        return codes;
    }
}
