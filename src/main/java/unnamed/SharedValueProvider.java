package unnamed;

/**
 * A single shared supplier. Its constructor wraps one newly made SuppliedValue in an
 * InstanceSupplier, and get returns that supplier's instance field cast to SuppliedValue.
 */
public final class SharedValueProvider implements ObjectSupplier {
    public static final SharedValueProvider INSTANCE = new SharedValueProvider();
    public final InstanceSupplier provider;

    public SharedValueProvider() {
        SuppliedValue created = new SuppliedValue();
        this.provider = new InstanceSupplier(created);
    }

    @Override
    public final Object get() {
        return (SuppliedValue) this.provider.instance;
    }
}
