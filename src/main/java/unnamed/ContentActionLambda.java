/*
 * Composable lambda that renders one of two stored UIs when invoked with a Composer. Mode 0 calls
 * ContextUtils.actionButton, and any other mode calls AppHelpers.showDialog. Both get the same
 * block, onAction, modifier and changed flags.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentActionLambda implements Function2 {
   public final Modifier state;
   public final Function0 onAction;
   public final Function0 block;
   public final int mode;

   public ContentActionLambda(Function0 block, Function0 onAction, Modifier state, int changed, int mode) {
      this.mode = mode;
      this.block = block;
      this.onAction = onAction;
      this.state = state;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      Composer composer = (Composer) obj;
      ((Integer)obj2).intValue();
      // The changed flags passed on are b11.U(1), not the Integer the caller supplied.
      int i1 = b11.U(1);
      switch(this.mode){
         case 0 -> {
            ContextUtils.actionButton(block, onAction, state, composer, i1);
         }
         default -> {
            AppHelpers.showDialog(block, onAction, state, composer, i1);
         }
      }
      return Unit.INSTANCE;
   }
}
