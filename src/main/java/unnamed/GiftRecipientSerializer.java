/*
 * Converts GiftRecipient objects to and from any kotlinx.serialization format by hand, using a
 * three-element descriptor: id as a long, name as a string, and an optional nullable avatarUrl.
 * serialize writes the elements in index order and may omit avatarUrl. deserialize reads elements
 * in whatever order the decoder reports them and records which ones it saw in a bit mask passed to
 * the GiftRecipient constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class GiftRecipientSerializer implements GeneratedSerializer {
    public static final GiftRecipientSerializer instance = new GiftRecipientSerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.gift.GiftRecipient", instance, 3);
        // The false flag marks id and name as required; avatarUrl is optional.
        generatedDescriptor.addElement("id", false);
        generatedDescriptor.addElement("name", false);
        generatedDescriptor.addElement("avatarUrl", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        GiftRecipient value = (GiftRecipient) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder structuredEncoder = encoder.beginStructure(serialDescriptor);
        long j = value.id;
        String str = value.avatarUrl;
        structuredEncoder.encodeLongElement(serialDescriptor, 0, j);
        structuredEncoder.encodeStringElement(serialDescriptor, 1, value.name);
        // avatarUrl is written only when it is non-null or the format asks for defaults to be
        // encoded, so a null avatar is normally left out.
        if (structuredEncoder.shouldEncodeElementDefault(serialDescriptor, 2) || str != null) {
            structuredEncoder.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str);
        }
        structuredEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
        return new KSerializer[]{LongSerializer.INSTANCE, stringSerializer, nullableString};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder structuredDecoder = decoder.beginStructure(serialDescriptor);
        // Bit 1 marks id, 2 marks name and 4 marks avatarUrl, so input with only id and name
        // leaves seenMask at 3.
        int seenMask = 0;
        long id = 0L;
        String name = null;
        String avatarUrl = null;
        boolean reading = true;
        while (reading) {
            int index = structuredDecoder.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                id = structuredDecoder.decodeLongElement(serialDescriptor, 0);
                seenMask |= 1;
            } else if (index == 1) {
                name = structuredDecoder.decodeStringElement(serialDescriptor, 1);
                seenMask |= 2;
            } else if (index == 2) {
                // The avatarUrl read so far is passed as the previous value.
                avatarUrl = (String) structuredDecoder.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, avatarUrl);
                seenMask |= 4;
            } else {
                // Any index outside 0..2 is reported as an unknown field.
                SerializationUtils.throwUnknownField(index);
                return null;
            }
        }
        structuredDecoder.endStructure(serialDescriptor);
        return new GiftRecipient(seenMask, id, name, avatarUrl);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
