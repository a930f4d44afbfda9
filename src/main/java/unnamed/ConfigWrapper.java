package unnamed;

/**
 * Adds nothing to ConfigBase beyond a distinct type for the message.
 */
public final class ConfigWrapper extends ConfigBase {
    public ConfigWrapper(ProtoMessageBase message) {
        super(message);
    }
}
