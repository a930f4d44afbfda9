/*
 * Returns the shared CompanionSerializer instance as the serializer for its type.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {
    public final KSerializer serializer() {
        return CompanionSerializer.instance;
    }
}
