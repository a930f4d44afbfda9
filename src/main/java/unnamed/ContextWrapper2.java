/*
 * T0 combines the given base qv9 with the stored context field into a new zb9.
 */
package unnamed;

public final class ContextWrapper2 extends uj4 {
   public qv9 context;

   @Override
   public final qv9 T0(qv9 base) {
      qv9 context = this.context;
      return new zb9(base, context);
   }
}
