/*
 * Singleton comparator that orders Comparables from largest to smallest.
 */
package unnamed;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ReverseNaturalOrder implements Comparator {
    public static final ReverseNaturalOrder INSTANCE = new ReverseNaturalOrder();

    @Override
    public final int compare(Object a, Object b) {
        Comparable b2 = (Comparable) a;
        Comparable a2 = (Comparable) b;
        // The arguments are swapped: compare(1, 2) calls 2.compareTo(1), which is positive, so 2
        // sorts before 1.
        return a2.compareTo(b2);
    }

    @Override
    public final Comparator reversed() {
        // Reversing this order gives natural order.
        return ComparisonsKt.naturalOrder();
    }
}
