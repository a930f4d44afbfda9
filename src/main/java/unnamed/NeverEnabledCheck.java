/*
 * An EnabledCheck whose isEnabled reports false on every call.
 */
package unnamed;

public final class NeverEnabledCheck implements EnabledCheck {
   @Override
   public final boolean isEnabled() {
      return false;
   }
}
