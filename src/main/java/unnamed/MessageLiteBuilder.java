package unnamed;

public final class MessageLiteBuilder extends AbstractMessageBuilder {
    public MessageLiteBuilder(GeneratedMessageBase instance) {
        super(instance);
    }
}
