/*
 * Holds an r08 node and its int index in final fields, typed as uu5.
 */
package unnamed;

public final class IndexedItem implements uu5 {
    public final int index;
    public final r08 node;

    public IndexedItem(r08 node, int index) {
        this.index = index;
        this.node = node;
    }
}
