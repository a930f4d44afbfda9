/*
 * Continuation that lets ForegroundConversationCollector.collect suspend and resume: it saves the
 * resumed result, marks the label, and calls collect again with itself.
 */
package unnamed;

public final class OwnerContinuation2 extends ContinuationImpl {
    public Object result;
    public int resultLabel;
    public final ForegroundConversationCollector owner;

    public OwnerContinuation2(ForegroundConversationCollector foregroundConversationCollector, Continuation2 continuation) {
        super(continuation);
        this.owner = foregroundConversationCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call.
        this.resultLabel |= Integer.MIN_VALUE;
        // collect is re-entered with this continuation in place of the original arguments.
        return this.owner.collect(null, this);
    }
}
