/*
 * Supplies a serial-number string. It starts from a locally decoded default. When a StringCipher2
 * entry is registered, it replaces that default with the value from the entry's identifier source,
 * or with a decoded fallback when that value is null.
 */
package com.telriren.android;

import com.telriren.android.sdk.api.PhoneIdentifierSource;
import com.telriren.android.sdk.api.SerialNumberSource;

/**
 * 手机设备的序列号
 */
public final class SerialNumberProvider implements FlagSource {

    public final int[] flags = {91};

    @Override
    public final int[] getFlags() {
        return flags;
    }

    @Override
    public final Object get() {
        String defaultVal = decodeValue();
        LoaderEntry entry = (StringCipher2) ComponentRegistry.getComponent(StringCipher2.class);
        // With no registered entry, the default from decodeValue is returned unchanged.
        if (entry != null) {
            PhoneIdentifierSource dataLoader = entry.identifierSource;
            // A missing source or a disabled config discards the default rather than keeping it.
            if (dataLoader == null || !entry.config.enabled) {
                defaultVal = null;
            } else {
                String sn;
                try {
                    SerialNumberSource snSource = (SerialNumberSource) dataLoader;
                    sn = snSource.n2();
                } catch (Throwable th) {
                    sn = null;
                }
                defaultVal = sn;
            }
            if (defaultVal == null) {
                defaultVal = StringCipher2.decode("593d", 41);
            }
        }
        return defaultVal;
    }

    public static String decodeValue() {
        try {
            String input = "3d60";
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                int low = "0123456789abcdef".indexOf(chars[pos + 1]);
                bytes[i] = (byte) (high | low);
            }

            // An unrolled two-byte form of the chained decoding: the second byte uses the already
            // decoded first byte, and both steps mask with 0x66.
            bytes[0] = (byte) (bytes[0] ^ 0x66);
            bytes[1] = (byte) (bytes[0] ^ bytes[1] ^ 0x66);

            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
