package unnamed;

public final class SessionContinuation extends SuspendFrame {
    public Object result;
    public int state;

    public SessionContinuation(ResumeHandle continuation) {
        super(continuation);
    }

    @Override // unnamed.SuspendFrame
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return SessionCalls.await(null, null, this);
    }
}
