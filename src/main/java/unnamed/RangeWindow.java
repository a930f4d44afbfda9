/*
 * Describes a window of items, startIndex and size, over an item source, and checks both bounds
 * when constructed.
 */
package unnamed;

public final class RangeWindow {

	public final int startIndex;
	public final int size;
	public final ItemSource source;

	public RangeWindow(int startIndex, int size, ItemSource itemGetter) {
		this.startIndex = startIndex;
		this.size = size;
		this.source = itemGetter;
		// The fields are assigned before the checks; a negative startIndex, or a size of 0 or
		// below, reaches ArgumentChecks.fail.
		if(startIndex < 0) {
			ArgumentChecks.fail("startIndex should be >= 0");
		}
		if(size > 0) {
			return;
		}
		ArgumentChecks.fail("size should be > 0");
	}

}
