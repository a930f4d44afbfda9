/*
 * Adapter that forwards both execute and getSnapshot to one delegate, cast according to kind: 0
 * means a DataState and any other value means a ViewState.
 */
package unnamed;

import androidx.compose.runtime.snapshots.Snapshot;

import kotlin.jvm.functions.Function1;

public final class DelegatingSource implements KeyedExecutor, SnapshotSource {
    public final int kind;
    public final Object delegate;

    public DelegatingSource(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object execute(String str, Function1 function1, Continuation3 continuation3) {
        // The delegate's real type must match kind, or the cast throws ClassCastException when
        // this is called.
        return this.kind != 0 ? ((ViewState) this.delegate).execute(str, function1, continuation3) : ((DataState) this.delegate).execute(str, function1, continuation3);
    }

    @Override
    public final Snapshot getSnapshot() {
        int i = this.kind;
        Object obj = this.delegate;
        if (i != 0) {
            return ((ViewState) obj).snapshot;
        }
        return ((DataState) obj).snapshot;
    }
}
