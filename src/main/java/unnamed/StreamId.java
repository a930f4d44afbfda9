/*
 * Int wrapper for a stream number whose equality and hash use only value and whose text form comes
 * from toStreamName.
 */
package unnamed;

public final class StreamId {
    public final int value;

    public StreamId(int i) {
        this.value = i;
    }

    public static String toStreamName(int i) {
        // Static so that a raw int can be formatted without creating a StreamId.
        return StringBuilders.prefixed(i, "Stream-");
    }

    public final boolean equals(Object obj) {
        return (obj instanceof StreamId) && this.value == ((StreamId) obj).value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return toStreamName(this.value);
    }
}
