/*
 * Lock-based implementation of the AppUtils2 operations on ThreadNode and NodeOwner. A node's next
 * link and thread are set by plain field writes. An owner's state, item and next fields change by
 * compare-and-set. Each compare-and-set holds the owner's monitor, so its check and write are
 * atomic with respect to other calls that lock the same owner.
 */
package unnamed;

public final class FieldUpdaterImpl extends AppUtils2 {
    @Override
    public final void swapNodes(ThreadNode node, ThreadNode next) {
        node.next = next;
    }

    @Override
    public final void assignOwner(ThreadNode node, Thread thread) {
        node.thread = thread;
    }

    @Override
    public final boolean compareAndSetState(NodeOwner nodeOwner, NodeRef expected, NodeRef update) {
        synchronized (nodeOwner) {
            // The comparison is by reference, so an equal but distinct object fails. On a mismatch
            // nothing is written and false is returned.
            if (nodeOwner.state != expected) {
                return false;
            }
            nodeOwner.state = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetItem(NodeOwner nodeOwner, Object expected, Object update) {
        synchronized (nodeOwner) {
            if (nodeOwner.item != expected) {
                return false;
            }
            nodeOwner.item = update;
            return true;
        }
    }

    @Override
    public final boolean compareAndSetNext(NodeOwner nodeOwner, ThreadNode expected, ThreadNode update) {
        synchronized (nodeOwner) {
            if (nodeOwner.next != expected) {
                return false;
            }
            nodeOwner.next = update;
            return true;
        }
    }
}
