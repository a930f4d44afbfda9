/*
 * Exposes serializer(), which returns the shared SerializerFactory.INSTANCE on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder5 {
    public final KSerializer serializer() {
        return SerializerFactory.INSTANCE;
    }
}
