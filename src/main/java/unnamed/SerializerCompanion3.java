/*
 * Returns the single shared ThemeSerializer instance on every serializer call.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion3 {
    public final KSerializer serializer() {
        return ThemeSerializer.INSTANCE;
    }
}
