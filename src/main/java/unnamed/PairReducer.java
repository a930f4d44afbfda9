/*
 * Reducer that merges the first two frame arguments into the execution state; DEFAULT is a shared
 * instance built with 2, 0, 2.
 */
package unnamed;

public final class PairReducer extends Reducer {
    public static final PairReducer DEFAULT = new PairReducer(2, 0, 2);

    public PairReducer(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public void apply(StackFrame stackFrame, ExecutionState executionState, OutputStack outputStack, OpCallback opCallback, OpMeta opMeta) {
        executionState.combine(stackFrame.argAt(0), stackFrame.argAt(1));
    }
}
