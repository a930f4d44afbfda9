/*
 * Abstract Binder base for RemoteInterface whose descriptor() builds its string on each call with
 * the same hex and chained XOR scheme as DrmIdentifierProvider.decode, using a fixed first-byte
 * mask 0x1d and a chain value 0x58.
 */
package com.telriren.android;

import android.os.Binder;

public abstract class RemoteServiceStub extends Binder implements RemoteInterface {
    public static String descriptor() {
        try {
            // 44 hex characters decode to 22 bytes.
            char[] encoded = new char[]{'7', 'e', '5', '4', '5', 'a', '1', 'b', '1', '9', '4', '7', '4', '4', '4', '1', '5', 'e', '0', '5', '0', '5', '5', 'f', '4', '8', '5', '5', '5', '5', '1', '2', '3', 'f', '4', '2', '7', 'f', '4', '8', '7', '5', '5', '5'};
            int len = encoded.length / 2;
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int hiIndex = "0123456789abcdef".indexOf(encoded[i * 2]);
                bytes[i] = (byte) ((hiIndex << 4) | ("0123456789abcdef".indexOf(encoded[i * 2 + 1])));
            }
            int mask = 0x1d;
            int xor = 0x58;
            bytes[0] = (byte) (bytes[0] ^ mask);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i - 1] ^ bytes[i] ^ xor);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) { return ""; }
    }

    public static final int CODE = 0;

}
