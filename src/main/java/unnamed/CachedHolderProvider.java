/*
 * Process-wide singleton that builds one eca and wraps it in a do8; get returns that do8's a field
 * cast to eca.
 */
package unnamed;

public final class CachedHolderProvider implements ao8 {
    public static final CachedHolderProvider INSTANCE = new CachedHolderProvider();

    public final do8 provider;

    public CachedHolderProvider() {
        eca holder = new eca();
        provider = new do8(holder);
    }

    @Override
    public final Object get() {
        return (eca) provider.a;
    }
}
