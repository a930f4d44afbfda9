/*
 * Supplies the shared MetadataSerializerImpl instance as its TypeSerializer.
 */
package unnamed;

public final class MetadataSerializer {
    public final TypeSerializer serializer() {
        return MetadataSerializerImpl.INSTANCE;
    }
}
