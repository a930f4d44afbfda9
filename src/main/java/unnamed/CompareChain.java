/*
 * Abstract comparison chain. Each compare method takes one pair of values and returns a chain, and
 * result() gives the final int. NEUTRAL starts a chain.
 */
package unnamed;

import java.util.Comparator;

public abstract class CompareChain {
    public static final ActiveCompareChain NEUTRAL = new ActiveCompareChain();

    /**
     * Inactive chains built with -1 and 1, for a chain that already has an ordering.
     */
    public static final InactiveCompareChain LESS = new InactiveCompareChain(-1);
    public static final InactiveCompareChain GREATER = new InactiveCompareChain(1);

    public abstract CompareChain compareFalseFirst(boolean left, boolean right);

    public abstract CompareChain compareBoolean(boolean left, boolean right);

    public abstract CompareChain compareInt(int left, int right);

    public abstract CompareChain compareLong(long left, long right);

    public abstract CompareChain compareWith(Object left, Object right, Comparator comparator);

    public abstract int result();
}
