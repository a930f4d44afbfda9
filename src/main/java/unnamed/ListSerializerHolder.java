/*
 * Hands out the shared ListSerializerImpl instance as this type's serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class ListSerializerHolder {

    public final KSerializer serializer() {
        return ListSerializerImpl.INSTANCE;
    }
}
