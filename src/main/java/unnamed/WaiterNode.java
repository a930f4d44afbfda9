/*
 * The no-argument constructor records the calling thread through FutureBase.HELPER. The int
 * constructor, used for ROOT, leaves both fields null.
 */
package unnamed;

// Node that records a waiting thread.
public final class WaiterNode {
    public static final WaiterNode ROOT = new WaiterNode(0);
    public volatile WaiterNode next;
    public volatile Thread thread;

    public WaiterNode() {
        FutureBase.HELPER.setThread(this, Thread.currentThread());
    }

    public WaiterNode(int marker) {}
}
