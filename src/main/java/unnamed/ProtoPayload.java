/*
 * A generated message type with an int flags field, an optional PayloadInfo whose presence is
 * recorded in bit 0 of bitField0, and a CodedInput payload. The static block creates the default
 * instance and passes it with the class to GeneratedMessage.l. getParser, newBuilder and parseFrom
 * all go through that default instance, mostly via the d dispatch method, which maps its argument
 * through InvokeSwitchMap.ordinals to a new instance, a builder, message info, the default
 * instance or the shared parser. The static setters change the instance they are given in place.
 */
package unnamed;

import java.util.Objects;

public final class ProtoPayload extends GeneratedMessage {
    private static final ProtoPayload DEFAULT_INSTANCE;
    /**
     * volatile is needed for the double-checked locking in d, so a thread that sees a non-null
     * PARSER also sees the fully built LazyParser.
     */
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int flags;
    private PayloadInfo info;
    /**
     * Starts as CodedInput.EMPTY rather than null, so getPayload never returns null; setPayload
     * keeps it that way by rejecting null.
     */
    private CodedInput payload = CodedInput.EMPTY;

    static {
        ProtoPayload instance = new ProtoPayload();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage.l(ProtoPayload.class, instance);
    }

    public static MessageParser getParser() {
        return (MessageParser) DEFAULT_INSTANCE.d(7);
    }

    public static ProtoPayload parseFrom(CodedInput codedData, EmptyRegistry extensionRegistry) throws ParseException {
        return (ProtoPayload) GeneratedMessage.h(DEFAULT_INSTANCE, codedData, extensionRegistry);
    }

    /**
     * Only resets flags to 0; bitField0 is left unchanged.
     */
    public static void clearFlags(ProtoPayload protoPayload) {
        protoPayload.flags = 0;
    }

    public static void setPayload(ProtoPayload protoPayload, CodedInput codedInput) {
        Objects.requireNonNull(codedInput);
        protoPayload.payload = codedInput;
    }

    /**
     * Sets bit 0 of bitField0 alongside the value, and that bit stays set even when payloadInfo is
     * null.
     */
    public static void setInfo(ProtoPayload protoPayload, PayloadInfo payloadInfo) {
        protoPayload.info = payloadInfo;
        protoPayload.bitField0 |= 1;
    }

    public static ProtoPayloadBuilder newBuilder() {
        return (ProtoPayloadBuilder) DEFAULT_INSTANCE.o();
    }

    public final CodedInput getPayload() {
        return this.payload;
    }

    @Override // unnamed.GeneratedMessage
    public final Object d(int i) {
        // The argument is 1-based: i selects InvokeSwitchMap.ordinals[i - 1]. Any case not listed
        // ends in the NullPointerException raised by throw null.
        switch (InvokeSwitchMap.ordinals[i - 1]) {
            case 1:
                return new ProtoPayload();
            case 2:
                return new ProtoPayloadBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "", "", ""};
                ProtoPayload defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // The lazy parser is created at most once: the first check skips the lock once
                // PARSER is set, and the second check inside the lock stops two threads that both
                // saw null from each creating one.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoPayload.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new LazyParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getFlags() {
        return this.flags;
    }

    public final PayloadInfo getInfo() {
        // When no info was set, the shared PayloadInfo default instance is returned instead of
        // null.
        PayloadInfo payloadInfo = this.info;
        if (payloadInfo == null) {
            return PayloadInfo.getDefaultInstance();
        }
        return payloadInfo;
    }
}
