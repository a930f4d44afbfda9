/*
 * Registers flags 0, 1 and 3 with FlagRegistry once, when the class loads.
 */
package unnamed;

public abstract class FlagDefaults {
    public static final int defaultFlags;

    static {
        defaultFlags = 0;
        FlagRegistry.register(0);
        FlagRegistry.register(1);
        FlagRegistry.register(3);
    }
}
