package unnamed;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class NoOpCallback implements q63 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object e(Object value, Continuation continuation) {
        return Unit.a;
    }
}
