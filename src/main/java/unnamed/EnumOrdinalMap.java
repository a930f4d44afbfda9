/*
 * Lookup table indexed by the ordinal of a protobuf MethodToInvoke constant, holding case numbers
 * 1 through 7. Any ordinal not assigned below stays 0.
 */
package unnamed;

public abstract class EnumOrdinalMap {
   public static final int[] ORDINAL_MAP = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

   static {
      try {
         // For example, the constant at ordinal 3 maps to 1 and ordinal 0 maps to 6.
         ORDINAL_MAP[3] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[4] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[2] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[5] = 4;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[6] = 5;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[0] = 6;
      } catch (NoSuchFieldError e) {
      }

      try {
         ORDINAL_MAP[1] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
