/*
 * Ties a Task2 to remember and forget callbacks. onRemembered creates the task through the factory
 * with AppUtils.sharedHelper. onForgotten disposes it and clears the field. onAbandoned does
 * nothing.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SessionHolder2 implements ScopeObserver {
   public Task2 session;
   public final Function1 factory;

   public SessionHolder2(Function1 factory) {
      this.factory = factory;
   }

   @Override
   public final void onAbandoned() {
   }

   @Override
   public final void onForgotten() {
      Task2 current = this.session;
      if (current != null) {
         current.dispose();
      }

      this.session = null;
   }

   @Override
   public final void onRemembered() {
      this.session = (Task2)this.factory.invoke(AppUtils.sharedHelper);
   }
}
