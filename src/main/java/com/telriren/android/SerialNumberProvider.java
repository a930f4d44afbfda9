/*
 * Returns a serial string under type code 86. It starts from a built-in two-byte default. When
 * ServiceLocator has a StringCipher2 component, the value comes from its PhoneSerialSource if the
 * component's config is enabled, or otherwise from a second decoded constant.
 */
package com.telriren.android;

import com.telriren.android.sdk.api.PhoneIdentifierSource;
import com.telriren.android.sdk.api.PhoneSerialSource;

public final class SerialNumberProvider implements IdSupplier {

    public final int[] typeCodes = new int[]{
            86
    };

    /**
     * Same scheme with the loop unrolled for two bytes: the first byte is XORed with 0x4a, and the
     * second with the first and 0x5c.
     */
    public static String fallbackId() {
        try {
            char[] encoded = new char[]{'1', '1', '5', 'a'};
            byte[] decoded = new byte[2];
            for (int i = 0; i < 2; i++) {
                int hiIndex = "0123456789abcdef".indexOf(encoded[i * 2]);
                decoded[i] = (byte) ((hiIndex << 4) | ("0123456789abcdef".indexOf(encoded[i * 2 + 1])));
            }
            int mask = 0x4a;
            int xor = 0x5c;
            decoded[0] = (byte) (decoded[0] ^ mask);
            decoded[1] = (byte) (decoded[0] ^ decoded[1] ^ xor);
            return new String(decoded, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final Object get() {
        String serial = fallbackId();
        // Cast to StringCipher2, then typed as SdkComponent, so StringCipher2 must extend it.
        SdkComponent config = (StringCipher2) ServiceLocator.locate(StringCipher2.class);
        if (config != null) {
            PhoneIdentifierSource reader = config.source;
            String maybeSerial = null;
            if (reader != null && config.config.enabled) {
                try {
                    // A source that is not a PhoneSerialSource throws ClassCastException here,
                    // which is caught and leaves maybeSerial null.
                    maybeSerial = ((PhoneSerialSource) reader).readSerial();
                } catch (Throwable ignored) {
                }
            }
            if (maybeSerial != null) {
                serial = maybeSerial;
            } else {
                // Once a component is registered, fallbackId's value is never returned, even when
                // reading is disabled or fails.
                serial = StringCipher2.decode("596a", 126);
            }
        }
        return serial;
    }

    @Override
    public final int[] getTypeCodes() {
        return this.typeCodes;
    }
}
