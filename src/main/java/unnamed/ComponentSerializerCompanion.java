/*
 * Returns the shared ComponentDataSerializer instance as this companion's serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ComponentSerializerCompanion {
    public final KSerializer serializer() {
        return ComponentDataSerializer.INSTANCE;
    }
}
