package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Holds one session while remembered: factory builds it on onRemembered, and onForgotten disposes
 * and clears it. onAbandoned does nothing.
 */
public final class SessionHolder2 implements androidx.compose.runtime.RememberObserver {
   public androidx.compose.runtime.DisposableEffectResult session;
   public final Function1 factory;

   public SessionHolder2(Function1 factory) {
      this.factory = factory;
   }

   @Override
   public final void onAbandoned() {
   }

   @Override
   public final void onForgotten() {
      androidx.compose.runtime.DisposableEffectResult current = this.session;
      if (current != null) {
         current.dispose();
      }

      this.session = null;
   }

   @Override
   public final void onRemembered() {
      this.session = (androidx.compose.runtime.DisposableEffectResult)this.factory.invoke(new androidx.compose.runtime.DisposableEffectScope());
   }
}
