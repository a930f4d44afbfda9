/*
 * Process-wide singleton, created at class load, that pairs a SharedHelpers scheduler with the
 * main thread's Looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadHolder {

	public static final MainThreadHolder INSTANCE;
	public final SharedHelpers scheduler;
	public final Looper looper;

	public MainThreadHolder(SharedHelpers scheduler, Looper looper) {
		this.scheduler = scheduler;
		this.looper = looper;
	}

	static {
		SharedHelpers scheduler = new SharedHelpers(8);
		INSTANCE = new MainThreadHolder(scheduler, Looper.getMainLooper());
	}

}
