/*
 * A singleton Reducer op that ignores its frame, state, callback and meta and only calls
 * output.emit(). The static block builds the instance with h, p, g set to 0, 0, 3.
 */
package unnamed;

public final class ZeroArgOp extends Reducer {
    public static final ZeroArgOp INSTANCE;

    @Override
    public final void apply(StackFrame frame, ExecutionState state, OutputStack output, OpCallback callback, OpMeta meta) {
        output.emit();
    }

    static {
        ZeroArgOp instance = new ZeroArgOp(0, 0, 3);
        INSTANCE = instance;
    }

    public ZeroArgOp(int h, int p, int g) {
        super(h, p, g);
    }
}
