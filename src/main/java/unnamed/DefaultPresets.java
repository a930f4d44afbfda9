/*
 * Builds two shared PresetConfig instances once, at class load. They differ only in the
 * ChunkCollector argument: 2 for small and 3 for large.
 */
package unnamed;

public abstract class DefaultPresets {
    public static final PresetConfig largeDefaults;
    public static final PresetConfig smallDefaults;

    static {
        ChunkCollector smallChunk = new ChunkCollector(2);
        smallDefaults = new PresetConfig(0, smallChunk);
        ChunkCollector largeChunk = new ChunkCollector(3);
        largeDefaults = new PresetConfig(0, largeChunk);
    }
}
