/*
 * Value type for the first-line and following-line text indents, each stored as a packed long;
 * NONE sets both to zero. equals compares both fields through TextUnitUtils.isSameValue, and
 * toString formats each one with TextUnitUtils.asString.
 */
package unnamed;

public final class TextIndent {
    public static final TextIndent NONE = new TextIndent(LengthUtils.fromInt(0), LengthUtils.fromInt(0));
    public final long firstLine;
    public final long restLine;

    /**
     * Both arguments are packed text-unit longs, such as those produced by LengthUtils.fromInt.
     */
    public TextIndent(long firstLine, long restLine) {
        this.firstLine = firstLine;
        this.restLine = restLine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent other = (TextIndent) obj;
        if (TextUnitUtils.isSameValue(this.firstLine, other.firstLine) && TextUnitUtils.isSameValue(this.restLine, other.restLine)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        UnitKind[] units = TextUnitUtils.units;
        // The hash is the restLine hash plus 31 times the firstLine hash, covering the same two
        // fields that equals compares.
        return Long.hashCode(this.restLine) + Long.hashCode(this.firstLine) * 31;
    }

    @Override
    public final String toString() {
        return "TextIndent(firstLine=" + TextUnitUtils.asString(this.firstLine) + ", restLine=" + TextUnitUtils.asString(this.restLine) + ")";
    }
}
