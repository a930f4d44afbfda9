/*
 * Scores one match target against a query so that results can be ordered: the constructor computes
 * every ranking field once, and compareMatch chains them in a fixed order of priority. getRank
 * gives 1 only when BoolUtils.hasFlag(support, query.fuzzy) holds and the target is relevant on at
 * least one measure, and matches always returns false.
 */
package unnamed;

public final class MatchScore extends MatchBase implements Comparable {
   public final boolean hasExactVariant;
   public final int firstIndex;
   public final int firstWeight;
   public final int variantRank;
   public final boolean isExact;
   public final boolean isPrimary;
   public final int lengthRank;
   public final boolean isSecondary;
   public final int suffixWeight;
   public final int priority;

   public MatchScore(int index, MatchInput input, int position, MatchQuery query, int support, String candidate, String forcedVariant) {
      super(index, input, position);
      this.hasExactVariant = BoolUtils.hasFlag(support, false);
      int flags = this.target.flags;
      ImmutableList variants = query.variants;
      this.isPrimary = (flags & 1) != 0;
      this.isSecondary = (flags & 2) != 0;
      ImmutableList candidates;
      // The candidate list is the forced variant alone if one is given, else the query's variants,
      // else a single empty string so the scoring loop still runs once.
      if (forcedVariant != null) {
         candidates = ImmutableList.of(forcedVariant);
      } else if (variants.isEmpty()) {
         candidates = ImmutableList.of("");
      } else {
         candidates = variants;
      }

      // Finds the first candidate that scores above zero against the target.
      int candidateIndex = 0;
      int weight;
      while (true) {
         // If no candidate scores above zero, firstIndex becomes Integer.MAX_VALUE and firstWeight
         // 0; for example, scores of 0, 3 and 5 give firstIndex 1 and firstWeight 3.
         if (candidateIndex >= candidates.size()) {
            weight = 0;
            candidateIndex = Integer.MAX_VALUE;
            break;
         }

         weight = MatchUtils.score(this.target, (String) candidates.get(candidateIndex), false);
         if (weight > 0) {
            break;
         }

         candidateIndex++;
      }

      this.firstIndex = candidateIndex;
      this.firstWeight = weight;
      int wantedMask;
      if (forcedVariant != null) {
         wantedMask = 1088;
      } else {
         wantedMask = 0;
      }

      int mask = this.target.mask;
      // A nonzero mask equal to the wanted mask ranks highest; otherwise the rank counts the bits
      // they share, so with no forced variant the wanted mask is 0 and the rank is 0.
      if (mask != 0 && mask == wantedMask) {
         this.variantRank = Integer.MAX_VALUE;
      } else {
         this.variantRank = Integer.bitCount(wantedMask & mask);
      }

      this.isExact = (this.target.mask & 1088) != 0;
      this.lengthRank = MatchUtils.lengthRank(this.target, query.prefix);
      boolean noSuffix = MatchUtils.suffixOf(candidate) == null;
      this.suffixWeight = MatchUtils.score(this.target, candidate, noSuffix);
      boolean relevant;
      // The target is irrelevant only when every signal is absent: no positive candidate weight,
      // no variant rank or length rank (these two count only when the query has no variants), not
      // primary, and not secondary with a positive suffix weight.
      if (this.firstWeight <= 0 && (!variants.isEmpty() || this.variantRank <= 0) && (!variants.isEmpty() || this.lengthRank == Integer.MAX_VALUE) && !this.isPrimary && (!this.isSecondary || this.suffixWeight <= 0)) {
         relevant = false;
      } else {
         relevant = true;
      }

      this.priority = BoolUtils.hasFlag(support, query.fuzzy) && relevant ? 1 : 0;
   }

   @Override
   public final int getRank() {
      return this.priority;
   }

   @Override
   public final boolean matches(MatchBase other) {
      return false;
   }

   public final int compareMatch(MatchScore other) {
      ComparisonChain chain = ComparisonChain.a.d(this.hasExactVariant, other.hasExactVariant).compare(this.firstIndex, other.firstIndex, NaturalOrder.INSTANCE).compare(this.firstWeight, other.firstWeight).compare(this.variantRank, other.variantRank).compare(this.lengthRank, other.lengthRank, NaturalOrder.INSTANCE).d(this.isPrimary, other.isPrimary);
      Ordering ordering;
      // When no candidate matched, the secondary flags are compared in reverse order.
      if (this.firstWeight == 0) {
         ordering = ReverseOrder.INSTANCE;
      } else {
         ordering = NaturalOrder.INSTANCE;
      }

      chain = chain.compare(this.isSecondary, other.isSecondary, ordering).compare(this.suffixWeight, other.suffixWeight);
      // isExact breaks ties only when variantRank is 0.
      if (this.variantRank == 0) {
         chain = chain.e(this.isExact, other.isExact);
      }

      return chain.result();
   }

   @Override
   public final int compareTo(Object other) {
      return this.compareMatch((MatchScore) other);
   }
}
