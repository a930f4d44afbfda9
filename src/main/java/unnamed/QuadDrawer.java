/*
 * Compose layout placement lambda that places four Placeables at fixed integer offsets, all with
 * z-index 0. The constructor captures each Placeable with its x and y, and takes mode as its last
 * argument. invoke receives the PlacementScope as its single argument, places the four items in
 * order 1 to 4, and returns Unit. With equal z-index, items placed later draw above earlier ones.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.Placeable.PlacementScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuadDrawer implements Function1 {
   public final int mode;
   public final Placeable paint1;
   public final int x1;
   public final int y1;
   public final Placeable paint2;
   public final int x2;
   public final int y2;
   public final Placeable paint3;
   public final int x3;
   public final int y3;
   public final Placeable paint4;
   public final int x4;
   public final int y4;

   /**
    * Arguments come in Placeable, x, y order for each of the four items, with mode last.
    */
   public QuadDrawer(Placeable paint1, int x1, int y1, Placeable paint2, int x2, int y2, Placeable paint3, int x3, int y3, Placeable paint4, int x4, int y4, int mode) {
      this.mode = mode;
      this.paint1 = paint1;
      this.x1 = x1;
      this.y1 = y1;
      this.paint2 = paint2;
      this.x2 = x2;
      this.y2 = y2;
      this.paint3 = paint3;
      this.x3 = x3;
      this.y3 = y3;
      this.paint4 = paint4;
      this.x4 = x4;
      this.y4 = y4;
   }

   @Override
   public final Object invoke(Object arg) {
      int mode = this.mode;
      int y4 = this.y4;
      int x4 = this.x4;
      Placeable paint4 = this.paint4;
      int y3 = this.y3;
      int x3 = this.x3;
      Placeable paint3 = this.paint3;
      int y2 = this.y2;
      int x2 = this.x2;
      Placeable paint2 = this.paint2;
      int y1 = this.y1;
      int x1 = this.x1;
      Placeable paint1 = this.paint1;
      // The argument must be a PlacementScope, or the cast throws.
      PlacementScope scope = (PlacementScope)arg;
      // The mode 0 branch and the default branch place the same items at the same offsets, so mode
      // has no effect on the result.
      switch(mode) {
      case 0:
         scope.place(paint1, x1, y1, 0.0F);
         scope.place(paint2, x2, y2, 0.0F);
         scope.place(paint3, x3, y3, 0.0F);
         scope.place(paint4, x4, y4, 0.0F);
         return Unit.INSTANCE;
      default:
         scope.place(paint1, x1, y1, 0.0F);
         scope.place(paint2, x2, y2, 0.0F);
         scope.place(paint3, x3, y3, 0.0F);
         scope.place(paint4, x4, y4, 0.0F);
         return Unit.INSTANCE;
      }
   }
}
