/*
 * Runs the stored callback with each dispatched session, then lets the session proceed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackHandler extends ModifierNode implements ResultListener {
    public Function1 callback;

    @Override
    public final void dispatch(EventSession eventSession) {
        this.callback.invoke(eventSession);
        eventSession.proceed();
    }
}
