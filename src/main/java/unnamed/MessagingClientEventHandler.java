/*
 * Singleton event extension whose handle always throws the failure that Failures.of builds from
 * the given value, ignoring the context argument.
 */
package unnamed;

public final class MessagingClientEventHandler implements EventExtension {
    public static final MessagingClientEventHandler INSTANCE = new MessagingClientEventHandler();

    static {
        TracerKt.field("messagingClientEventExtension");
    }

    @Override
    public final void handle(Object value, Object context) {
        throw Failures.of(value);
    }
}
