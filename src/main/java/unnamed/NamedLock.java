/*
 * Gives out one ReentrantLock per name from a static map, so every NamedLock made with the same
 * name shares that lock; a LogTag for the name is made only when logging is requested.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class NamedLock {
    public static final ConfigOptions LOCK = new ConfigOptions(14);
    public static final LinkedHashMap LOCKS = new LinkedHashMap();
    public final ReentrantLock lock;
    public final LogTag logger;

    public NamedLock(String name, boolean shouldLog) {
        ReentrantLock lock;
        Object lockObj = LOCK;
        // One shared lock per name.
        synchronized (lockObj) {
            lock = (ReentrantLock) LOCKS.get(name);
            if (lock == null) {
                lock = new ReentrantLock();
                LOCKS.put(name, lock);
            }
        }
        this.lock = lock;
        // logger stays null when shouldLog is false, so callers must check it before use.
        this.logger = shouldLog ? new LogTag(name) : null;
    }
}
