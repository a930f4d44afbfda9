/*
 * Provides a process-wide singleton whose get returns the holder's a field cast to gba, the holder
 * being built around a new gba.
 */
package unnamed;

public final class SharedInstanceProvider implements ao8 {

      public static final SharedInstanceProvider INSTANCE = new SharedInstanceProvider();
      public final do8 holder = new do8(new gba());

      @Override
      public final Object get() {
         return (gba)this.holder.a;
      }
   }
