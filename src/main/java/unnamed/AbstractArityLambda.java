/*
 * Base for suspending lambdas that store a fixed arity. Before a completion continuation is
 * attached, they print in Kotlin's lambda format rather than the continuation's default text.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class AbstractArityLambda extends kotlin.coroutines.jvm.internal.RestrictedContinuationImpl implements kotlin.jvm.internal.FunctionBase {
    private final int arity;

    public AbstractArityLambda(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
