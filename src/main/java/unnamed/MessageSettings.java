/*
 * A protobuf lite message with four repeated lists and one boolean whose presence is tracked in a
 * bit field. The static block registers the single default instance so lookups by class can find
 * it. dynamicMethod is the one dispatch point the runtime uses to get the initialized flag,
 * schema, new instances, builders, the default instance or a lazily built parser.
 */
package unnamed;

import java.util.List;

public final class MessageSettings extends GeneratedMessageBase {
    private static volatile ProtoParser PARSER;
    private static final MessageSettings DEFAULT_INSTANCE = new MessageSettings();
    /**
     * Bit 0 is the presence flag that hasEnabled reads for zzh.
     */
    private int zzb;
    private boolean zzh;
    /**
     * The chained initializers make all four lists start as the same ProtoArrayList.EMPTY object.
     */
    private ProtoList zze = ProtoArrayList.EMPTY;
    private ProtoList zzf = zze;
    private ProtoList zzg = zzf;
    private ProtoList zzi = zzg;

    static {
        GeneratedMessageBase.registerDefaultInstance(MessageSettings.class, DEFAULT_INSTANCE);
    }

    public static MessageSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases are offset by one: i = 1 gives the initialized flag, 3 schema info, 4 a new
        // instance, 5 a builder, 6 the default instance and 7 the parser; i = 2 and any other
        // value reach throw null, which throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", ModeStatusMessage.class, "", SizeSettings.class, "", ExtraSettings.class, "", "", ModeStatusMessage.class};
                return new SchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new MessageSettings();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                ProtoParser protoParser = PARSER;
                if (protoParser != null) {
                    return protoParser;
                }
                // Double-checked creation: PARSER is volatile, so once the lock is held only one
                // parser is built and every later read sees it.
                synchronized (MessageSettings.class) {
                    protoParser = PARSER;
                    if (protoParser == null) {
                        protoParser = new DefaultInstanceParser(DEFAULT_INSTANCE);
                        PARSER = protoParser;
                    }
                }
                return protoParser;
            default:
                throw null;
        }
    }

    public final List getItems() {
        return this.zze;
    }

    public final List getSubItems() {
        return this.zzf;
    }

    public final List getExtras() {
        return this.zzg;
    }

    public final boolean hasEnabled() {
        return (this.zzb & 1) != 0;
    }

    public final boolean getEnabled() {
        return this.zzh;
    }

    public final ProtoList getTags() {
        return this.zzi;
    }
}
