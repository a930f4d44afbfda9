/*
 * Serializable navigation key with no state, used through the INSTANCE singleton. Every instance
 * equals every other and shares one constant hash. The serializer is built lazily on first
 * request.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class DebugGiftAnimationNavKey extends RouteNavKey {
    public static final DebugGiftAnimationNavKey INSTANCE = new DebugGiftAnimationNavKey();
    public static final Lazy serializerDelegate;

    static {
        // PUBLICATION mode lets racing first calls each run the initializer, but only one result
        // is kept and returned.
        serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FunctionSwitch0(5));
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, which matches the constant hashCode.
        if (!(other instanceof DebugGiftAnimationNavKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1738923270;
    }

    public KSerializer serializer() {
        return (KSerializer) serializerDelegate.getValue();
    }

    @Override
    public String toString() {
        return "DebugGiftAnimationNavKey";
    }
}
