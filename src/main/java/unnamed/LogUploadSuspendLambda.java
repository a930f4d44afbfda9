package unnamed;

import com.lorvodor.core.logging.ClientLogUploadWorker;

import kotlin.Unit;

/**
 * Suspend lambda that answers a yes-or-no check from a login state, a cached user id and the
 * worker's current session user, returning a Boolean without ever suspending.
 */
public final class LogUploadSuspendLambda extends hq8 implements TriFunction {
    public long cachedUserId;
    public LoginState loginState;
    public final long sessionId;
    public final ClientLogUploadWorker worker;
    public final long userId;

    public LogUploadSuspendLambda(long j, ClientLogUploadWorker clientLogUploadWorker, long j2, kotlin.coroutines.Continuation continuation2) {
        super(3, continuation2);
        this.userId = j;
        this.worker = clientLogUploadWorker;
        this.sessionId = j2;
    }

    @Override
    public final Object invoke(Object loginStateArg, Object cachedUserIdArg, Object continuationObj) {
        LoginState loginState = (LoginState) loginStateArg;
        long longValue = ((Number) cachedUserIdArg).longValue();
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) continuationObj;
        // A fresh instance is built for every call, so the two arguments live on that copy and
        // separate invocations share no state.
        LogUploadSuspendLambda logUploadSuspendLambda = new LogUploadSuspendLambda(this.userId, this.worker, this.sessionId, continuation2);
        logUploadSuspendLambda.loginState = loginState;
        logUploadSuspendLambda.cachedUserId = longValue;
        return logUploadSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoginState loginState = this.loginState;
        long j = this.cachedUserId;
        Object coroutineSingletons = mp1.COROUTINE_SUSPENDED;
        AppUtils2.throwIfFailed(obj);
        // Returns true straight away unless the state is LoggedIn and the cached id equals userId.
        if (loginState != LoginState.LoggedIn || j != this.userId) {
            return Boolean.TRUE;
        }
        Long currentUserId = this.worker.authSessionManager.currentUserId();
        // Otherwise true when the auth manager has no current user or it differs from sessionId:
        // with sessionId 7, a current id of 7 gives false and 9 gives true.
        return Boolean.valueOf(currentUserId == null || currentUserId.longValue() != this.sessionId);
    }
}
