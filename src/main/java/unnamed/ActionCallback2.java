/*
 * Runs one of two actions chosen by caseIndex. Index 0 marks the owner as pressed and fires its
 * click callback. Any other index treats the argument as a DrawScope and draws the owner's vector
 * group shifted by the owner's X and Y offsets.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionCallback2 extends LambdaBase implements Function1 {
   public final int caseIndex;
   public final ActionOwner owner;

   public ActionCallback2(ActionOwner owner, int caseIndex) {
      super(1);
      this.caseIndex = caseIndex;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object argument) {
      int caseIndex = this.caseIndex;
      ActionOwner owner = this.owner;
      switch (caseIndex) {
         case 0:
            owner.pressed = true;
            owner.onClick.invoke();
            return Unit.INSTANCE;
         default:
            DrawScope scope = (DrawScope)argument;
            VGroup group = owner.group;
            float offsetX = owner.offsetX;
            float offsetY = owner.offsetY;
            FileBackedStore drawContext = scope.getDrawContext();
            // The value read here is handed back in the finally block, so drawContext gets this
            // pre-draw value back even when group.draw throws.
            long previousSize = drawContext.getLastSessionDuration();
            drawContext.getCurrentConfig().acquire();

            try {
               ((LogSink)drawContext.sink).translate(offsetX, offsetY, 0L);
               group.draw(scope);
            } finally {
               Exceptions.restoreSession(drawContext, previousSize);
            }

            return Unit.INSTANCE;
      }
   }
}
