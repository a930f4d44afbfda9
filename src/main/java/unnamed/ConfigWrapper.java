/*
 * Protobuf-lite builder for whatever generated message the constructor receives.
 */
package unnamed;

public final class ConfigWrapper extends com.google.protobuf.GeneratedMessageLite.Builder {
    public ConfigWrapper(com.google.protobuf.GeneratedMessageLite message) {
        super(message);
    }
}
