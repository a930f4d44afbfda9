package unnamed;

/**
 * Singleton supplying a shared {@link DefaultConfigHolder}.
 */
public final class SharedProvider implements ValueSupplier {

    public static final SharedProvider INSTANCE = new SharedProvider();

    public final ValueBox provider;

    /**
     * The holder is built once here, and get() returns whatever the box holds.
     */
    public SharedProvider() {
        DefaultConfigHolder shared = new DefaultConfigHolder();
        provider = new ValueBox(shared);
    }

    /**
     * Calls {@link #get()} on the shared instance.
     */
    public static void prefetch() {
        INSTANCE.get();
    }

    @Override
    public final DefaultConfigHolder get() {
        return (DefaultConfigHolder) provider.value;
    }
}
