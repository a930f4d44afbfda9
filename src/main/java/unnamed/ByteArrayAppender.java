/*
 * Keeps a named set of byte arrays that only grows and takes no locks: field b holds a single
 * byte[] until a second distinct value arrives, then a byte[][] that is replaced by a longer copy
 * on each add. Updates swap b with an Unsafe compare-and-swap, and instances compare by name
 * against a plain String.
 */
package unnamed;

import java.util.Arrays;

import sun.misc.Unsafe;

public final class ByteArrayAppender implements Comparable {
   /**
    * Offset of field b, resolved once at class load so addValue can compare-and-swap on it; a
    * failed lookup is rethrown unchecked and fails class initialization.
    */
   public static final long valueOffset;
   public final String name;
   public volatile Object b;

   static {
      try {
         valueOffset = UnsafeAccess.UNSAFE.objectFieldOffset(ByteArrayAppender.class.getDeclaredField("b"));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public ByteArrayAppender(String name, byte[] value) {
      this.name = name;
      this.b = value;
   }

   public final void addValue(byte[] value) {
      // Not reset on retry: the array only grows by appending, so entries already checked are skipped.
      int index = 0;
      retry:
      while (true) {
         Object current = this.b;
         byte[][] updated;
         if (!(current instanceof byte[])) {
            byte[][] values = (byte[][]) current;
            int length;
            while (true) {
               length = values.length;
               if (index >= length) {
                  break;
               }

               if (Arrays.equals(value, values[index])) {
                  return;
               }

               index++;
            }

            // Builds a new array instead of writing into the old one, so a reader that already
            // holds the old array sees it unchanged; for example, three entries become a four-slot
            // array with the new value last.
            updated = Arrays.copyOf(values, length + 1);
            updated[length] = value;
         } else {
            byte[] single = (byte[]) current;
            if (Arrays.equals(value, single)) {
               return;
            }

            updated = new byte[2][];
            updated[0] = single;
            // Setting index to 1 lets a retry skip the first slot, which has just been compared.
            index = 1;
            updated[1] = value;
         }

         while (true) {
            Unsafe unsafe = UnsafeAccess.UNSAFE;
            // Succeeds only if b still refers to the value read at the top of the loop; if b has
            // changed, control returns to retry to rescan the new contents.
            if (unsafe.compareAndSwapObject(this, valueOffset, current, updated)) {
               break;
            }

            if (unsafe.getObjectVolatile(this, valueOffset) != current) {
               continue retry;
            }
         }

         return;
      }
   }

   @Override
   public final int compareTo(Object other) {
      // Compares name with the argument cast to String, so comparing two ByteArrayAppender
      // instances throws ClassCastException.
      return this.name.compareTo((String) other);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
