/*
 * Iterates a fixed array of source iterables through a YieldingIterator whose first step is a
 * ChainYieldBlock given this object and the source count; each iterator() call starts a fresh one
 * in the INITIAL state.
 */
package unnamed;

import java.util.Iterator;

public final class ChainedIterable extends BracketedIterable {
    public final Iterable[] sources;

    public ChainedIterable(Iterable[] iterableArr) {
        this.sources = iterableArr;
    }

    @Override
    public final Iterator iterator() {
        ChainYieldBlock it = new ChainYieldBlock(this, this.sources.length);
        YieldingIterator sequence = new YieldingIterator();
        sequence.state = YieldState.INITIAL;
        sequence.nextStep = it;
        return sequence;
    }
}
