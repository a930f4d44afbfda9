package unnamed;

/**
 * Keeps one SourceData reference in a final field; it has no behavior of its own.
 */
public final class SourceHolder {
    public final SourceData source;

    public SourceHolder(SourceData source) {
        this.source = source;
    }
}
