/*
 * Hands out the shared Companion3Serializer instance from serializer().
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class Companion3 {
    public final KSerializer serializer() {
        return Companion3Serializer.INSTANCE;
    }
}
