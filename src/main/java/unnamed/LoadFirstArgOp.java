/*
 * A singleton Reducer op that pushes the frame's argument 0 onto the output stack. The static
 * block builds the single instance with h, p, g set to 1, 0, 2.
 */
package unnamed;

public final class LoadFirstArgOp extends Reducer {
    public static final LoadFirstArgOp INSTANCE;

    @Override
    public final void apply(StackFrame frame, ExecutionState state, OutputStack output, OpCallback callback, OpMeta meta) {
        output.push(frame.argument(0));
    }

    static {
        LoadFirstArgOp instance = new LoadFirstArgOp(1, 0, 2);
        INSTANCE = instance;
    }

    public LoadFirstArgOp(int h, int p, int g) {
        super(h, p, g);
    }
}
