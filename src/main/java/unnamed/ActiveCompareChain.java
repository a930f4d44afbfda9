package unnamed;

import java.util.Comparator;

/**
 * The chain while every comparison so far was equal: each compare decides the result or stays active.
 */
public final class ActiveCompareChain extends CompareChain {
    private static CompareChain classify(int result) {
        return result < 0 ? LESS : result > 0 ? GREATER : NEUTRAL;
    }

    @Override
    public CompareChain compareFalseFirst(boolean left, boolean right) {
        return classify(Boolean.compare(left, right));
    }

    @Override
    public CompareChain compareBoolean(boolean left, boolean right) {
        return classify(Boolean.compare(left, right));
    }

    @Override
    public CompareChain compareInt(int left, int right) {
        return classify(Integer.compare(left, right));
    }

    @Override
    public CompareChain compareLong(long left, long right) {
        return classify(Long.compare(left, right));
    }

    @Override
    public CompareChain compareWith(Object left, Object right, Comparator comparator) {
        return classify(comparator.compare(left, right));
    }

    @Override
    public int result() {
        return 0;
    }
}
