/*
 * A job node that takes itself out of its job when disposed. dispose re-reads the job state in a
 * loop. If the state is this node, it swaps the state for the empty marker. If the state is a list
 * holder with a non-null list, it unlinks itself by swapping its next pointer for a removed marker
 * and then repairs the successor's back link. If the state is any other node, it returns without
 * changes. Subclasses decide whether they handle cancelling and what handle does with a cause.
 */
package unnamed

public abstract class JobSupportBase internal constructor(
) : JobNode(), Incomplete, ListProvider {

    lateinit var job: CancellableJob

    override fun dispose() {
        val job_ = job
        while (true) {
            val state = job_.currentState()
            if (state !is JobSupportBase){
                if (state is ListProvider && state.list != null) {
                    // Unlink this node by swapping its next pointer for a removed marker.
                    while (true) {
                        val next = nextNode()
                        if (next is RemovedNode) return
                        if (next === this) return
                        next as JobNode
                        val unsafe = UnsafeAccess.UNSAFE
                        val removedOffset = JobNode.REMOVED_OFFSET
                        // The marker is cached in next's removed field, so every attempt to unlink
                        // in front of the same successor reuses one RemovedNode instead of making
                        // a new one each time.
                        var removed = unsafe.getObjectVolatile(next, removedOffset) as RemovedNode?
                        if (removed == null) {
                            removed = RemovedNode(next)
                            unsafe.putObjectVolatile(next, removedOffset, removed)
                        }
                        // The swap is retried only while next is still the successor; if another
                        // thread changed it, the outer loop reads the new successor and starts
                        // over.
                        do {
                            if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, JobNode.NEXT_OFFSET, next, removed)) {
                                next.repairPrevious()
                                return
                            }
                        } while (UnsafeAccess.UNSAFE.getObjectVolatile(this, JobNode.NEXT_OFFSET) === next)
                    }
                }
                return
            }
            // A different node is the whole state, so this node is not installed there and there
            // is nothing to remove.
            if (state !== this) return
            // After a failed swap the loop retries while the state is still this node; once it has
            // changed, the outer loop classifies the new state again.
            do {
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(job_, CancellableJob.STATE_OFFSET, state, JobSupportMarker.EMPTY_STATE)) return
            } while (UnsafeAccess.UNSAFE.getObjectVolatile(job_, CancellableJob.STATE_OFFSET) === state)
        }
    }

    override val list: NodeList? get() = null
    open val parent: Job get() = job
    override val isActive: Boolean get() = true

    public override fun toString(): String =
        "${javaClass.simpleName}@${hexUnnamed()}[job@${job.hexUnnamed()}]"

    abstract fun handlesCancelling(): Boolean

    abstract fun handle(cause: Throwable?)
}
