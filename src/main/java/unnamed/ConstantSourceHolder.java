/*
 * Holds one Source fixed at construction, hands it back from getSource, and reports isActive as
 * false.
 */
package unnamed;

public final class ConstantSourceHolder implements SourceProvider {
    public final Source source;

    public ConstantSourceHolder(Source source) {
        this.source = source;
    }

    @Override
    public final Source getSource() {
        return this.source;
    }

    @Override
    public final boolean isActive() {
        return false;
    }
}
