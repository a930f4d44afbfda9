/*
 * Runs one numbered init step through InitTasks and hands any throwable to CrashGuard instead of
 * letting it escape.
 */
package unnamed;

public final class SafeInitTask implements Runnable {
    public final int index;

    public SafeInitTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        // Skipped once the task class has been marked as crashing.
        if (CrashGuard.crashingClasses.contains(InitTasks.class))
            return;
        int i = index;
        try {
            switch (i) {
                case 0:
                    // Index 0 throws a NullPointerException, which the catch below passes to
                    // CrashGuard.
                    throw null;
                default:
                    // Every other index is passed to InitTasks.execute.
                    InitTasks.execute(i);
                    return;
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(InitTasks.class, th);
        }
    }
}
