/*
 * Runnable that starts the held animation node when kind is 0 and stops it for any other kind.
 */
package unnamed;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final PagViewHolder target;

    public TaskRunnable2(PagViewHolder target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int k = this.kind;
        BaseAnimationNode t = this.target;

        switch (k) {
            case 0:
                t.start();
                break;
            // Every non-zero kind stops the node, not only 1.
            default:
                t.stop();
                break;
        }
    }
}
