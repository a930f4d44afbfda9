package unnamed;

import com.lorvodor.core.logging.ClientLogUploadWorker;

public final class LogUploadContinuation extends vn1 {
    public Object result;
    public int label;
    public final ClientLogUploadWorker worker;

    public LogUploadContinuation(ClientLogUploadWorker worker, vn1 completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label and then re-enters worker.d with this object, so d receives
        // result through it.
        this.label |= Integer.MIN_VALUE;
        return this.worker.d(this);
    }
}
