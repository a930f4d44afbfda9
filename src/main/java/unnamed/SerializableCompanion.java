/*
 * serializer() returns the RandomNickNameConfigDataSerializer.INSTANCE singleton typed as
 * KSerializer; nothing is created per call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializableCompanion {
    public final KSerializer serializer() {
        RandomNickNameConfigDataSerializer randomNickNameConfigDataSerializer = RandomNickNameConfigDataSerializer.INSTANCE;
        return randomNickNameConfigDataSerializer;
    }
}
