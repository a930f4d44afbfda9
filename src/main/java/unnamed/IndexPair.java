/*
 * Immutable row and column pair in which -1 marks an absent position, with NONE holding (-1, -1).
 * The constructor has dg6.o check that each value is -1 or non-negative.
 */
package unnamed;

public final class IndexPair {
    public static final IndexPair NONE;
    public final int row;
    public final int column;

    static {
        IndexPair none = new IndexPair(-1, -1);
        NONE = none;
        new IndexPair(0, 0);
        ck9.s(0);
        ck9.s(1);
    }

    public IndexPair(int row, int column) {
        dg6.o((row == -1 || row >= 0) && (column == -1 || column >= 0));
        this.row = row;
        this.column = column;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if ((obj instanceof IndexPair) && this.row == ((IndexPair) obj).row && this.column == ((IndexPair) obj).column) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = this.row;
        // Swaps the row's 16-bit halves before XOR with the column; for example, (1, 0) hashes to
        // 65536 and (0, 1) hashes to 1.
        return this.column ^ ((i << 16) | (i >>> 16));
    }

    @Override
    public final String toString() {
        return this.row + "" + this.column;
    }
}
