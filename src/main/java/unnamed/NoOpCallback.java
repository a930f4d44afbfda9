/*
 * A stateless FlowCollector singleton whose emit ignores each value and returns Unit immediately,
 * never suspending.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class NoOpCallback implements FlowCollector {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
