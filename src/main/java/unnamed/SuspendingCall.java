package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCall extends ContinuationImpl {
	public Object result;
	public int label;
	public DownloadRequest head;
	public int index;
	public final SuspendOwner owner;
	public CacheLock cursor;
	public SuspendingCall(SuspendOwner owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
	@Override
	public Object invokeSuspend(Object obj) {
		result = obj;
		label |= Integer.MIN_VALUE;
		return owner.process(null, this);
	}
}
