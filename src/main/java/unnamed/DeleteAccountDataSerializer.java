/*
 * Converts DeleteAccountData to and from kotlinx.serialization encoders with a fixed four-element
 * descriptor. The descriptor lists canceled, mid, canceledAt and reapplyAllowedAt, each marked
 * optional. childSerializers returns one serializer per element in that same index order, so
 * reordering either side breaks decoding. deserialize reads elements in whatever order the decoder
 * reports them. serialize hands the writing of each field to DeleteAccountData.write$Self$core.
 */
package unnamed;

import com.lorvodor.core.bean.account.DeleteAccountData;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class DeleteAccountDataSerializer implements GeneratedSerializer {
    public static final DeleteAccountDataSerializer INSTANCE = new DeleteAccountDataSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // INSTANCE is declared above this block, so it is already non-null when it is passed as
        // the descriptor's serializer.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.DeleteAccountData", INSTANCE, 4);
        descriptorBuilder.addElement("canceled", true);
        descriptorBuilder.addElement("mid", true);
        descriptorBuilder.addElement("canceledAt", true);
        descriptorBuilder.addElement("reapplyAllowedAt", true);
        descriptor = descriptorBuilder;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Only reapplyAllowedAt accepts null; the two strings use the plain, non-nullable
        // serializer.
        KSerializer reapplyAllowedAtSerializer = BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE);
        return new KSerializer[]{BooleanSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, reapplyAllowedAtSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        boolean canceled = false;
        String mid = null;
        String canceledAt = null;
        Long reapplyAllowedAt = null;
        // A bit per element that appeared: 1 canceled, 2 mid, 4 canceledAt, 8 reapplyAllowedAt.
        // Example: input with only canceled and reapplyAllowedAt gives 1 | 8 = 9.
        int seen = 0;
        boolean decoding = true;
        while (decoding) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            // An index of -1 means the decoder has no more elements.
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                canceled = compositeDecoder.decodeBooleanElement(serialDescriptor, 0);
                seen |= 1;
            } else if (index == 1) {
                mid = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seen |= 2;
            } else if (index == 2) {
                canceledAt = compositeDecoder.decodeStringElement(serialDescriptor, 2);
                seen |= 4;
            } else if (index == 3) {
                // The current value is passed as the previous value, and an explicit null is
                // stored as null.
                reapplyAllowedAt = (Long) compositeDecoder.decodeNullableSerializableElement(serialDescriptor, 3, LongSerializer.INSTANCE, reapplyAllowedAt);
                seen |= 8;
            } else {
                // Any index outside 0 to 3 goes to throwUnknownField, and no object is built.
                SerializationUtils.throwUnknownField(index);
                return null;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // seen goes in as the first constructor argument, and fields that never appeared stay
        // false or null.
        return new DeleteAccountData(seen, canceled, mid, canceledAt, reapplyAllowedAt, null);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        DeleteAccountData deleteAccountData = (DeleteAccountData) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        DeleteAccountData.write$Self$core(deleteAccountData, compositeEncoder, serialDescriptor);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
