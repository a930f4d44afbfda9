/*
 * Supplies the serializer by returning the shared ProvidedSerializer singleton on every call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider5 {
    public final KSerializer serializer() {
        return ProvidedSerializer.INSTANCE;
    }

}
