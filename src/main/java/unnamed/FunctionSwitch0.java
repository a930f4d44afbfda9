package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/** Makes the serializer of a key object on first use; kind picks the key (3 and 5 are the ones made here). */
public final class FunctionSwitch0 implements Function0<Object> {
    public final int kind;

    public FunctionSwitch0(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 3:
                return new ObjectSerializer<>("unnamed.CreateMomentNavKey", CreateMomentNavKey.INSTANCE);
            case 5:
                return new ObjectSerializer<>("unnamed.DebugGiftAnimationNavKey", DebugGiftAnimationNavKey.INSTANCE);
            default:
                throw new IllegalStateException("No key serializer " + kind);
        }
    }
}
