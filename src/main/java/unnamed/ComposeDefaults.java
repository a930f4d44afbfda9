package unnamed;

/**
 * Holds one shared ComposeCache.
 */
public abstract class ComposeDefaults {

    /**
     * Shared instance created with a fixed key.
     */
    public static final ComposeCache DEFAULT_KEY;

    static {
        CacheMode mode = CacheMode.DEFAULT;
        // Built once in the static initializer, so every caller shares this instance.
        DEFAULT_KEY = new ComposeCache(mode, false, -91331245);
    }
}
