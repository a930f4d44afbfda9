/*
 * Completion-style callback that runs the stored action only while the job has not completed; the
 * Throwable it receives is cast but otherwise unused.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallback implements Function1 {
    public final int index;
    public final kotlinx.coroutines.Job job;
    public final Function0 action;

    public ConditionalCallback(kotlinx.coroutines.Job job, Function0 action, int index) {
        this.index = index;
        this.job = job;
        this.action = action;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        Throwable it = (Throwable) obj;
        // Both branches do the same thing whatever the index: once job reports completion, calls
        // no longer run the action.
        switch (i) {
            case 0:
                if(!job.isCompleted())
                    action.invoke();
                return Unit.INSTANCE;
            default:
                if(!job.isCompleted())
                    action.invoke();
                return Unit.INSTANCE;
        }
    }
}
