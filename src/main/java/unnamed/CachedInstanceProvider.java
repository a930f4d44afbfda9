/*
 * Provides a process-wide singleton whose get returns the holder's a field cast to aca, the holder
 * being built around a new aca.
 */
package unnamed;

public final class CachedInstanceProvider implements ao8 {

      public static final CachedInstanceProvider INSTANCE = new CachedInstanceProvider();
      public final do8 holder = new do8(new aca());

      @Override
      public final Object get() {
         return (aca)this.holder.a;
      }
   }
