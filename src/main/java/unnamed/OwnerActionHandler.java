/*
 * One-argument function bound to a CaptureSource owner, with kind selecting the action. Kind 0
 * moves focus in the given direction, and kind 1 runs a Function0 on the owner's handler thread.
 * Other kinds build a TextInputAdapter from the owner's text input service and the given scope.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OwnerActionHandler extends LambdaBase implements Function1 {
   public final int kind;
   public final CaptureSource owner;

   public OwnerActionHandler(CaptureSource owner, int kind) {
      super(1);
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      int kind = this.kind;
      CaptureSource owner = this.owner;
      switch (kind) {
         case 0: {
            int direction = ((FocusDirectionValue) value).value;
            ((FocusTracker) owner.getFocusOwner()).moveFocus(direction, false);
            return Unit.INSTANCE;
         }
         case 1: {
            // Run on the owner's looper, posting when called from another thread.
            Function0 function = (Function0) value;
            owner.getUncaughtExceptionHandler$ui();
            Handler handler = owner.getHandler();
            // Without a handler, the comparison is null against Looper.myLooper(). On a thread
            // with no looper the function runs inline, and on a looper thread it is silently
            // dropped.
            if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
               function.invoke();
            } else {
               Handler handler1 = owner.getHandler();
               if (handler1 != null) {
                  handler1.post(new RunnableAdapter(1, function));
               }
            }
            return Unit.INSTANCE;
         }
         default: {
            InputSessionScope scope = (InputSessionScope) value;
            return new TextInputAdapter(owner, owner.getTextInputService(), scope);
         }
      }
   }
}
