/*
 * Lazily splits input.text into index ranges between matches from input.finder. The finder takes
 * the text and a search position and returns a (start, length) Pair, or null when nothing more
 * matches. hasNext and next share one precomputed range through currentIndex; next hands that
 * range out and resets the state so the following range is computed on demand. A positive limit
 * caps how many ranges come out, and the last range holds the remaining text.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.ranges.IntRange;

public final class SplitIterator implements Iterator, KMappedMarker {
    public IntRange range;
    /**
     * Counts calls to calculateNext, but only when limit is positive.
     */
    public int counter;
    public final SplitInput input;
    // -1: next range not computed yet, 0: no more ranges, 1: range ready
    public int currentIndex;
    /**
     * Start of the next piece. matchCount is where the next search begins, and it becomes -1 once
     * the final piece has been produced.
     */
    public int currentStartIndex;
    public int matchCount;

    public SplitIterator(SplitInput input) {
        this.input = input;
        currentIndex = -1;
        CharSequence text = input.text;
        this.matchCount = this.currentStartIndex = MathUtils.clampIndex(0, 0, text.length());
    }

    public final void calculateNext() {
        SplitInput input = this.input;
        CharSequence text = input.text;
        if (this.matchCount < 0) {
            this.currentIndex = 0;
            this.range = null;
            return;
        }

        int limit = input.limit;
        boolean withinRange = true;
        if (limit > 0) {
            this.counter++;
            // With limit 2, the second call reaches counter 2 and returns the rest of the text
            // without searching, so at most limit ranges come out.
            if (counter >= limit) {
                withinRange = false;
            }
        }

        if (withinRange && matchCount <= text.length()) {
            Pair match = (Pair) input.finder.invoke(text, this.matchCount);

            if (match == null) {
                // With no further match, the rest of the text from currentStartIndex forms the
                // last range. For empty text this is the empty range 0..-1.
                this.range = new IntRange(this.currentStartIndex, text.length() - 1, 1);
                this.matchCount = -1;
            } else {
                int matchStart = ((Number) match.getFirst()).intValue();
                int matchLength = ((Number) match.getSecond()).intValue();

                // Example: for a,b with a comma finder, the finder returns (1, 1). The range runs
                // from 0 until 1, currentStartIndex and matchCount become 2, and the next call
                // finds nothing and yields 2..2.
                this.range = MathUtils.until(this.currentStartIndex, matchStart);

                this.currentStartIndex = matchStart + matchLength;
                // an empty match still has to move the search position forward
                this.matchCount = this.currentStartIndex + (matchLength == 0 ? 1 : 0);
            }
        } else {
            // Reached when the limit is hit, or when an empty match at the end moved the search
            // position past the text length.
            this.range = new IntRange(this.currentStartIndex, text.length() - 1, 1);
            this.matchCount = -1;
        }
        this.currentIndex = 1;
    }

    @Override
    public final boolean hasNext() {
        if (currentIndex == -1) {
            calculateNext();
        }
        return currentIndex == 1;
    }

    @Override
    public final Object next() {
        if (currentIndex == -1) {
            calculateNext();
        }
        if (currentIndex == 0) {
            IteratorErrors.throwNoSuchElement();
            return null;
        }
        IntRange result = this.range;
        result.getClass();
        // Clearing range and resetting currentIndex makes the next hasNext or next compute a fresh
        // range.
        this.range = null;
        currentIndex = -1;
        return result;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
