/*
 * Immutable value pairing a ParagraphIntrinsics with a start and end index, with equality, hashing
 * and text form over all three fields.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {
   public final ParagraphIntrinsics intrinsics;
   public final int startIndex;
   public final int endIndex;

   public ParagraphIntrinsicInfo(ParagraphIntrinsics intrinsics, int startIndex, int endIndex) {
      this.intrinsics = intrinsics;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ParagraphIntrinsicInfo)) {
         return false;
      } else {
         ParagraphIntrinsicInfo info = (ParagraphIntrinsicInfo)other;
         // intrinsics is compared by reference, not equals(), so two equal-looking but distinct
         // objects make the infos unequal.
         if(this.intrinsics != info.intrinsics) {
            return false;
         } else if(this.startIndex != info.startIndex) {
            return false;
         } else {
            return this.endIndex == info.endIndex;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Hashing combines all three fields with multiplier 31. Identical intrinsics references
      // share a hashCode, which keeps this consistent with equals.
      int hash = this.intrinsics.hashCode() * 31;
      int combined = HashSupport.addInt(this.startIndex, hash, 31);
      return Integer.hashCode(this.endIndex) + combined;
   }

   @Override
   public final String toString() {
      return HashCombiner.appendAndClose(new StringBuilder("ParagraphIntrinsicInfo(intrinsics=").append(this.intrinsics).append(", startIndex=").append(this.startIndex)
              .append(", endIndex="), this.endIndex, ')');
   }
}
