/*
 * Serializer implementing GeneratedSerializer that only exposes one child serializer; encoding,
 * decoding and asking for its descriptor all throw IllegalStateException.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;

public final class ValueSerializer implements GeneratedSerializer {
    public final KSerializer serializer;

    public ValueSerializer(KSerializer kSerializer) {
        this.serializer = kSerializer;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // Any attempt to serialize fails with the message unsupported.
        throw new IllegalStateException("unsupported");
    }

    @Override
    public KSerializer[] childSerializers() {
        // A fresh one-element array holding the wrapped serializer is returned on each call.
        return new KSerializer[]{this.serializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        throw new IllegalStateException("unsupported");
    }

    @Override
    public SerialDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }
}
