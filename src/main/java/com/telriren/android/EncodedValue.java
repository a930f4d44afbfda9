/*
 * Converts a built-in hex string into text: hex digit pairs become bytes, a chained XOR pass runs
 * over them, and the bytes are read as UTF-8, with any exception giving an empty string.
 */
package com.telriren.android;

/**
 * 解码内置的编码字符串
 */
public final class EncodedValue {
    public static String decode() {
        try {
            char[] h = {'0', '3', '0', 'f', '5', '2', '4', 'd', '5', 'c', '1', 'c', '5', 'a', '1', '1', '1', 'b', '1', '2', '5', 'c', '4', '1', '5', '3'};
            byte[] b = new byte[h.length / 2];
            for (int i = 0; i < b.length; i++) {
                int high = "0123456789abcdef".indexOf(h[2*i]) << 4;
                b[i] = (byte) (high | "0123456789abcdef".indexOf(h[2*i+1]));
            }
            b[0] ^= 0x2c;
            for (int i = 1; i < b.length; i++) {
                // Each byte is XORed with the byte before it, which is already decoded, and a
                // constant, so the loop must run left to right.
                b[i] = (byte) (b[i] ^ b[i-1] ^ 0x50);
            }
            return new String(b, "UTF-8");
        } catch (Exception e) { return ""; }
    }
}
