package unnamed;

public final class SerializerHolder2 {

    /**
     * Always returns the shared EntrySerializer.INSTANCE, never a new serializer.
     */
    public final dt4 serializer() {
        return EntrySerializer.INSTANCE;
    }
}
