/*
 * Holds a two-field message, an id string (field 1) and an int day count (field 2), along with the
 * hooks a reflective serializer calls. The static block builds the single DEFAULT_INSTANCE and
 * registers it with ParentSerializerConfig as soon as the class loads. newBuilder,
 * getDefaultInstance and dynamicMethod all hand out or build from that shared instance.
 * dynamicMethod maps a request ordinal to one of seven answers, and its parser is created once and
 * then shared by every caller.
 */
package protocol.im;

import unnamed.EnumOrdinals;
import unnamed.ParentSerializerImpl;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;
import unnamed.UnsupportedMethods;

public final class LitoUploadLog$ReportLogNotification extends ParentSerializerConfig {
    private static final LitoUploadLog$ReportLogNotification DEFAULT_INSTANCE;
    public static final int DAYS_FIELD_NUMBER = 2;
    private int days_;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Starts as the empty string, and setId stores its argument as given, so getId returns
     * whatever value was last set.
     */
    private String id_ = "";
    private static volatile Parser PARSER;

    public static LitoUploadLog$ReportLogNotification getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ParentSerializerImpl newBuilder() {
        return (ParentSerializerImpl) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // EnumOrdinals.ordinalOf turns the request code into an ordinal; only 0 to 6 are answered,
        // and any other ordinal breaks out to throwUnsupported.
        switch (EnumOrdinals.ordinalOf(methodToInvoke)) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info = "\000\002\000\000\001\002\002\000\000\000\001\u0208\002\004";
                // The field names are given as strings that match the declarations above, so
                // renaming id_ or days_ must be mirrored here.
                Object[] objects = new Object[]{"id_", "days_"};
                LitoUploadLog$ReportLogNotification instance = DEFAULT_INSTANCE;
                return newMessageInfo(instance, info, objects);
            case 3:
                return new LitoUploadLog$ReportLogNotification();
            case 4:
                return new ParentSerializerImpl(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read inside the class lock stops two racing threads from each
                // installing their own parser.
                Parser parser = PARSER;
                if (parser != null) {
                    return parser;
                } else {
                    Parser created;
                    synchronized (LitoUploadLog$ReportLogNotification.class) {
                        created = PARSER;
                        if (created == null) {
                            created = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = created;
                        }
                    }
                    return created;
                }
            default:
                break;
        }
        UnsupportedMethods.throwUnsupported();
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
        // Runs before any static member is used, so getDefaultInstance and newBuilder never see a
        // null DEFAULT_INSTANCE.
        LitoUploadLog$ReportLogNotification result = new LitoUploadLog$ReportLogNotification();
        DEFAULT_INSTANCE = result;
        ParentSerializerConfig.registerDefaultInstance(LitoUploadLog$ReportLogNotification.class, result);
    }
}
