/*
 * Message type whose instances, builders and parser are handed out through GeneratedMessageBase's
 * dispatch hook. A single default instance is made and registered in the static initializer,
 * before any lookup can reach it. The getters turn stored numbers into enum values and report 1
 * for numbers they do not recognize.
 */
package unnamed;

public final class ModeStatusMessage extends GeneratedMessageBase {
    private static final ModeStatusMessage DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int flags;
    private int mode_;
    private int status_;
    private int type_;

    static {
        ModeStatusMessage modeStatusMessage = new ModeStatusMessage();
        DEFAULT_INSTANCE = modeStatusMessage;
        GeneratedMessageBase.registerDefaultInstance(ModeStatusMessage.class, modeStatusMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Selector codes are shifted down by one: 1 yields the byte 1, 3 field metadata with the
        // three enum verifiers, 4 a new instance, 5 a builder, 6 the default instance and 7 the
        // parser. Other codes reach throw null, which raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", "", EnumVerifiers.MODE_VERIFIER, "", EnumVerifiers.STATUS_VERIFIER, "", EnumVerifiers.TYPE_VERIFIER};
                return new MessageInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ModeStatusMessage();
            case 4:
                return new GeneratedMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser is set,
                // and the recheck under the class lock ensures only one parser is stored.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (ModeStatusMessage.class) {
                        parser = ModeStatusMessage.PARSER;
                        if (parser == null) {
                            Parser instanceParser = new InstanceParser(DEFAULT_INSTANCE);
                            ModeStatusMessage.PARSER = instanceParser;
                            parser = instanceParser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getMode() {
        int mode = EnumNumbers.modeForNumber(this.mode_);
        // When modeForNumber returns 0, 1 is reported instead.
        return mode == 0 ? 1 : mode;
    }

    public final int getStatus() {
        int i2;
        int status_ = this.status_;
        // Stored 0, 1 and 2 map to 1, 2 and 3. Any other number yields 0, which is then reported
        // as 1; for example, status_ = 7 gives 1.
        if (status_ == 0) {
            i2 = 1;
        }
        else if (status_ == 1) {
            i2 = 2;
        }
        else if (status_ == 2) {
            i2 = 3;
        }
        else {
            i2 = 0;
        }
        if (i2 == 0) {
            return 1;
        }
        return i2;
    }

    public final int getType() {
        int i2;
        int type_ = this.type_;
        // Applies the same mapping as getStatus, to type_.
        if (type_ == 0) {
            i2 = 1;
        }
        else if (type_ == 1) {
            i2 = 2;
        }
        else if (type_ == 2) {
            i2 = 3;
        }
        else {
            i2 = 0;
        }
        if (i2 == 0) {
            return 1;
        }
        return i2;
    }
}
