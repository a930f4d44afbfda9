/*
 * A singleton ao8 whose get returns field a of a do8 built around a new ProvidedValue, cast back
 * to ProvidedValue.
 */
package unnamed;

public final class PcaProvider implements ao8 {
    public static final PcaProvider INSTANCE = new PcaProvider();
    public final do8 provider;

    public PcaProvider() {
        ProvidedValue value = new ProvidedValue();
        provider = new do8(value);
    }

    @Override
    public final Object get() {
        return (ProvidedValue) this.provider.a;
    }
}
