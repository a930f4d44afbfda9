/*
 * Holds an issued token with its issue time, expiry time and a persistent flag. The three-argument
 * constructor leaves persistent false, and the four-argument one sets it true and ignores its int.
 * The copy constructor carries all four fields over. toString joins issuedAt and token with the
 * decoded separator.
 */
package com.telriren.android;

public final class TokenRecord {

    public final String token;
    public final long issuedAt;
    /**
     * This field is not final, so it can change after construction.
     */
    public boolean persistent = false;
    public final long expiresAt;

    public TokenRecord(String token, long issuedAt, long expiresAt) {
        this.token = token;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
    }

    public TokenRecord(TokenRecord other) {
        this.token = other.token;
        this.issuedAt = other.issuedAt;
        this.persistent = other.persistent;
        this.expiresAt = other.expiresAt;
    }

    // Decodes the separator from its hex, XOR-chained form.
    public static String separator() {
        try {
            char[] hex = {'5', '8', '6', 'd'};
            byte[] bytes = new byte[2];
            for (int i = 0; i < 2; i++) {
                int pos = i * 2;
                int high = "0123456789abcdef".indexOf(hex[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[pos + 1]) | high);
            }
            // The first raw byte is XORed with 0x7c, and the second with the decoded first byte
            // and 0x6d.
            bytes[0] ^= 0x7c;
            bytes[1] = (byte) (bytes[0] ^ bytes[1] ^ 0x6d);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String toString() {
        // expiresAt and persistent are left out of the string form.
        return issuedAt + separator() + token;
    }

    public TokenRecord(String token, long issuedAt, long expiresAt, int unused) {
        this.token = token;
        this.issuedAt = issuedAt;
        this.expiresAt = expiresAt;
        persistent = true;
    }

}
