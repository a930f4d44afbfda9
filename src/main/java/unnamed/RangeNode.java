/*
 * Node for an integer range from low to high, with a child map and a next link; the constructor
 * rejects low greater than high.
 */
package unnamed;

import java.util.HashMap;

public final class RangeNode {

    public final HashMap children = new HashMap<>(0);
    /**
     * low can be changed after construction, while high is final.
     */
    public int low;
    public final int high;
    public RangeNode next;

    public RangeNode(int low, int high) {
        if (low > high) {
            InlineNode3.fail();
            throw null;
        }
        this.low = low;
        this.high = high;
        this.next = null;
    }

    @Override
    public final String toString() {
        int hashCode = System.identityHashCode(this);
        // The capacity is the digit count of the identity hash plus four; a hash of 12345, for
        // example, gives 9.
        StringBuilder sb = new StringBuilder(String.valueOf(hashCode).length() + 4);
        return HashAndFormat.formatNode(sb, "Node", hashCode);
    }
}
