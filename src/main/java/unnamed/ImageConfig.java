/*
 * Message type with optional metadata and format-info sub-messages plus an int-coded format enum,
 * written through static setters and read through getters that never return null. Presence of the
 * two sub-messages is tracked in bitField0_ (value 1 for metadata, value 2 for format info); the
 * format has no presence bit. d answers the base class's operation requests the same way as
 * ClientInfo.d.
 */
package unnamed;

public final class ImageConfig extends jea {
    private static volatile bfa PARSER;
    private static final ImageConfig DEFAULT_INSTANCE = new ImageConfig();
    private int bitField0_;
    private mdb metadata_;
    private scb formatInfo_;
    private int format_;

    static {
        jea.l(ImageConfig.class, DEFAULT_INSTANCE);
    }

    public static void setFormatInfo(ImageConfig config, scb formatInfo) {
        // Stores the value, and the next line sets bit value 2 of bitField0_ to record that format
        // info is present.
        config.formatInfo_ = formatInfo;
        config.bitField0_ |= 2;
    }

    public static void setFormat(ImageConfig config, tcb format) {
        // Stores only the enum's numeric value from zza; getFormat maps it back.
        config.format_ = format.zza();
    }

    public static void setMetadata(ImageConfig config, mdb metadata) {
        config.metadata_ = metadata;
        // Bit value 1 records metadata presence; for example, after both setters bitField0_ is 3.
        config.bitField0_ |= 1;
    }

    public static zcb newBuilder() {
        return (zcb) DEFAULT_INSTANCE.o();
    }

    public static ImageConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final mdb getMetadata() {
        mdb metadata = this.metadata_;
        // An unset field reads as mdb.x() rather than null.
        return metadata == null ? mdb.x() : metadata;
    }

    @Override
    public final Object d(int method) {
        // Indexed through cdb.a at method - 1, so method is 1-based.
        switch (cdb.a[method - 1]) {
            case 1:
                return new ImageConfig();
            case 2:
                return new zcb(ImageConfig.DEFAULT_INSTANCE);
            case 3:
                {
                    Object[] fields = {"", "", "", ""};
                    ImageConfig defaultInstance = ImageConfig.DEFAULT_INSTANCE;
                    return new ffa(defaultInstance,
                            "", fields);
                }
            case 4:
                return ImageConfig.DEFAULT_INSTANCE;
            case 5:
                {
                    // Lazily creates the shared parser under the class lock with a second check,
                    // so concurrent first calls install only one.
                    bfa parser = ImageConfig.PARSER;
                    if (parser == null) {
                        bfa created;
                        synchronized (ImageConfig.class) {
                            created = ImageConfig.PARSER;
                            if (created == null) {
                                created = new iea();
                                ImageConfig.PARSER = created;
                            }
                        }
                        return created;
                    }
                    return parser;
                }
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final tcb getFormat() {
        // Maps the stored number to its enum: 0 is UNKNOWN_FORMAT, 1 UNCOMPRESSED, 2 COMPRESSED
        // and 3 DO_NOT_USE_CRUNCHY_UNCOMPRESSED; any other number, such as 7, yields UNRECOGNIZED
        // rather than null.
        int format = this.format_;
        tcb value;
        if (format != 0) {
            if (format != 1) {
                if (format != 2) {
                    if (format != 3) {
                        value = null;
                    } else {
                        value = tcb.DO_NOT_USE_CRUNCHY_UNCOMPRESSED;
                    }
                } else {
                    value = tcb.COMPRESSED;
                }
            } else {
                value = tcb.UNCOMPRESSED;
            }
        } else {
            value = tcb.UNKNOWN_FORMAT;
        }
        return value == null ? tcb.UNRECOGNIZED : value;
    }

    public final scb getFormatInfo() {
        scb formatInfo = this.formatInfo_;
        // Falls back to scb.v() when unset, so callers never see null.
        return formatInfo == null ? scb.v() : formatInfo;
    }
}
