/*
 * Closeable sink that writes values under tag numbers, plus flush.
 */
package unnamed;

import java.io.Closeable;

public interface FieldWriter extends Closeable {

    void flush();

    void writeDouble(double value, int tagNumber);

    void writeLong(int tagNumber, long value);

    void writeString(int tagNumber, String value);

    void writeBytes(int tagNumber, byte[] value);

    void writeInt(int tagNumber);
}
