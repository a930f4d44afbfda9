/*
 * Three shared named instances serve as compression choices, and toString returns each one's
 * label. Equality is by identity, since equals isn't overridden.
 */
package unnamed;

public final class CompressionMode {
    public static final CompressionMode COMPRESSED = new CompressionMode("COMPRESSED");
    public static final CompressionMode UNCOMPRESSED = new CompressionMode("UNCOMPRESSED");
    public static final CompressionMode LEGACY_UNCOMPRESSED = new CompressionMode("LEGACY_UNCOMPRESSED");
    public final String label;

    public CompressionMode(String str) {
        this.label = str;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
