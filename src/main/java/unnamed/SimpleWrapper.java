package unnamed;

/**
 * Adds nothing to WrapperBase; the constructor passes its argument through unchanged.
 */
public final class SimpleWrapper extends WrapperBase {
    /**
     * Creates a SimpleWrapper around the given value.
     *
     * @param source the value passed on to the base class
     */
    public SimpleWrapper(final jea source) {
        super(source);
    }
}
