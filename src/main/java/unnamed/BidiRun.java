/*
 * Immutable value for one bidirectional text run: a start and end position plus a right-to-left
 * flag, with equality, hashing and a printable form that all use the same three fields.
 */
package unnamed;

public final class BidiRun {
    public final int start;
    public final int end;
    public final boolean isRtl;

    public BidiRun(int start, int end, boolean isRtl) {
        this.start = start;
        this.end = end;
        this.isRtl = isRtl;
    }

    /**
     * Two runs are equal only when start, end and direction all match, so runs covering the same
     * range in opposite directions stay distinct.
     */
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BidiRun)) return false;
        BidiRun run = (BidiRun) other;
        if (this.start != run.start) return false;
        if (this.end != run.end) return false;
        return this.isRtl == run.isRtl;
    }

    /**
     * Combines start, end and isRtl with the usual multiplier of 31, so equal runs always hash
     * alike.
     */
    public int hashCode() {
        int result = Integer.hashCode(this.start);
        result = result * 31;
        result = (Integer.hashCode(this.end) + result) * 31;
        return Boolean.hashCode(this.isRtl) + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BidiRun(start=").append(this.start).append(", end=").append(this.end).append(", isRtl=");
        return HashCombiner.appendAndClose(sb, this.isRtl, ')');
    }
}
