/*
 * Holds a ready flag, a pending task and one TaskQueue under two field names.
 */
package unnamed;

public final class SharedState {
    public boolean ready;
    public PendingTask pendingTask;
    public final TaskQueue queue = new TaskQueue(22);
    public final TaskQueue queueAlias = queue;
}
