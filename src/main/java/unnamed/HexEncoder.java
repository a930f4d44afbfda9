/*
 * Encodes bytes as two hex characters each, using a 512-entry lookup table built once from a
 * 16-character alphabet.
 */
package unnamed;

import java.io.IOException;

public final class HexEncoder extends BaseEncoder {
    /**
     * Entries 0-255 hold the high-nibble digit of each byte value and entries 256-511 the
     * low-nibble digit, so each byte costs two array reads.
     */
    public final char[] hexDigits = new char[512];

    public HexEncoder(HexSpec formatSpec) {
        super(formatSpec, null);
        char[] hex = formatSpec.alphabet;
        NodeUtils.checkArgument(hex.length == 16);
        for (int i = 0; i < 256; ++i) {
            // Example: for i = 0xAB (171), slot 171 gets alphabet[10] and slot 427 gets
            // alphabet[11].
            this.hexDigits[i] = hex[i >>> 4];
            this.hexDigits[i | 256] = hex[i & 15];
        }
    }

    @Override
    public void encode(StringBuilder builder, byte[] bytes, int bytesLen) throws IOException {
        // Only the first bytesLen bytes are encoded; a length past the array end fails this check
        // before anything is appended.
        NodeUtils.checkPositionIndexes(0, bytesLen, bytes.length);
        for (int i = 0; i < bytesLen; ++i) {
            int b = bytes[i] & 255;
            builder.append(this.hexDigits[b]);
            builder.append(this.hexDigits[256 | b]);
        }
    }
}
