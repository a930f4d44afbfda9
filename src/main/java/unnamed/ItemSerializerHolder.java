/*
 * Hands out the shared ItemSerializerImpl instance as this type's serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ItemSerializerHolder {

    public final KSerializer serializer() {
        return ItemSerializerImpl.INSTANCE;
    }
}
