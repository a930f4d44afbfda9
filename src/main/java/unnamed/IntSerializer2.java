/*
 * A kotlinx.serialization serializer for Int values. It writes through the encoder's encodeInt and
 * reads back through decodeInt, and every call shares the one primitive descriptor built when the
 * class loads.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.encoding.Decoder;

public final class IntSerializer2 implements KSerializer {

    public static final IntSerializer2 INSTANCE = new IntSerializer2();
    /**
     * Built once in the static block below under the serial name "kotlin.Int" with the INT
     * primitive kind, and returned unchanged by getDescriptor.
     */
    public static final SerialDescriptor descriptor;

    // Create a static descriptor for Int type
    static {
        descriptor =  kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlin.Int", kotlinx.serialization.descriptors.PrimitiveKind.INT.INSTANCE);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any Number is accepted and narrowed with intValue, so a Long is truncated to its low 32
        // bits; a null or non-Number value throws instead of being encoded.
        encoder.encodeInt(((Number)value).intValue());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // The int from decodeInt is boxed to Integer here because the method returns Object.
        return decoder.decodeInt();
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
