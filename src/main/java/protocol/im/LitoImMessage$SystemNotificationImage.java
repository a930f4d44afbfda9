/*
 * Protobuf-lite message for an image with a url and a route, both empty strings by default.
 * SystemNotificationContent keeps a list of these in images_. The setters reject null through
 * getClass(). dynamicMethod gives the schema, instances, a SystemNotificationImageBuilder, the
 * default instance and a parser created on first use.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.Parser;
import unnamed.SystemNotificationImageBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$SystemNotificationImage extends ParentSerializerConfig {
    private static volatile Parser PARSER;
    public static final int ROUTE_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Initialized before the static block at the end of the class registers it.
     */
    private static final LitoImMessage$SystemNotificationImage DEFAULT_INSTANCE = new LitoImMessage$SystemNotificationImage();
    private String url_ = "";
    private String route_ = "";

    public static SystemNotificationImageBuilder newBuilder() {
        return (SystemNotificationImageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public String getRoute() {
        return route_;
    }

    public String getUrl() {
        return url_;
    }

    public void setRoute(String str) {
        // Throws NullPointerException for null before route_ is touched.
        str.getClass();
        route_ = str;
    }

    public void setUrl(String str) {
        // The null check keeps url_ non-null, matching its empty default.
        str.getClass();
        url_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Ordinal 3 creates an empty image, 4 a builder over DEFAULT_INSTANCE, 5 returns
        // DEFAULT_INSTANCE, and 6 the shared parser.
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // url_ for URL (1), then route_ for ROUTE (2). The names must stay equal to the
                // fields.
                return newMessageInfo(
                        DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\u0208", new Object[] {
                                "url_", "route_"
                        });
            case 3:
                return new LitoImMessage$SystemNotificationImage();
            case 4:
                return new SystemNotificationImageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking yields one parser across threads.
                Parser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$SystemNotificationImage.class) {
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
        // Registers the instance already built by its initializer.
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$SystemNotificationImage.class, DEFAULT_INSTANCE);
    }
}
