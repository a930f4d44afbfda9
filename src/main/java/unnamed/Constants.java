/*
 * Holds one shared spacing value, copied from SketchValues.veryTight at class load.
 */
package unnamed;

public abstract class Constants {
   public static final float spacing;

   static {
      spacing = SketchValues.veryTight;
   }
}
