/*
 * Singleton sequence with no elements. Its iterator is Kotlin's EmptyIterator, and drop and take
 * return the same instance for any count without checking it.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, kotlin.sequences.DropTakeSequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return kotlin.collections.EmptyIterator.INSTANCE;
    }

    @Override
    public final Sequence drop(final int count) {
        return INSTANCE;
    }

    @Override
    public final Sequence take(final int count) {
        return INSTANCE;
    }
}
