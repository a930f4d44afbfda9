/*
 * Exposes one ValueProvider, created once at class load, as DEFAULT.
 */
package unnamed;

public abstract class Defaults2 {
    public static final ValueProvider DEFAULT;

    static {
        DEFAULT = new ValueProvider(0, new SerializerFactory(26));
    }
}
