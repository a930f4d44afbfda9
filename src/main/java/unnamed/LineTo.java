/*
 * Immutable path command holding one line endpoint, with value equality on its coordinates.
 */
package unnamed;

public final class LineTo extends PathCommand {

	public final float x;
	public final float y;

	public LineTo(float x, float y) {
		super(3);
		this.x = x;
		this.y = y;
	}

	@Override
	public final boolean equals(Object other) {
		if(this == other) {
			return true;
		}
		if(!(other instanceof LineTo)) {
			return false;
		}
		LineTo otherData = (LineTo)other;
		// Float.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches
		// Float.hashCode below.
		return Float.compare(x, otherData.x) == 0 && Float.compare(y, otherData.y) == 0;
	}

	@Override
	public final int hashCode() {
		return Float.hashCode(y) + (Float.hashCode(x) * 31);
	}

	@Override
	public final String toString() {
		return StringFormatter.appendAndClose(new StringBuilder("LineTo(x=").append(x).append(", y="), y, ')');
	}

}
