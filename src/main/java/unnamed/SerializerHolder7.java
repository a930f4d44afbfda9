/*
 * Supplies the shared GeneratedSerializer7 instance as this type's serializer.
 */
package unnamed;

public final class SerializerHolder7 {

    public final ValueSerializer serializer() {
        return GeneratedSerializer7.INSTANCE;
    }

}
