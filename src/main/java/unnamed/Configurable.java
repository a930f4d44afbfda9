/*
 * Offers a static helper that applies a fixed set of flags to a target.
 */
package unnamed;

public interface Configurable {
   static void configure(Configurable target) {
      ((DefaultConfigurable)target).applyFlags(8, false, true);
   }
}
