package unnamed;

/**
 * Tracks dirty and pending nodes for one owner and queues a single invalidateNodes callback on the
 * owner's invalidation queue.
 */
public final class NodeInvalidator {
    public final ScopeContext context;
    public final SparseTable dirtyNodes;
    public final CaptureSource owner;
    public final SparseTable pendingNodes;
    public boolean scheduled;

    public NodeInvalidator(ScopeContext scopeContext, CaptureSource captureSource) {
        this.context = scopeContext;
        this.owner = captureSource;
        SparseTable table = EmptyVectorHolder.INSTANCE;
        this.dirtyNodes = new SparseTable();
        this.pendingNodes = new SparseTable();
    }

    public final void scheduleInvalidation() {
        // The scheduled flag makes repeat calls no-ops once a callback is queued.
        if (!this.scheduled) {
            DispatchFunctionRef invalidateRef = new DispatchFunctionRef(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, 20);
            Bucket bucket = this.owner.invalidationQueue;
            // The indexOf check keeps the queue from holding a second equal reference to
            // invalidateNodes.
            if (bucket.indexOf(invalidateRef) < 0) {
                bucket.add(invalidateRef);
            }
            this.scheduled = true;
        }
    }
}
