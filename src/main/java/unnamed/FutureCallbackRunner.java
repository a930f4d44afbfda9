/*
 * Runnable with two behaviours over one future: mode 0 cancels it with interruption, and any other
 * mode reads its finished result and, on failure, posts an IndexedRunnable carrying the
 * ExecutionException to the main handler.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

public final class FutureCallbackRunner implements Runnable {
	public final int mode;
	public final ListenableFuture future;
	public FutureCallbackRunner(ListenableFuture future, int mode) {
		this.mode = mode;
		this.future = future;
	}
	@Override
	public final void run() {
		switch (mode) {
			case 0:
				future.cancel(true);
				return;
			default:
				try {
					// getDone expects the future to be finished already; a successful value is
					// simply discarded.
					androidx.camera.core.impl.utils.futures.Futures.getDone(future);
				} catch (ExecutionException e) {
					IndexedRunnable callback = new IndexedRunnable(e, 28);
					CoroutineScopeProvider.mainHandler().post(callback);
				}
				return;
		}
	}
}
