package unnamed;

public final class EncodingConfig extends ParentSerializerConfig {
    private static final EncodingConfig DEFAULT_INSTANCE;
    private int bitField0;
    private int level;
    private int mode;
    private static volatile com.google.protobuf.Parser DEFAULT_PARSER;

    static {
        DEFAULT_INSTANCE = new EncodingConfig();
        ParentSerializerConfig.registerDefaultInstance(EncodingConfig.class, DEFAULT_INSTANCE);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] fields = new Object[]{"bitField0", "level", EnumVerifiers.LEVEL, "mode", EnumVerifiers.MODE};
                EncodingConfig instance = DEFAULT_INSTANCE;
                return newMessageInfo(instance, "\u0001\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u100c\u0000\u0002\u100c\u0001", fields);
            case 3:
                return new EncodingConfig();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Lazily creates the shared parser.
                com.google.protobuf.Parser parser = DEFAULT_PARSER;
                if (parser == null) {
                    synchronized (EncodingConfig.class) {
                        parser = DEFAULT_PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            DEFAULT_PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    public final int getLevel() {
        int i = this.level;
        int capturedLevel;
        if (i == 0 || i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        capturedLevel = 0;
                    } else {
                        capturedLevel = 5;
                    }
                } else {
                    capturedLevel = 4;
                }
            } else {
                capturedLevel = 3;
            }
        } else {
            capturedLevel = 2;
        }
        if (capturedLevel == 0) {
            capturedLevel = 1;
        }
        return capturedLevel;
    }

    public final int getMode() {
        int i = this.mode;
        int capturedMode;
        if (i == 0 || i != 1) {
            if (i != 2) {
                capturedMode = 0;
            } else {
                capturedMode = 3;
            }
        } else {
            capturedMode = 2;
        }
        if (capturedMode == 0) {
            capturedMode = 1;
        }
        return capturedMode;
    }

    public final void setLevel(int value) {
        this.level = value - 1;
        this.bitField0 |= 1;
    }

    public final void setMode(int value) {
        this.mode = value - 1;
        this.bitField0 |= 2;
    }
}
