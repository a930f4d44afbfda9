package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.MessageParserImpl;
import unnamed.ParentSerializerConfig;
import unnamed.ProtoParser;
import unnamed.RawMessageInfo;
import unnamed.SystemNotificationImageBuilder;
import unnamed.UnsupportedMethods;

public final class LitoImMessage$SystemNotificationImage extends ParentSerializerConfig {
    private static volatile ProtoParser PARSER;
    public static final int ROUTE_FIELD_NUMBER = 2;
    public static final int URL_FIELD_NUMBER = 1;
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
        str.getClass();
        route_ = str;
    }

    public void setUrl(String str) {
        str.getClass();
        url_ = str;
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (EnumOrdinals.ordinalOf(i)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(
                        DEFAULT_INSTANCE, "", new Object[] {
                                "url_", "route_"
                        });
            case 3:
                return new LitoImMessage$SystemNotificationImage();
            case 4:
                return new SystemNotificationImageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser protoParser = PARSER;
                if (protoParser == null) {
                    synchronized (LitoImMessage$SystemNotificationImage.class) {
                        protoParser = PARSER;
                        if (protoParser == null) {
                            protoParser = new MessageParserImpl();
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
        ParentSerializerConfig.registerDefaultInstance(
                LitoImMessage$SystemNotificationImage.class, DEFAULT_INSTANCE);
    }
}
