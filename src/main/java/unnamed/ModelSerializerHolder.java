/*
 * Returns the shared ModelSerializer.INSTANCE as this holder's TypeSerializer.
 */
package unnamed;

public final class ModelSerializerHolder {

    public final TypeSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}
