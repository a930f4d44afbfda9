/*
 * Holds the task scheduler and clock given at construction, a log tag built once for the class,
 * and a HashMap of pending work that starts empty.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Strings.logTag("DelayedWorkTracker");

    public final Clock clock;
    public final HashMap pendingWork;
    public final TaskScheduler scheduler;

    public DelayedWorkTracker(TaskScheduler scheduler, Clock clock, ConfigOptions configOptions) {
        this.scheduler = scheduler;
        this.clock = clock;
        this.pendingWork = new HashMap();
    }
}
