/*
 * Maps ordinals of protobuf GeneratedMessageLite.MethodToInvoke constants to case numbers 1
 * through 7 for switch statements over that enum.
 */
package unnamed;

public abstract class EnumSwitchMap {
   public static final int[] map = new int[com.google.protobuf.GeneratedMessageLite.MethodToInvoke.values().length];

   static {
      // Each store has its own try, so a NoSuchFieldError on one entry leaves the others set; e.g.
      // ordinal 3 maps to case 1, and unset slots stay 0.
      try {
         map[3] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[4] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         map[2] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         map[5] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         map[6] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         map[0] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         map[1] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
