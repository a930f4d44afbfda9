/*
 * An immutable holder for parallel lookup arrays and a fallback piece. The arrays are stored
 * without copying, and size is fixed at ids.length, so ids must not be null.
 */
package unnamed;

public final class LookupTable {
    public final int[] ids;
    public final LookupPiece[] pieces;
    public final int[] slots;
    public final int[][][] table;
    public final LookupPiece fallback;
    public final int size;


    public LookupTable(int[] ids, LookupPiece[] pieces, int[] slots, int[][][] table, LookupPiece fallback) {
        this.ids = ids;
        this.pieces = pieces;
        this.table = table;
        this.slots = slots;
        this.fallback = fallback;
        this.size = ids.length;
    }

}
