/*
 * Protobuf-lite style message with an int field and a metadata submessage. It relies on a shared
 * default instance registered at class load, which parseFrom uses to parse bytes.
 */
package unnamed;

public final class ProtoRecord extends ProtoMessageBase {
    private static final ProtoRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int numberValue;
    private MetadataRecord metadata;

    static {
        ProtoRecord protoBody = new ProtoRecord();
        DEFAULT_INSTANCE = protoBody;
        ProtoMessageBase.registerDefault(ProtoRecord.class, protoBody);
    }

    public static ProtoRecord parseFrom(byte[] bArr) throws ProtoParseException {
        return (ProtoRecord) ProtoMessageBase.parseMessage(DEFAULT_INSTANCE, bArr);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Dispatches on the method code minus one. Code 1 returns byte 1, 3 returns message info,
        // 4 a new instance, 5 a factory value, and 6 the default instance.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                ProtoRecord obj = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(obj, "", objArr);
            case 3:
                return new ProtoRecord();
            case 4:
                return new ProtoFactoryValue(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final MetadataRecord getMetadata() {
        MetadataRecord obj = this.metadata;
        // When metadata was never set, this returns MetadataRecord's default instance, never null.
        return obj == null ? MetadataRecord.getDefaultInstance() : obj;
    }

    public final boolean hasMetadata() {
        // Presence comes from the bit with value 2 in bitField0, not from a null check on the
        // field.
        return (this.bitField0 & 2) != 0;
    }
}
