/*
 * Protobuf-lite message for a button with a text string and a route string, both empty by default.
 * SystemNotificationContent holds a list of these in buttons_. Both setters throw
 * NullPointerException on null, and dynamicMethod gives the base class the schema, instances, a
 * SystemNotificationButtonBuilder, the default instance and a lazily created parser.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.SystemNotificationButtonBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$SystemNotificationButton extends ParentSerializerConfig {
    private static volatile Parser PARSER;
    public static final int ROUTE_FIELD_NUMBER = 2;
    public static final int TEXT_FIELD_NUMBER = 1;
    /**
     * Built by the field initializer before the registration block runs.
     */
    private static final LitoImMessage$SystemNotificationButton DEFAULT_INSTANCE = new LitoImMessage$SystemNotificationButton();
    private String text_ = "";
    private String route_ = "";

    public static SystemNotificationButtonBuilder newBuilder() {
        return (SystemNotificationButtonBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getRoute() {
        return route_;
    }

    public String getText() {
        return text_;
    }

    public void setRoute(String str) {
        // The null check runs before route_ changes, so a failed call leaves the old route.
        str.getClass();
        route_ = str;
    }

    public void setText(String str) {
        // Rejects null the same way, keeping text_ non-null.
        str.getClass();
        text_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // 3 gives an empty button, 4 a builder on DEFAULT_INSTANCE, 5 DEFAULT_INSTANCE, and 6 the
        // parser.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // text_ for TEXT (1), then route_ for ROUTE (2). The names are resolved against
                // the fields.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", new Object[] {
                                "text_", "route_"
                        });
            case 3:
                return new LitoImMessage$SystemNotificationButton();
            case 4:
                return new SystemNotificationButtonBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The recheck under the class lock stops two threads from each creating a parser.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$SystemNotificationButton.class) {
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
        // Registers the default instance that the field initializer built.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$SystemNotificationButton.class, DEFAULT_INSTANCE);
    }
}
