/*
 * Combines a login state, a timestamp and user settings, yielding the timestamp only when the user
 * is logged in and registration is completed, and null otherwise. invoke copies the three
 * arguments into a fresh instance, so calls share no state, and then runs invokeSuspend on that
 * instance.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

import kotlin.Unit;

public final class LoggedInCheck extends hq8 implements Function4 {
    public LoginState authState;
    public long timestamp;
    public UserSettings fetchState;

    public LoggedInCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LoginState loginState = (LoginState) obj;
        long jLongValue = ((Number) obj2).longValue();
        UserSettings userSettings = (UserSettings) obj3;
        LoggedInCheck loggedInCheck = new LoggedInCheck(4, (Continuation) obj4);
        loggedInCheck.authState = loginState;
        loggedInCheck.timestamp = jLongValue;
        loggedInCheck.fetchState = userSettings;
        return loggedInCheck.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LoginState loginState = this.authState;
        long j = this.timestamp;
        UserSettings userSettings = this.fetchState;
        CoroutineIntrinsics.checkCoroutineState();
        AppUtils2.throwIfFailed(obj);
        Long l = Long.valueOf(j);
        // Both conditions must hold: LoggedIn together with an incomplete registration still
        // returns null.
        if (loginState == LoginState.LoggedIn && userSettings.getRegisterStatus() == RegisterStatus.Completed) {
            return l;
        }
        return null;
    }
}
