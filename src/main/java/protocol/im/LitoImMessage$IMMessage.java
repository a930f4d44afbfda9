/*
 * Top-level IM message made of an integer type, stored as an IMMessageType number, and an optional
 * IMMessageData payload; it is decoded from bytes through parseFrom. setType stores the enum's
 * number, getType maps it back through a switch, and getTypeValue exposes the raw number. setData
 * records presence in bit 1 of bitField0_, and getData substitutes the payload's default instance
 * when none was set. The static block runs once at class load and registers DEFAULT_INSTANCE.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.IMMessageBuilder;
import unnamed.IMMessageType;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$IMMessage extends ParentSerializerConfig {
    public static final int DATA_FIELD_NUMBER = 2;
    private static volatile Parser PARSER;
    /**
     * Blank final set to 1 in the static block just below, before DEFAULT_INSTANCE is built.
     */
    public static final int TYPE_FIELD_NUMBER;
    private static final LitoImMessage$IMMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 marks that setData was called. hasData reads it, while getData never returns null
     * either way.
     */
    private int bitField0_;
    private LitoImMessage$IMMessageData data_;
    private int type_;

    static {
        // Order matters: DEFAULT_INSTANCE must be assigned before it is registered, or
        // registration would receive null.
        TYPE_FIELD_NUMBER = 1;
        DEFAULT_INSTANCE = new LitoImMessage$IMMessage();
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$IMMessage.class, DEFAULT_INSTANCE);
    }

    public void setData(LitoImMessage$IMMessageData iMMessageData) {
        data_ = iMMessageData;
        // Sets presence together with the reference, so hasData turns true from this point.
        bitField0_ |= 1;
    }

    public static IMMessageBuilder newBuilder() {
        return (IMMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public LitoImMessage$IMMessageData getData() {
        LitoImMessage$IMMessageData iMMessageData = data_;
        // A null data_ yields the shared default IMMessageData, so callers can chain getters
        // without null checks.
        return iMMessageData == null
                ? LitoImMessage$IMMessageData.getDefaultInstance() : iMMessageData;
    }

    public IMMessageType getType() {
        IMMessageType iMMessageType;
        // Numbers 0 to 11, 13 and 14 have cases. 12 and anything else, such as 15, reach the
        // default branch and come back as UNRECOGNIZED.
        switch (type_) {
            case 0:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_UNKNOWN;
                break;
            case 1:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_TEXT;
                break;
            case 2:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_IMAGE;
                break;
            case 3:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_VOICE;
                break;
            case 4:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_EMOJI;
                break;
            case 5:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_GIFT;
                break;
            case 6:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_USER_BAN;
                break;
            case 7:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_DEVICE_BAN;
                break;
            case 8:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_SYSTEM_NOTIFICATION;
                break;
            case 9:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_OFFICIAL_ANNOUNCEMENT;
                break;
            case 10:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_WELCOME_ASSISTANT;
                break;
            case 11:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_GREETING;
                break;
            case 13:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_TIPS;
                break;
            case 14:
                iMMessageType = IMMessageType.IM_MESSAGE_TYPE_NOTIFY;
                break;
            default:
                iMMessageType = null;
                break;
        }
        return iMMessageType == null ? IMMessageType.UNRECOGNIZED : iMMessageType;
    }

    public int getTypeValue() {
        // Returns the raw stored number. A stored 12 reads as 12 here while getType reports
        // UNRECOGNIZED.
        return type_;
    }

    public boolean hasData() {
        return (bitField0_ & 1) != 0;
    }

    public void setType(IMMessageType iMMessageType) {
        // Stores getNumber(). A null argument throws NullPointerException and leaves type_
        // unchanged.
        type_ = iMMessageType.getNumber();
    }

    public static LitoImMessage$IMMessage parseFrom(byte[] bArr) {
        // Decoding goes through ParentSerializerConfig.parseFromBytes with DEFAULT_INSTANCE naming
        // the message type. Anything that call throws reaches the caller, since nothing here
        // catches it.
        return (LitoImMessage$IMMessage) ParentSerializerConfig.parseFromBytes(DEFAULT_INSTANCE, bArr);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_ comes first, then type_ (1) and data_ (2). These names are matched
                // against the fields by name.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\001\001\002\002\000\000\000\001\014\002\u1009\000", new Object[] {
                                "bitField0_", "type_", "data_"
                        });
            case 3:
                return new LitoImMessage$IMMessage();
            case 4:
                return new IMMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The recheck under the class lock makes concurrent first calls share one parser.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$IMMessage.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Unknown ordinals go to UnsupportedMethods.throwUnsupported. The trailing return
                // only satisfies the compiler.
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }
}
