/*
 * Supplies a ProvidedValue through get, which returns whatever the holder currently stores; the
 * holder starts with the value created in the constructor.
 */
package unnamed;

public final class LazyProvider3 implements ValueProvider {
   public final ValueHolder provider;
   public static final LazyProvider3 INSTANCE = new LazyProvider3();

   public LazyProvider3() {
      ProvidedValue created = new ProvidedValue();
      this.provider = new ValueHolder(created);
   }

   @Override
   public final Object get() {
      return (ProvidedValue)this.provider.value;
   }
}
