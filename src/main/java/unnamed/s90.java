/*
 * A value holding an int trigger code. Equality compares that int, and toString prints it as
 * ProfilingTrigger{trigger=...}.
 */
package unnamed;

public final class s90 extends yq1 {
   public final int a;

   public s90(int a) {
      this.a = a;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      }
      if (o instanceof yq1) {
         int other = ((s90) o).a;
         if (this.a == other) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      // The hash is the code XOR 1000003; for example, trigger 1 gives 1000002.
      return this.a ^ 1000003;
   }

   @Override
   public final String toString() {
      return StringConcat.appendInt(new StringBuilder("ProfilingTrigger{trigger="), this.a, "}");
   }
}
