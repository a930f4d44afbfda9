package unnamed;

import kotlin.Unit;

public final class NoOpCallback implements q63 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override
    public final Object e(Object value, un1 continuation) {
        return Unit.a;
    }
}
