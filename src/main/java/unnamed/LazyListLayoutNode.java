/*
 * Layout modifier node for a lazy list that answers beyond-bounds layout queries and measures its
 * single child without change. hasItemsBeyondBounds first rejects directions that run across the
 * list's orientation. It then asks isForwardDirection whether to look for items after the last
 * visible one or before the first. isForwardDirection uses reverseLayout and, for codes 3 and 4,
 * the coordinator's layout direction.
 */
package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.Placeable;

public final class LazyListLayoutNode extends ModifierNode implements MeasureNode {
    public static final NeverEnabledCheck DEFAULT = new NeverEnabledCheck();
    public LazyItemProvider itemProvider;
    public BeyondBoundsState layoutInfo;
    public boolean reverseLayout;
    public Orientation orientation;

    public final boolean hasItemsBeyondBounds(VisibleItemRange visibleItemRange, int i) {
        // Codes 5 and 6 are refused for a horizontal list, and 3 and 4 for a vertical one. Codes 1
        // and 2 pass in both cases. Any other code logs a warning and returns false.
        if (i == 5 || i == 6) {
            if (this.orientation == Orientation.Horizontal) {
                return false;
            }
        } else if (i == 3 || i == 4) {
            if (this.orientation == Orientation.Vertical) {
                return false;
            }
        } else if (i != 1 && i != 2) {
            Logger2.warn("Lazy list does not support beyond bounds layout for the specified direction");
            return false;
        }
        if (!isForwardDirection(i)) {
            // Going backward, items exist beyond bounds when the first visible index is above 0.
            // Going forward, they exist when the last visible index is below itemCount-1; for
            // example, lastIndex 8 with 10 items gives true.
            return visibleItemRange.firstIndex > 0;
        }
        if (visibleItemRange.lastIndex >= this.itemProvider.getItemCount() - 1) {
            return false;
        }
        return true;
    }

    /**
     * Code 1 is backward and code 2 forward, whatever the layout. Code 5 is forward only with
     * reverseLayout, and code 6 only without it. For codes 3 and 4, layout direction ordinal 0 or
     * 1 flips the answer, and 4 always gives the opposite of 3. An unexpected ordinal calls
     * ErrorLogger.fail and then reaches return false.
     */
    public final boolean isForwardDirection(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i == 5) {
                    return this.reverseLayout;
                }
                if (i != 6) {
                    if (i == 3) {
                        int iOrdinal = AppUtil.getCoordinatorOf(this).layoutDirection.ordinal();
                        if (iOrdinal == 0) {
                            return this.reverseLayout;
                        }
                        if (iOrdinal == 1) {
                            return !this.reverseLayout;
                        }
                        ErrorLogger.fail();
                    } else if (i == 4) {
                        int iOrdinal2 = AppUtil.getCoordinatorOf(this).layoutDirection.ordinal();
                        if (iOrdinal2 == 0) {
                            return !this.reverseLayout;
                        }
                        if (iOrdinal2 == 1) {
                            return this.reverseLayout;
                        }
                        ErrorLogger.fail();
                    } else {
                        Logger2.warn("Lazy list does not support beyond bounds layout for the specified direction");
                    }
                    return false;
                }
                if (this.reverseLayout) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final MeasureResult measure(Density3 density3, Measurable measurable, long j) {
        // Measures the child with the incoming constraints and reports exactly its size. Placement
        // is left to PlacementLambda.
        Placeable placeableMeasure = measurable.measure(j);
        return Density3.layout(density3, placeableMeasure.width, placeableMeasure.height, new PlacementLambda(placeableMeasure, 8));
    }
}
