/*
 * Immutable pair of an int code and a long timestamp, both fixed at construction.
 */
package unnamed;

public final class IntLongPair {
    public final int code;
    public final long timestamp;

    public IntLongPair(int code, long timestamp) {
        this.code = code;
        this.timestamp = timestamp;
    }
}
