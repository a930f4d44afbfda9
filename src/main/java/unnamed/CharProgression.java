/*
 * Models a char range with a step of one from first to last, and iterates it with the library
 * CharProgressionIterator.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public abstract class CharProgression implements Iterable, KMappedMarker {
    public static final SyntheticConstructorMarker Companion = new SyntheticConstructorMarker(null);
    public final char first;
    public final char last;

    public CharProgression(char c, char c2) {
        this.first = c;
        // last comes from the library helper with step 1 rather than from c2 directly.
        this.last = (char) kotlin.internal.ProgressionUtilKt.getProgressionLastElement(c, c2, 1);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new kotlin.ranges.CharProgressionIterator(this.first, this.last, 1);
    }
}
