/*
 * Singleton InstrumentHelpers subclass constructed with the int argument 22.
 */
package unnamed;

public final class DefaultSizeHolder extends InstrumentHelpers {
    public static final DefaultSizeHolder INSTANCE = new DefaultSizeHolder(22);

    public DefaultSizeHolder(int i) {
        super(i);
    }
}
