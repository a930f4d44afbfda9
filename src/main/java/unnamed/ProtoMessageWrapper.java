package unnamed;

/**
 * Adds no behaviour; all handling of the message is in ProtoWrapperBase.
 */
public final class ProtoMessageWrapper extends ProtoWrapperBase {

    public ProtoMessageWrapper(ProtoMessageBase message) {
        super(message);
    }

}
