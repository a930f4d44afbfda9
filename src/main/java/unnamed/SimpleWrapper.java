package unnamed;

/**
 * Adds nothing to WrapperBase; the constructor passes its argument through unchanged.
 */
public final class SimpleWrapper extends com.google.protobuf.GeneratedMessageLite.Builder {
    /**
     * Creates a SimpleWrapper around the given value.
     *
     * @param source the value passed on to the base class
     */
    public SimpleWrapper(final com.google.protobuf.GeneratedMessageLite source) {
        super(source);
    }
}
