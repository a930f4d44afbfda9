/*
 * Growable byte buffer. append copies data from index start up to end after the bytes already held
 * at position, and only while enabled is set.
 */
package unnamed;

import java.util.Arrays;

public final class NalUnitWriter {
    public boolean enabled;
    public int offset;
    public int pending;
    public int position;
    public byte[] buffer;
    public static final byte[] NAL_START_CODE = {0, 0, 1};

    public final void append(int start, int end, byte[] data) {
        if (this.enabled) {
            int count = end - start;
            byte[] target = this.buffer;
            int length = target.length;
            int required = this.position + count;
            // When space runs out, capacity becomes twice the required size. Example: holding 10
            // bytes in 16 and adding 8 needs 18, so the buffer grows to 36.
            if (length < required) {
                byte[] grown = Arrays.copyOf(target, required * 2);
                this.buffer = grown;
                target = grown;
            }
            System.arraycopy(data, start, target, this.position, count);
            this.position += count;
        }
    }
}
