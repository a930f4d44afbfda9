/*
 * Serializable route key that is a stateless singleton: every instance equals every other, the
 * hash is a fixed constant, and the printed form is the class name. Its serializer is built lazily
 * on first request in PUBLICATION mode, so concurrent first calls may each build one, but all of
 * them see a single published value.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class CreateMomentNavKey extends RouteNavKey {
    public static final CreateMomentNavKey INSTANCE = new CreateMomentNavKey();
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new FunctionSwitch0(3));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CreateMomentNavKey)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 511241717;
    }

    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }

    @Override
    public final String toString() {
        return "CreateMomentNavKey";
    }
}
