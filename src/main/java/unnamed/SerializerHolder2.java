/*
 * Hands out EntrySerializer.INSTANCE from serializer(), the same shared object on each call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder2 {

    public final KSerializer serializer() {
        return EntrySerializer.INSTANCE;
    }
}
