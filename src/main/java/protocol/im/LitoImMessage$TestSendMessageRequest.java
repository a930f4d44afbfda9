/*
 * Protobuf-lite request message with fromMid_ and toMid_ longs, an integer messageType_, and an
 * optional SystemNotificationContent whose presence is kept in bitField0_. The class declares no
 * accessors. dynamicMethod serves the schema, instances, a TestSendMessageBuilder over
 * DEFAULT_INSTANCE, the default instance and the parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.TestSendMessageBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$TestSendMessageRequest extends ParentSerializerConfig {
    public static final int FROM_MID_FIELD_NUMBER = 1;
    public static final int MESSAGE_TYPE_FIELD_NUMBER = 3;
    private static volatile Parser PARSER;
    public static final int SYSTEM_NOTIFICATION_CONTENT_FIELD_NUMBER = 4;
    public static final int TO_MID_FIELD_NUMBER = 2;
    private static final LitoImMessage$TestSendMessageRequest DEFAULT_INSTANCE = new LitoImMessage$TestSendMessageRequest();
    /**
     * Presence bit for systemNotificationContent_, the only message-typed field here.
     */
    private int bitField0_;
    private long fromMid_;
    private int messageType_;
    private LitoImMessage$SystemNotificationContent systemNotificationContent_;
    private long toMid_;

    static {
        // Runs after the DEFAULT_INSTANCE initializer, so a built instance is registered.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$TestSendMessageRequest.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // bitField0_ first, then FROM_MID (1), TO_MID (2), MESSAGE_TYPE (3) and
                // SYSTEM_NOTIFICATION_CONTENT (4). Each name must equal a declared field.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\004\000\001\001\004\004\000\000\000\001\002\002\002\003\004\004\u1009\000", new Object[] {
                                "bitField0_",
                                "fromMid_",
                                "toMid_",
                                "messageType_",
                                "systemNotificationContent_"
                        });
            case 3:
                return new LitoImMessage$TestSendMessageRequest();
            case 4:
                return new TestSendMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazy parser, double-checked so racing threads share one.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$TestSendMessageRequest.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = protoParser;
                        }
                    }
                }
                return protoParser;
            default:
                // Other ordinals go to UnsupportedMethods.throwUnsupported. The return keeps the
                // compiler satisfied.
                UnsupportedMethods.throwUnsupported();
                return null;
        }
    }
}
