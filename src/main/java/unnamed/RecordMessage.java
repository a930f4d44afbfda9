/*
 * Message type with four optional fields: name, enabled, label and timestamp. Each setter marks
 * the field's presence as a bit in zzb. A single default instance is registered with e8a at class
 * load, and q dispatches the framework operations on it. Builders are obtained from the default
 * instance.
 */
package unnamed;

public final class RecordMessage extends e8a {
    private static final RecordMessage defaultInstance;
    private static volatile t9a parser;
    private int zzb;
    private boolean zzf;
    private String zze = "";
    private String zzg = "";
    private long zzh;

    static {
        defaultInstance = new RecordMessage();
        e8a.m(RecordMessage.class, defaultInstance);
    }

    public static RecordMessageBuilder newBuilder() {
        return (RecordMessageBuilder)defaultInstance.h();
    }

    @Override
    public final Object q(int methodToInvoke) {
        // The argument is shifted down by one. So 1 returns byte 1, 3 returns the x9a schema info,
        // 4 a new instance, 5 a builder, 6 the default instance and 7 the parser. 2 or any other
        // value reaches throw null, which throws NullPointerException.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte)1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", ""};
                RecordMessage instance = RecordMessage.defaultInstance;
                return new x9a(instance,
                        "",
                        objects);
            case 3:
                return new RecordMessage();
            case 4:
                return new RecordMessageBuilder(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                // Double-checked locking on the volatile field creates only one b8a even with
                // concurrent callers. The volatile write makes the finished parser visible to
                // other threads.
                t9a parser = RecordMessage.parser;
                if (parser == null) {
                    synchronized (RecordMessage.class) {
                        parser = RecordMessage.parser;
                        if (parser == null) {
                            parser = new b8a(RecordMessage.defaultInstance);
                            RecordMessage.parser = parser;
                        }
                    }
                }

                return parser;
            default:
                break;
        }

        throw null;
    }

    public final void setName(String value) {
        // Presence bits are 1 for name, 2 for enabled, 4 for label and 8 for timestamp. For
        // example, setName followed by setTimestamp leaves zzb at 9.
        this.zzb |= 1;
        this.zze = value;
    }

    /**
     * Stores true and marks bit 2; it takes no value.
     */
    public final void setEnabled() {
        this.zzb |= 2;
        this.zzf = true;
    }

    public final void setLabel(String value) {
        this.zzb |= 4;
        this.zzg = value;
    }

    public final void setTimestamp(long value) {
        this.zzb |= 8;
        this.zzh = value;
    }
}
