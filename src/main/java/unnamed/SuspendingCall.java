package unnamed;

public final class SuspendingCall extends ContinuationFrame {
	public Object result;
	public int label;
	public DownloadRequest head;
	public int index;
	public final SuspendOwner owner;
	public CacheLock cursor;
	public SuspendingCall(SuspendOwner owner, ContinuationFrame completion) {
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
