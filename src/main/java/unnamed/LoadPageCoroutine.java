/*
 * Suspend body that receives a mutable preferences object and stores or removes a per-account
 * string when a supplied condition holds. create copies the captured condition, value, store and
 * account id into a new instance bound to that receiver. invoke runs the new instance at once, and
 * invokeSuspend does the write without suspending.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body with two unrelated jobs, chosen by resumeState: 0 writes an account preference, 1
 * loads a chat page into the view model's state (moved unchanged to ChatPageLoadCoroutine.java).
 */
public final class LoadPageCoroutine extends hq8 implements Function2 {
    /**
     * Always 0 as set by the constructor here, and every switch on it has only a default branch.
     */
    public final int resumeState;
    public Object receiver;
    public final long id;
    public final String text;
    public final Object payload;
    public final Object option;

    public LoadPageCoroutine(final Function0 condition, final String value, final ImConversationSnapshotStore store, final long accountId, final kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.resumeState = 0;
        this.payload = condition;
        this.text = value;
        this.option = store;
        this.id = accountId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation2) {
        switch (this.resumeState) {
            default: {
                final LoadPageCoroutine coroutine = new LoadPageCoroutine((Function0) this.payload, this.text, (ImConversationSnapshotStore) this.option, this.id, continuation2);
                coroutine.receiver = o;
                return coroutine;
            }
        }
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.resumeState) {
            default: {
                // Each call builds a new instance, so the receiver field is never shared between
                // runs.
                return ((LoadPageCoroutine) this.create((androidx.datastore.preferences.core.MutablePreferences) o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final Object coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        final int resumeState = this.resumeState;
        final Object payload = this.payload;
        switch (resumeState) {
            default: {
                final androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.receiver;
                // Rethrows if the incoming result carries a failure, before any preference is
                // touched.
                AppUtils2.throwIfFailed(o);
                // The condition is evaluated at write time. If it returns false, the preferences
                // are left unchanged.
                if (!((Boolean) ((Function0) payload).invoke())) {
                    return Unit.INSTANCE;
                }
                final long accountId = this.id;
                final String value = this.text;
                // A null value deletes the account's key instead of storing null. Otherwise the
                // key built from accountId is set to the value.
                if (value == null) {
                    preferences.remove(ImConversationSnapshotStore.accountKey(accountId));
                }
                else {
                    final androidx.datastore.preferences.core.Preferences.Key accountKey = ImConversationSnapshotStore.accountKey(accountId);
                    preferences.set(accountKey, value);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
