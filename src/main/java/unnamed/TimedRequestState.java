/*
 * Plain mutable holder for a pending Listener, a long timestamp and an active flag.
 */
package unnamed;

public final class TimedRequestState extends FileUtils {
   public Listener pendingTask;
   public long timestampNanos;
   public boolean isActive;
}
