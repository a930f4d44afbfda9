/*
 * kotlinx.serialization serializer for SavedNavigationPageView with six elements: route,
 * sourcePageId, entrySource, entryUrl, pageId and visitId. The descriptor is built once in the
 * static block, and its element order fixes indices 0 to 5. serialize, deserialize and
 * childSerializers all use those same indices. route and entrySource use serializers taken from
 * positions 0 and 2 of the lazy array SavedNavigationPageView.serializers, and the other four are
 * nullable strings. Deserialization builds a bit mask of the elements it read and passes it, with
 * the values, to the SavedNavigationPageView constructor.
 */
package unnamed;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class SavedNavigationPageViewSerializer implements GeneratedSerializer {
    public static final SavedNavigationPageViewSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SavedNavigationPageViewSerializer savedNavigationPageViewSerializer = new SavedNavigationPageViewSerializer();
        INSTANCE = savedNavigationPageViewSerializer;
        PluginGeneratedSerialDescriptor serialDescriptorImpl = new PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.SavedNavigationPageView", savedNavigationPageViewSerializer, 6);
        // false marks each element as not optional in the descriptor, so formats are told that all
        // six are expected.
        serialDescriptorImpl.addElement("route", false);
        serialDescriptorImpl.addElement("sourcePageId", false);
        serialDescriptorImpl.addElement("entrySource", false);
        serialDescriptorImpl.addElement("entryUrl", false);
        serialDescriptorImpl.addElement("pageId", false);
        serialDescriptorImpl.addElement("visitId", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SavedNavigationPageView savedNavigationPageView = (SavedNavigationPageView) obj;
        SerialDescriptor descriptor2 = descriptor;
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
        // Only entries 0 and 2 of the lazy array are read. getValue resolves the serializers for
        // route and entrySource.
        Lazy[] lazyValues = SavedNavigationPageView.serializers;
        // Every element is written in index order, with no check for defaults. route and
        // entrySource use the non-nullable call. The four strings use the nullable call, so a null
        // string is written as null.
        compositeEncoderBeginStructure.encodeSerializableElement(descriptor2, 0, (KSerializer) lazyValues[0].getValue(), savedNavigationPageView.getRoute());
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 1, stringSerializer, savedNavigationPageView.getSourcePageId());
        compositeEncoderBeginStructure.encodeSerializableElement(descriptor2, 2, (KSerializer) lazyValues[2].getValue(), savedNavigationPageView.getEntrySource());
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 3, stringSerializer, savedNavigationPageView.getEntryUrl());
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 4, stringSerializer, savedNavigationPageView.getPageId());
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 5, stringSerializer, savedNavigationPageView.getVisitId());
        compositeEncoderBeginStructure.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] lazyValues = SavedNavigationPageView.serializers;
        // Positions must match the descriptor indices. The two lazy serializers are used as they
        // are, while each string serializer is wrapped with getNullable so it accepts null.
        Object[] serializers = new KSerializer[6];
        serializers[0] = lazyValues[0].getValue();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        serializers[1] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[2] = lazyValues[2].getValue();
        serializers[3] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[4] = BuiltinSerializersKt.getNullable(stringSerializer);
        serializers[5] = BuiltinSerializersKt.getNullable(stringSerializer);
        return (KSerializer[]) serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
        Lazy[] lazyValues = SavedNavigationPageView.serializers;
        // i keeps the loop going until decodeElementIndex returns -1. i2 gains one bit per element
        // read, 1 shifted by its index. For example, route, entrySource and pageId give 1 | 4 | 16
        // = 21, and a full record gives 63.
        int i = 1;
        RouteNavKey mediaKind = null;
        int i2 = 0;
        String strDecodeNullableSerializableElement = null;
        EntrySource entrySource = null;
        String strDecodeNullableSerializableElement2 = null;
        String strDecodeNullableSerializableElement3 = null;
        String strDecodeNullableSerializableElement4 = null;
        while (i != 0) {
            int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
            switch (iDecodeElementIndex) {
                case -1:
                    i = 0;
                    break;
                case 0:
                    // The current value is passed as the previous value for this element, and it
                    // is null the first time the element appears.
                    mediaKind = (RouteNavKey) compositeDecoderBeginStructure.decodeSerializableElement(descriptor2, 0, (KSerializer) lazyValues[0].getValue(), mediaKind);
                    i2 |= 1;
                    break;
                case 1:
                    strDecodeNullableSerializableElement = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, strDecodeNullableSerializableElement);
                    i2 |= 2;
                    break;
                case 2:
                    entrySource = (EntrySource) compositeDecoderBeginStructure.decodeSerializableElement(descriptor2, 2, (KSerializer) lazyValues[2].getValue(), entrySource);
                    i2 |= 4;
                    break;
                case 3:
                    strDecodeNullableSerializableElement2 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer.INSTANCE, strDecodeNullableSerializableElement2);
                    i2 |= 8;
                    break;
                case 4:
                    strDecodeNullableSerializableElement3 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer.INSTANCE, strDecodeNullableSerializableElement3);
                    i2 |= 16;
                    break;
                case 5:
                    strDecodeNullableSerializableElement4 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer.INSTANCE, strDecodeNullableSerializableElement4);
                    i2 |= 32;
                    break;
                default:
                    // An index outside 0 to 5 stops decoding with UnknownFieldException instead of
                    // skipping the element.
                    throw new UnknownFieldException(iDecodeElementIndex);
            }
        }
        compositeDecoderBeginStructure.endStructure(descriptor2);
        // The constructor takes the mask first, then the values in descriptor order.
        return new SavedNavigationPageView(i2, mediaKind, strDecodeNullableSerializableElement, entrySource, strDecodeNullableSerializableElement2, strDecodeNullableSerializableElement3, strDecodeNullableSerializableElement4);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
