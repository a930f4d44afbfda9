package com.telriren.android;

public class StringDecoder2 {
    // Hex-decodes the embedded bytes, then undoes their chained XOR.
    public static String decode() {
        try {
            char[] hexChars = new char[]{'7', '9', '6', '1', '1', '7', '1', '7', '5', '7', '0', 'b', '1', '7', '1', '3', '5', 'd', '0', '2', '1', '7', '1', '1', '4', '2', '4', '3', '5', '7', '0', 'b', '1', '7', '1', '3', '1', '4', '5', 'e', '0', '2', '1', '7', '1', '1', '1', '7', '1', '0', '1', '2', '0', '3', '0', '0', '0', '5', '7', '6', '7', 'c', '0', 'a', '0', '3', '7', '3', '6', '1', '1', '5', '0', '1', '0', '1', '1', '1'};
            // 78 hex characters give 39 bytes, so this size must change along with the character
            // data.
            byte[] bytes = new byte[39];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[(i * 2) + 1]));
            }
            byte prev = (byte) (bytes[0] ^ 39);
            bytes[0] = prev;
            for (int i2 = 1; i2 < bytes.length; i2++) {
                // Each byte depends on every byte before it, so one wrong hex character corrupts
                // the rest of the string.
                prev = (byte) (bytes[i2] ^ prev ^ 23);
                bytes[i2] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
