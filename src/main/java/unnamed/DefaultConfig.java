/*
 * Creates the shared default FlagConfig once, at class load.
 */
package unnamed;

public final class DefaultConfig {

    public static final FlagConfig DEFAULT;

    static {
        FlagConfig config = new FlagConfig('\0', 14);
        // The value is resolved only when the feature is available; otherwise it stays null.
        config.value = FeatureSupport.isAvailable() ? config.resolve() : null;
        DEFAULT = config;
    }

}
