/*
 * Wraps a generated message and reads its text as the label; the wrapped instance must be a
 * TextMessage, or the cast throws.
 */
package unnamed;

public final class MessageWrapper extends WrapperBase {
    public final String getLabel() {
        return ((TextMessage) this.instance).getText();
    }

    public MessageWrapper(GeneratedMessageBase message) {
        super(message);
    }

}
