package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function2 that re-invokes the SelectionIconAnimSpecs composable with the arguments captured at
 * construction and the Composer it is given. It is shaped as a composable restart callback: the
 * second argument is an Integer that is only null-checked, and the stored changed flags are used
 * instead.
 */
public final class DrawWrapper implements Function2 {
   public final SelectionState isLocked;
   public final Function1 onBlockToggleExitSelection;
   public final int itemIndex;
   public final float iconSize;
   public final float iconBoxSize;
   public final float iconGap;
   public final boolean enabled;
   public final rb selectionIconShape;
   public final Function2 expandedContent;
   public final int changed;
   public final int defaults;

   public DrawWrapper(SelectionState isLocked, Function1 onBlockToggleExitSelection, int itemIndex, float iconSize, float iconBoxSize, float iconGap, boolean enabled, rb selectionIconShape, Function2 expandedContent, int changed, int defaults) {
      this.isLocked = isLocked;
      this.onBlockToggleExitSelection = onBlockToggleExitSelection;
      this.itemIndex = itemIndex;
      this.iconSize = iconSize;
      this.iconBoxSize = iconBoxSize;
      this.iconGap = iconGap;
      this.enabled = enabled;
      this.selectionIconShape = selectionIconShape;
      this.expandedContent = expandedContent;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).getClass();
      // Sets bit 0 on the captured changed flags before b11.U; for example, a changed value of 6
      // goes in as 7.
      int updatedChanged = b11.U(this.changed | 1);
      SelectionIconAnimSpecs.SelectionIconAnimSpecs(this.isLocked, this.onBlockToggleExitSelection, this.itemIndex, this.iconSize, this.iconBoxSize, this.iconGap, this.enabled, this.selectionIconShape, this.expandedContent, composer, updatedChanged, this.defaults);
      // Returns Unit because a Kotlin Function2 must return an object.
      return Unit.INSTANCE;
   }
}
