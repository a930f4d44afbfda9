/*
 * Protobuf-lite style message with an optional header, a payload that defaults to
 * CodedInput.EMPTY, and an int flags field. A single default instance, registered in the static
 * block, backs parsing, builder creation and getParser. Each of these goes through dynamicMethod,
 * which picks its branch from MethodSwitchMap.ORDINALS.
 */
package unnamed;

import java.util.Objects;

public final class ProtoMessage extends LiteMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 records that setHeader was called, even when the header passed was null.
     */
    private int bitField;
    private HeaderMessage header;
    private CodedInput payload;
    private int flags;
    private static volatile MessageParser parser;

    public ProtoMessage() {
        this.payload = CodedInput.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage();
        LiteMessageBase.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    public static MessageParser getParser() {
        // dynamicMethod subtracts 1 before the lookup, so this call reads ORDINALS[6] to pick its
        // branch.
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    public static ProtoMessage parseFrom(CodedInput input, EmptyRegistry registry) throws ParseException {
        return (ProtoMessage) LiteMessageBase.parseMessage(DEFAULT_INSTANCE, input, registry);
    }

    public static void setPayload(ProtoMessage payloads, CodedInput payload) {
        // A null payload fails at once with NullPointerException. Unlike setHeader, this sets no
        // presence bit.
        Objects.requireNonNull(payload);
        payloads.payload = payload;
    }

    public static void setHeader(ProtoMessage headers, HeaderMessage value) {
        headers.header = value;
        headers.bitField |= 1;
    }

    public static ProtoMessageBuilder newBuilder() {
        return (ProtoMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final HeaderMessage getHeader() {
        HeaderMessage value = this.header;
        // A null header reads as HeaderMessage's default instance rather than null.
        if (this.header == null) {
            value = HeaderMessage.getDefaultInstance();
        }

        return value;
    }

    public final CodedInput getPayload() {
        CodedInput value = this.payload;
        return value;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based: 1 reads ORDINALS[0]. A value of 0, or one past the table length,
        // throws ArrayIndexOutOfBoundsException.
        switch (MethodSwitchMap.ORDINALS[method - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = new Object[]{"", "", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking. The volatile field is read once without the lock, then
                // read again under the class lock, so only one LazyParser is ever stored.
                MessageParser msg = ProtoMessage.parser;
                if (ProtoMessage.parser == null) {
                    synchronized (ProtoMessage.class) {
                        msg = ProtoMessage.parser;
                        if (ProtoMessage.parser == null) {
                            msg = new LazyParser();
                            ProtoMessage.parser = msg;
                        }
                    }
                }

                return msg;
            case 6:
                return (byte) 1;
            default:
                // throw null raises a NullPointerException for any ordinal not matched above.
                throw null;
        }
    }

    public final int getFlags() {
        return this.flags;
    }
}
