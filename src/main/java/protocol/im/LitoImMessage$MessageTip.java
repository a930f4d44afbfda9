/*
 * Protobuf-lite message linking a mid_ long to an optional TipsContent. BussAttribute keeps these
 * as elements of its tips_ list. setContent records presence in bit 1 of bitField0_, and
 * getContent returns the default TipsContent while content_ is null. dynamicMethod provides the
 * schema, instances, a MessageTipBuilder, the default instance and the parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.MessageTipBuilder;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$MessageTip extends ParentSerializerConfig {
    public static final int CONTENT_FIELD_NUMBER = 2;
    public static final int MID_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final LitoImMessage$MessageTip DEFAULT_INSTANCE = new LitoImMessage$MessageTip();
    /**
     * Bit 1 is set by setContent and read by hasContent. mid_ has no presence bit.
     */
    private int bitField0_;
    private LitoImMessage$TipsContent content_;
    private long mid_;

    public void setMid(long value) {
        mid_ = value;
    }

    public LitoImMessage$TipsContent getContent() {
        // A null content_ yields the shared default TipsContent, so callers get empty text and an
        // empty map instead of null.
        LitoImMessage$TipsContent tipsContent = content_;
        return tipsContent == null
                ? LitoImMessage$TipsContent.getDefaultInstance() : tipsContent;
    }

    public long getMid() {
        return mid_;
    }

    public boolean hasContent() {
        return (bitField0_ & 1) != 0;
    }

    public static MessageTipBuilder newBuilder() {
        return (MessageTipBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public void setContent(LitoImMessage$TipsContent litoImMessage$TipsContent) {
        // Stores the reference and marks presence. hasContent is true from here on.
        content_ = litoImMessage$TipsContent;
        bitField0_ |= 1;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_, then mid_ (1) and content_ (2), matched to the fields by name.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\001\001\002\002\000\000\000\001\002\002\u1009\000", new Object[] {
                                "bitField0_", "mid_", "content_"
                        });
            case 3:
                return new LitoImMessage$MessageTip();
            case 4:
                return new MessageTipBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The lock plus recheck keep parser creation to a single thread.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$MessageTip.class) {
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

    static {
        // Registration after the field initializer has built DEFAULT_INSTANCE.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$MessageTip.class, DEFAULT_INSTANCE);
    }
}
