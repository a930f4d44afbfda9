/*
 * Holds mutable per-child layout data: a weight, a fill flag and an optional cross-axis alignment.
 * Equality and hashing cover exactly those three fields. The defaults are weight 0, fill true and
 * no alignment.
 */
package unnamed

public class RowColumnParentData {
   public var weight: Float

   public var fill: Boolean

   public var crossAxisAlignment: CrossAxisAlignment?

   init {
      this.weight = 0.0F
      this.fill = true
      this.crossAxisAlignment = null
   }

   public override fun equals(other: Any?): Boolean {
      if (this !== other) {
         if (other is RowColumnParentData) {
            // Float.compare is used for weight, so two NaN weights count as equal while 0.0 and
            // -0.0 count as different.
            if (
               java.lang.Float.compare(this.weight, other.weight) == 0
                  && this.fill == other.fill
                  && this.crossAxisAlignment == other.crossAxisAlignment
            ) {
               return true
            }
         }
         return false
      }
      return true
   }

   public override fun hashCode(): Int {
      // The hash starts from the weight's hash times 31 and folds in fill through
      // HashCodeHelpers.combineBoolean. The alignment adds the hash of its alignment property, or
      // 0 when it is absent.
      val combined: Int = HashCodeHelpers.combineBoolean(
         java.lang.Float.hashCode(this.weight) * 31, 31, this.fill
      )
      val alignment: CrossAxisAlignment? = this.crossAxisAlignment
      val alignmentHash: Int
      if (alignment == null) {
         alignmentHash = 0
      } else {
         alignmentHash = alignment.alignment.hashCode()
      }

      return (combined + alignmentHash) * 31
   }

   public override fun toString(): String {
      // flowLayoutData is printed as a fixed null because the class has no field by that name.
      return "RowColumnParentData(weight=${this.weight}, fill=${this.fill}, crossAxisAlignment=${this.crossAxisAlignment}, flowLayoutData=null)"
   }
}
