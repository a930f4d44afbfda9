package unnamed;

public final class SavedNavigationPageViewSerializer implements GeneratedSerializer {
    public static final SavedNavigationPageViewSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        SavedNavigationPageViewSerializer savedNavigationPageViewSerializer = new SavedNavigationPageViewSerializer();
        INSTANCE = savedNavigationPageViewSerializer;
        SerialDescriptorImpl serialDescriptorImpl = new SerialDescriptorImpl("com.lorvodor.core.navigation.SavedNavigationPageView", savedNavigationPageViewSerializer, 6);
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
        LazyValue[] lazyValues = SavedNavigationPageView.serializers;
        compositeEncoderBeginStructure.encodeSerializableElement(descriptor2, 0, (KSerializer) lazyValues[0].getValue(), savedNavigationPageView.route);
        StringSerializer2 stringSerializer = StringSerializer2.INSTANCE;
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 1, stringSerializer, savedNavigationPageView.sourcePageId);
        compositeEncoderBeginStructure.encodeSerializableElement(descriptor2, 2, (KSerializer) lazyValues[2].getValue(), savedNavigationPageView.entrySource);
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 3, stringSerializer, savedNavigationPageView.entryUrl);
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 4, stringSerializer, savedNavigationPageView.pageId);
        compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 5, stringSerializer, savedNavigationPageView.visitId);
        compositeEncoderBeginStructure.endStructure(descriptor2);
    }

    @Override
    public final KSerializer[] childSerializers() {
        LazyValue[] lazyValues = SavedNavigationPageView.serializers;
        Object[] serializers = new KSerializer[6];
        serializers[0] = lazyValues[0].getValue();
        StringSerializer2 stringSerializer = StringSerializer2.INSTANCE;
        serializers[1] = ListContent.nullable(stringSerializer);
        serializers[2] = lazyValues[2].getValue();
        serializers[3] = ListContent.nullable(stringSerializer);
        serializers[4] = ListContent.nullable(stringSerializer);
        serializers[5] = ListContent.nullable(stringSerializer);
        return (KSerializer[]) serializers;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
        LazyValue[] lazyValues = SavedNavigationPageView.serializers;
        int i = 1;
        MediaKind mediaKind = null;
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
                    mediaKind = (MediaKind) compositeDecoderBeginStructure.decodeSerializableElement(descriptor2, 0, (KSerializer) lazyValues[0].getValue(), mediaKind);
                    i2 |= 1;
                    break;
                case 1:
                    strDecodeNullableSerializableElement = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer2.INSTANCE, strDecodeNullableSerializableElement);
                    i2 |= 2;
                    break;
                case 2:
                    entrySource = (EntrySource) compositeDecoderBeginStructure.decodeSerializableElement(descriptor2, 2, (KSerializer) lazyValues[2].getValue(), entrySource);
                    i2 |= 4;
                    break;
                case 3:
                    strDecodeNullableSerializableElement2 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 3, StringSerializer2.INSTANCE, strDecodeNullableSerializableElement2);
                    i2 |= 8;
                    break;
                case 4:
                    strDecodeNullableSerializableElement3 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 4, StringSerializer2.INSTANCE, strDecodeNullableSerializableElement3);
                    i2 |= 16;
                    break;
                case 5:
                    strDecodeNullableSerializableElement4 = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 5, StringSerializer2.INSTANCE, strDecodeNullableSerializableElement4);
                    i2 |= 32;
                    break;
                default:
                    SerializerErrors.throwUnknownField(iDecodeElementIndex);
                    return null;
            }
        }
        compositeDecoderBeginStructure.endStructure(descriptor2);
        return new SavedNavigationPageView(i2, mediaKind, strDecodeNullableSerializableElement, entrySource, strDecodeNullableSerializableElement2, strDecodeNullableSerializableElement3, strDecodeNullableSerializableElement4);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
