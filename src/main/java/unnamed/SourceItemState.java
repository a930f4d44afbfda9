/*
 * Immutable item state holding a chain type, a resolver, a request byte wrapper and an optional
 * revision; the three getters return chainType (typed as its Primitive supertype), revision and
 * request.
 */
package unnamed;

public final class SourceItemState extends ItemStateBase {
    public final ChainType chainType;
    public final MultiRoleAdapter resolver;
    public final ByteArrayWrapper request;
    public final Integer revision;

    public SourceItemState(ChainType chainType, MultiRoleAdapter resolver, ByteArrayWrapper request, Integer revision) {
        this.chainType = chainType;
        this.resolver = resolver;
        this.request = request;
        this.revision = revision;
    }

    @Override
    public final Primitive getChainType() {
        return this.chainType;
    }

    @Override
    public final Integer getRevision() {
        // The revision is a boxed Integer and may be null; nothing here checks it.
        return this.revision;
    }

    @Override
    public final ByteArrayWrapper getRequest() {
        return this.request;
    }
}
