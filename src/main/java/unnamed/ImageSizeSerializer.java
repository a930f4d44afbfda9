/*
 * Supplies the shared ImageSizeSerializerImpl instance as its TypeSerializer.
 */
package unnamed;

public final class ImageSizeSerializer {
    public final TypeSerializer serializer() {
        return ImageSizeSerializerImpl.INSTANCE;
    }
}
