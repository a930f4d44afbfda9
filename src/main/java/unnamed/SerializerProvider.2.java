/*
 * Hands out the shared RequestSerializer.INSTANCE singleton on each call to serializer().
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return RequestSerializer.INSTANCE;
    }
}
