/*
 * kotlinx.serialization serializer for HomeHiResult with three optional elements: resourceId and
 * resourceUrl as nullable strings and targetMid as a long. One shared instance builds the
 * descriptor once in the static block. The order of the addElement calls fixes indices 0, 1 and 2,
 * and serialize, deserialize and childSerializers all rely on those indices. Serialize leaves out
 * elements that hold their default unless the format asks for defaults. Deserialize records the
 * elements it saw in a bit mask and passes that mask to the HomeHiResult constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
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

public final class HomeHiResultSerializer implements GeneratedSerializer {
    public static final HomeHiResultSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        HomeHiResultSerializer homeHiResultSerializer = new HomeHiResultSerializer();
        INSTANCE = homeHiResultSerializer;
        PluginGeneratedSerialDescriptor serialDescriptorImpl = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.home.HomeHiResult", homeHiResultSerializer, 3);
        // The true flag marks each element optional, so input may omit it.
        serialDescriptorImpl.addElement("resourceId", true);
        serialDescriptorImpl.addElement("resourceUrl", true);
        serialDescriptorImpl.addElement("targetMid", true);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        HomeHiResult mediaInfo = (HomeHiResult) obj;
        long j = mediaInfo.targetMid;
        String str = mediaInfo.resourceUrl;
        String str2 = mediaInfo.resourceId;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
        // A null id, a null url or a zero mid is skipped unless shouldEncodeElementDefault says
        // the format wants defaults written. For example, targetMid 0 is normally left out of the
        // output.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 0) || str2 != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, str2);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 1) || str != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, str);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 2) || j != 0) {
            compositeEncoderBeginStructure.encodeLongElement(descriptor2, 2, j);
        }
        compositeEncoderBeginStructure.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the descriptor indices: two nullable strings, then a non-null long.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), LongSerializer.INSTANCE};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
        // i2 is the mask of seen elements: bit 1 is resourceId, bit 2 is resourceUrl and bit 4 is
        // targetMid. For example, input holding only targetMid gives 4. i3 keeps the loop running
        // until decodeElementIndex returns -1, which ends the structure.
        int i2 = 0;
        String strDecodeNullableSerializableElement = null;
        String strDecodeNullableSerializableElement2 = null;
        long j = 0;
        int i3 = 1;
        while (i3 != 0) {
            int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
            if (iDecodeElementIndex != -1) {
                if (iDecodeElementIndex == 0) {
                    strDecodeNullableSerializableElement = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, strDecodeNullableSerializableElement);
                    i2 |= 1;
                } else if (iDecodeElementIndex == 1) {
                    strDecodeNullableSerializableElement2 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, strDecodeNullableSerializableElement2);
                    i2 |= 2;
                } else if (iDecodeElementIndex == 2) {
                    j = compositeDecoderBeginStructure.decodeLongElement(descriptor2, 2);
                    i2 |= 4;
                } else {
                    // An index outside 0 to 2 stops decoding instead of being skipped.
                    throw new UnknownFieldException(iDecodeElementIndex);
                }
            } else {
                i3 = 0;
            }
        }
        compositeDecoderBeginStructure.endStructure(descriptor2);
        // The constructor order differs from the element order: the mask comes first, then
        // targetMid, resourceId and resourceUrl.
        return new HomeHiResult(i2, j, strDecodeNullableSerializableElement, strDecodeNullableSerializableElement2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
