package protocol.im;

import unnamed.DefaultParser;
import unnamed.Exceptions;
import unnamed.MessageBuilder;
import unnamed.MessageInfo;
import unnamed.MessageParser;
import unnamed.ParentSerializerConfig;
import unnamed.Unreachable;

public final class LitoUploadLog$ReportLogNotification extends ParentSerializerConfig {
    private static final LitoUploadLog$ReportLogNotification DEFAULT_INSTANCE;
    public static final int DAYS_FIELD_NUMBER = 2;
    private int days_;
    public static final int ID_FIELD_NUMBER = 1;
    private String id_ = "";
    private static volatile MessageParser PARSER;

    public static LitoUploadLog$ReportLogNotification getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (Exceptions.ordinal(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info = "";
                Object[] objects = new Object[]{"", "days_"};
                LitoUploadLog$ReportLogNotification instance = DEFAULT_INSTANCE;
                return new MessageInfo(instance, info, objects);
            case 3:
                return new LitoUploadLog$ReportLogNotification();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser parser = PARSER;
                if (parser != null) {
                    return parser;
                } else {
                    MessageParser created;
                    synchronized (LitoUploadLog$ReportLogNotification.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultParser();
                            PARSER = created;
                        }
                    }
                    return created;
                }
            default:
                break;
        }
        Unreachable.fail();
        return null;
    }

    public final int getDays() {
        return this.days_;
    }

    public final String getId() {
        return this.id_;
    }

    public final void setDays(int days) {
        this.days_ = days;
    }

    public final void setId(String id) {
        this.id_ = id;
    }

    public LitoUploadLog$ReportLogNotification() {
    }

    static {
        LitoUploadLog$ReportLogNotification result = new LitoUploadLog$ReportLogNotification();
        DEFAULT_INSTANCE = result;
        ParentSerializerConfig.registerDefaultInstance(LitoUploadLog$ReportLogNotification.class, result);
    }
}
