/*
 * Guava Ordering that compares two objects by first mapping each through keyExtractor and then
 * comparing the two keys with the inner ordering. Equality and hash code depend on both parts, and
 * toString shows the pair in onResultOf form.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class OnResultComparator extends com.google.common.collect.Ordering implements Serializable {

	public final com.google.common.base.Function keyExtractor;
	public final com.google.common.collect.Ordering comparator;

	public OnResultComparator(com.google.common.base.Function keyExtractor, com.google.common.collect.Ordering comparator) {
		super();
		this.keyExtractor = keyExtractor;
		this.comparator = comparator;
	}

	@Override
	public final int compare(Object left, Object right) {
		com.google.common.base.Function extractor = this.keyExtractor;
		Object leftExtracted = extractor.apply(left);
		Object rightExtracted = extractor.apply(right);
		// The extractor runs once per side on every compare; for example, with a length extractor
		// and natural ordering, "abc" against "z" compares 3 with 1 and gives a positive result.
		return this.comparator.compare(leftExtracted, rightExtracted);
	}

	@Override
	public final boolean equals(Object object) {
		if(object != this) {
			if(object instanceof OnResultComparator) {
				if(this.keyExtractor.equals(((OnResultComparator)object).keyExtractor) && this.comparator.equals(((OnResultComparator)object).comparator)) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[]{this.keyExtractor, this.comparator});
	}

	@Override
	public final String toString() {
		return this.comparator + ".onResultOf(" + this.keyExtractor + ")";
	}

}
