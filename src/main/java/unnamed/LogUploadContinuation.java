package unnamed;

import com.lorvodor.core.logging.ClientLogUploadWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LogUploadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ClientLogUploadWorker worker;

    public LogUploadContinuation(ClientLogUploadWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and then re-enters worker.doWork with this object, so doWork receives
        // result through it.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
