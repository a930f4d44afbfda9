package unnamed;

import java.util.Comparator;

/**
 * The chain once a comparison differed: later compares are skipped and the first difference stays.
 */
public final class InactiveCompareChain extends CompareChain {
    private final int result;

    public InactiveCompareChain(int result) {
        this.result = result;
    }

    @Override
    public CompareChain compareFalseFirst(boolean left, boolean right) {
        return this;
    }

    @Override
    public CompareChain compareBoolean(boolean left, boolean right) {
        return this;
    }

    @Override
    public CompareChain compareInt(int left, int right) {
        return this;
    }

    @Override
    public CompareChain compareLong(long left, long right) {
        return this;
    }

    @Override
    public CompareChain compareWith(Object left, Object right, Comparator comparator) {
        return this;
    }

    @Override
    public int result() {
        return result;
    }
}
