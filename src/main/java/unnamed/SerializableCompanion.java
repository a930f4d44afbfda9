package unnamed;

public final class SerializableCompanion {
    /**
     * Returns the shared instance instead of building a new serializer per call.
     */
    public final dt4 serializer() {
        RandomNickNameConfigDataSerializer randomNickNameConfigDataSerializer = RandomNickNameConfigDataSerializer.INSTANCE;
        return randomNickNameConfigDataSerializer;
    }
}
