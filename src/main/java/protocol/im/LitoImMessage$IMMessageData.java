/*
 * Payload of an IM message that combines three optional sub-messages: the custom content, a
 * LitoCommon$UserInfo and the business attributes. Each setter stores its reference and sets its
 * own bit in bitField0_: 1 for customData, 2 for userInfo and 4 for bussAttribute. The has methods
 * test those bits. Each getter falls back to the sub-message's default instance when its field is
 * null. dynamicMethod supplies the schema, instances, an ImMessageDataBuilder, the default
 * instance and the parser.
 */
package protocol.im;

import protocol.account.LitoCommon$UserInfo;

import unnamed.EnumOrdinals;
import unnamed.ImMessageDataBuilder;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$IMMessageData extends ParentSerializerConfig {
    public static final int BUSS_ATTRIBUTE_FIELD_NUMBER = 3;
    /**
     * Blank final given the value 1 in the static block before the default instance exists.
     */
    public static final int CUSTOM_DATA_FIELD_NUMBER;
    private static volatile Parser PARSER;
    public static final int USER_INFO_FIELD_NUMBER = 2;
    private static final LitoImMessage$IMMessageData DEFAULT_INSTANCE;
    /**
     * One presence bit per sub-message. For example, setting userInfo and bussAttribute gives 2 |
     * 4 = 6.
     */
    private int bitField0_;
    private LitoImMessage$BussAttribute bussAttribute_;
    private LitoImMessage$IMMessageCustomData customData_;
    private LitoCommon$UserInfo userInfo_;

    static {
        // DEFAULT_INSTANCE is assigned before registration. IMMessage.getData returns it when no
        // payload was set.
        CUSTOM_DATA_FIELD_NUMBER = 1;
        DEFAULT_INSTANCE = new LitoImMessage$IMMessageData();
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$IMMessageData.class, DEFAULT_INSTANCE);
    }

    public static LitoImMessage$IMMessageData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ImMessageDataBuilder newBuilder() {
        return (ImMessageDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public LitoImMessage$BussAttribute getBussAttribute() {
        LitoImMessage$BussAttribute bussAttribute = bussAttribute_;
        // Null falls back to BussAttribute's default instance, so a missing attribute block reads
        // as all zeros, empty strings and empty collections.
        return bussAttribute == null
                ? LitoImMessage$BussAttribute.getDefaultInstance() : bussAttribute;
    }

    public LitoImMessage$IMMessageCustomData getCustomData() {
        LitoImMessage$IMMessageCustomData iMMessageCustomData = customData_;
        // Returns the default custom data when unset. Its getContentCase and content getters then
        // report nothing chosen.
        return iMMessageCustomData == null
                ? LitoImMessage$IMMessageCustomData.getDefaultInstance() : iMMessageCustomData;
    }

    public LitoCommon$UserInfo getUserInfo() {
        LitoCommon$UserInfo litoCommon$UserInfo = userInfo_;
        // The user info default comes from LitoCommon$UserInfo.getDefaultInstance when userInfo_
        // is null.
        return litoCommon$UserInfo == null
                ? LitoCommon$UserInfo.getDefaultInstance() : litoCommon$UserInfo;
    }

    public boolean hasCustomData() {
        return (bitField0_ & 1) != 0;
    }

    public boolean hasBussAttribute() {
        // Tests bit 4. After setCustomData and setBussAttribute, bitField0_ is 5, so this returns
        // true, and hasUserInfo (5 & 2 = 0) returns false.
        return (bitField0_ & 4) != 0;
    }

    public boolean hasUserInfo() {
        return (bitField0_ & 2) != 0;
    }

    public void setBussAttribute(LitoImMessage$BussAttribute bussAttribute) {
        bussAttribute_ = bussAttribute;
        // Stores the attributes and sets bit 4. The other two bits are left as they were.
        bitField0_ |= 4;
    }

    public void setCustomData(LitoImMessage$IMMessageCustomData iMMessageCustomData) {
        customData_ = iMMessageCustomData;
        bitField0_ |= 1;
    }

    public void setUserInfo(LitoCommon$UserInfo litoCommon$UserInfo) {
        userInfo_ = litoCommon$UserInfo;
        bitField0_ |= 2;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_ leads, followed by customData_ (1), userInfo_ (2) and bussAttribute_
                // (3). Each name must equal a declared field.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\003\000\001\001\003\003\000\000\000\001\u1009\000\002\u1009\001\003\u1009\002", new Object[] {
                                "bitField0_", "customData_", "userInfo_", "bussAttribute_"
                        });
            case 3:
                return new LitoImMessage$IMMessageData();
            case 4:
                return new ImMessageDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy parser with double-checked locking on the class object, so concurrent first
                // calls end with one shared parser.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$IMMessageData.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }
}
