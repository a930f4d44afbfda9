package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, yj2 {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return kq2.a;
    }

    @Override
    public final Sequence a(final int count) {
        return INSTANCE;
    }

    @Override
    public final Sequence b(final int count) {
        return INSTANCE;
    }
}
