/*
 * Base64-style encoder built on StandardEncoder with '=' as its padding character. It packs each
 * whole 3-byte group of the input into four 6-bit symbols looked up in the 64-character table. A
 * tail of one or two bytes is handed to encodeChunk.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends StandardEncoder {
    public Base64Encoder(String id, String tableStr) {
        super(new CharAlphabet(id, tableStr.toCharArray()), Character.valueOf('='));
        // The length check runs after super has built the alphabet. If Checks.fail returns instead
        // of throwing, throw null raises a NullPointerException.
        if (tableStr.length() != 64) {
            Checks.fail();
            throw null;
        }
    }

    @Override
    public final void encodeBlocks(StringBuilder sb, byte[] array, int length) throws IOException {
        IndexChecks.checkPositionIndexes(0, length, array.length);
        int pos = 0;
        int remaining = length;
        // Example: bytes 0x4D 0x61 0x6E make val 0x4D616E, which splits into indices 19, 22, 5 and
        // 46.
        while (remaining >= 3) {
            // three input bytes packed into 24 bits, emitted as four 6-bit symbols
            int val = (array[pos + 2] & 0xff) | ((array[pos + 1] & 0xff) << 8) | ((array[pos] & 0xff) << 16);
            CharAlphabet table = alphabet;
            char[] chars = table.chars;
            char[] chars2 = table.chars;
            sb.append(chars[val >>> 18]);
            sb.append(chars2[(val >>> 12) & 0x3f]);
            sb.append(chars2[(val >>> 6) & 0x3f]);
            sb.append(chars2[val & 0x3f]);
            pos += 3;
            remaining -= 3;
        }
        // For length 5, the loop covers bytes 0-2, and encodeChunk gets offset 3 and count 2.
        if (pos < length) {
            encodeChunk(sb, array, pos, length - pos);
        }
    }
}
