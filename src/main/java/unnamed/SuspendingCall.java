/*
 * Continuation state for the suspending DownloadManager.buildTask: it keeps the fields that must
 * survive across suspensions, and on resume it calls buildTask again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class SuspendingCall extends ContinuationImpl {
	public Object result;
	public int label;
	public DownloadRequest head;
	public int index;
	public final DownloadManager owner;
	public Mutex cursor;
	public SuspendingCall(DownloadManager owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
	@Override
	public Object invokeSuspend(Object obj) {
		result = obj;
		// Setting the sign bit of label tells buildTask that this continuation is being resumed
		// rather than newly created.
		label |= Integer.MIN_VALUE;
		return owner.buildTask(null, this);
	}
}
