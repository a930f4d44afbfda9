/*
 * Holds a fixed size plus a buffer and a handle that the constructor leaves unset; the tag
 * argument is ignored.
 */
package unnamed;

import java.nio.FloatBuffer;

public final class FloatBufferHolder {
    public final int size;
    public FloatBuffer buffer;
    public int handle;

    public FloatBufferHolder(String tag, int size) {
        this.size = size;
    }
}
