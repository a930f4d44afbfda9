/*
 * Protobuf-lite Builder subclass built directly over a given message instance.
 */
package unnamed;

public final class ProtoMessageWrapper extends com.google.protobuf.GeneratedMessageLite.Builder {

    public ProtoMessageWrapper(com.google.protobuf.GeneratedMessageLite message) {
        super(message);
    }

}
