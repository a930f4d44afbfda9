/*
 * Encodes bytes as Base64 text using a 64-byte alphabet supplied by the caller, either
 * STANDARD_ALPHABET or the URL-safe one that swaps '+' and '/' for '-' and '_'. Full three-byte
 * groups become four characters each, and a trailing one or two bytes are padded out to four
 * characters. The result is always a multiple of four characters long.
 */
package unnamed;

import kotlin.text.Charsets;

public abstract class Base642 {
    public static final byte[] STANDARD_ALPHABET;
    public static final byte[] URL_SAFE_ALPHABET;

    public static final String encode(byte[] input, byte[] alphabet) {
        // Both getClass calls throw NullPointerException on null arguments before any work is
        // done.
        input.getClass();
        alphabet.getClass();
        // Rounds the length up to whole groups: 4 input bytes give (4 + 2) / 3 * 4 = 8 output
        // bytes, and an empty input gives 0, so the method returns an empty string.
        byte[] output = new byte[(input.length + 2) / 3 * 4];
        // Length of the prefix made of whole three-byte groups; for 4 bytes this is 3, leaving 1
        // byte for the padded tail.
        int fullLength = input.length - input.length % 3;
        int inIndex = 0;
        int outIndex = 0;

        while (inIndex < fullLength) {
            byte first = input[inIndex];
            int thirdIndex = inIndex + 2;
            byte second = input[inIndex + 1];
            inIndex += 3;
            byte third = input[thirdIndex];
            // Masking with 0xff before shifting stops sign extension of negative bytes, which
            // would otherwise produce a negative index into the alphabet. Worked example: "Man"
            // (0x4D 0x61 0x6E) gives indices 19, 22, 5 and 46, which are the characters T, W, F
            // and u.
            output[outIndex] = alphabet[(first & 0xff) >> 2];
            output[outIndex + 1] = alphabet[(first & 3) << 4 | (second & 0xff) >> 4];
            int lastIndex = outIndex + 3;
            output[outIndex + 2] = alphabet[(second & 0xf) << 2 | (third & 0xff) >> 6];
            outIndex += 4;
            output[lastIndex] = alphabet[third & 0x3f];
        }

        // 61 is the '=' padding character
        int remaining = input.length - fullLength;
        // A remainder of 0 writes nothing more, 2 writes three characters plus one '=', and 1 (the
        // else branch) writes two characters plus two '='.
        if (remaining != 1) {
            if (remaining == 2) {
                byte first = input[inIndex];
                byte second = input[inIndex + 1];
                output[outIndex] = alphabet[(first & 0xff) >> 2];
                int thirdIndex = outIndex + 2;
                output[outIndex + 1] = alphabet[(first & 3) << 4 | (second & 0xff) >> 4];
                outIndex += 3;
                // The low four bits of the last byte fill the third character, with zeros below
                // them: "Ma" encodes to T, W, E and then '='.
                output[thirdIndex] = alphabet[(second & 0xf) << 2];
                output[outIndex] = 61;
            }
        } else {
            byte first = input[inIndex];
            output[outIndex] = alphabet[(first & 0xff) >> 2];
            int thirdIndex = outIndex + 2;
            // A single leftover byte spreads across two characters: "M" gives index 19 and then (1
            // << 4) = 16, which encodes to "TQ==".
            output[outIndex + 1] = alphabet[(first & 3) << 4];
            outIndex += 3;
            output[thirdIndex] = 61;
            output[outIndex] = 61;
        }

        return new String(output, Charsets.UTF_8);
    }

    static {
        okio.ByteString.Companion defaultContext = okio.ByteString.Companion;
        // Both alphabets are 64 ASCII characters, so every index from 0 to 63 produced by the
        // masks above falls inside them.
        STANDARD_ALPHABET = okio.ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        URL_SAFE_ALPHABET = okio.ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").toByteArray();
    }
}
