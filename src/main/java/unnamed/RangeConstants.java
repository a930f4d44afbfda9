/*
 * Holds one shared Range whose lower and upper bounds are both the Integer 0.
 */
package unnamed;

import android.util.Range;

public abstract class RangeConstants {
    public static final Range ZERO_RANGE = new Range((Comparable) 0, (Comparable) 0);
}
