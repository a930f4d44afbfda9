/*
 * Adapts a Kotlin one-argument function to DoubleUnaryOperator: the double is boxed and passed to
 * function, and the result, which must be a Number, is read back as a double.
 */
package unnamed;

import java.util.function.DoubleUnaryOperator;

import kotlin.jvm.functions.Function1;

public final class DoubleFunctionAdapter implements DoubleUnaryOperator {

    public final int kind;

    public final Function1 function;

    public DoubleFunctionAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final double applyAsDouble(double d) {
        int kind = this.kind;
        Function1 function1 = this.function;
        // Both kinds take the same path.
        switch (kind) {
            case 0:
                return ((Number) function1.invoke(Double.valueOf(d))).doubleValue();
            default:
                return ((Number) function1.invoke(Double.valueOf(d))).doubleValue();
        }
    }
}
