/*
 * Protobuf lite builder bound to the message instance given to its constructor.
 */
package unnamed;

public final class MessageLiteBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public MessageLiteBuilder(com.google.protobuf.GeneratedMessageLite instance) {
        super(instance);
    }
}
