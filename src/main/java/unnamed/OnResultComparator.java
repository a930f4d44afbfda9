package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public final class OnResultComparator extends ComparatorBase implements Serializable {

	public final KeyFunction keyExtractor;
	public final ComparatorBase comparator;

	public OnResultComparator(KeyFunction keyExtractor, ComparatorBase comparator) {
		super(0);
		this.keyExtractor = keyExtractor;
		this.comparator = comparator;
	}

	@Override
	public final int compare(Object left, Object right) {
		KeyFunction extractor = this.keyExtractor;
		Object leftExtracted = extractor.apply(left);
		Object rightExtracted = extractor.apply(right);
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
