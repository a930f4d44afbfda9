package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

/**
 * Little-endian reads and writes and the zlib steps of the baseline-profile format that
 * AppUtils2 reads and writes.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** Writes the low {@code numberOfBytes} bytes of {@code value}, least significant first. */
    public static void writeLittleEndian(OutputStream os, long value, int numberOfBytes) throws IOException {
        byte[] buffer = new byte[numberOfBytes];
        for (int i = 0; i < numberOfBytes; i++) {
            buffer[i] = (byte) ((value >> (i * 8)) & 0xff);
        }
        os.write(buffer);
    }

    public static void writeShortLE(OutputStream os, int value) throws IOException {
        writeLittleEndian(os, value, 2);
    }

    /** Reads {@code numberOfBytes} bytes as an unsigned little-endian number. */
    public static long readLittleEndianLong(InputStream is, int numberOfBytes) throws IOException {
        byte[] buffer = readFully(is, numberOfBytes);
        long value = 0;
        for (int i = 0; i < numberOfBytes; i++) {
            value += ((long) (buffer[i] & 0xff)) << (i * 8);
        }
        return value;
    }

    public static byte[] readFully(InputStream is, int length) throws IOException {
        byte[] buffer = new byte[length];
        int offset = 0;
        while (offset < length) {
            int count = is.read(buffer, offset, length - offset);
            if (count < 0) {
                throw new IllegalStateException("Not enough bytes to read: " + length);
            }
            offset += count;
        }
        return buffer;
    }

    /** Reads {@code compressedLength} bytes and inflates them into exactly {@code uncompressedLength} bytes. */
    public static byte[] inflateStream(InputStream is, int compressedLength, int uncompressedLength) throws IOException {
        Inflater inf = new Inflater();
        try {
            inf.setInput(readFully(is, compressedLength));
            byte[] result = new byte[uncompressedLength];
            int resultOffset = 0;
            while (!inf.finished() && !inf.needsDictionary() && resultOffset < uncompressedLength) {
                int count = inf.inflate(result, resultOffset, uncompressedLength - resultOffset);
                if (count == 0 && inf.needsInput()) {
                    break;
                }
                resultOffset += count;
            }
            if (resultOffset != uncompressedLength) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + uncompressedLength + " actual=" + resultOffset);
            }
            if (!inf.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
            return result;
        } catch (DataFormatException e) {
            throw new IllegalStateException(e.getMessage());
        } finally {
            inf.end();
        }
    }

    public static byte[] deflate(byte[] data) throws IOException {
        Deflater compressor = new Deflater(Deflater.BEST_SPEED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(out, compressor)) {
            deflater.write(data);
        } finally {
            compressor.end();
        }
        return out.toByteArray();
    }
}
