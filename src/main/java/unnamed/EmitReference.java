/*
 * Single shared function reference to FlowCollector.emit, so emit can be passed wherever a
 * three-argument function taking collector, value and continuation is expected.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class EmitReference extends FunctionReferenceImpl implements TriFunction {
    public static final EmitReference INSTANCE = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The first argument must be a FlowCollector and the third a Continuation, or the casts
        // throw; the result is whatever emit returns.
        return ((FlowCollector) obj).emit(obj2, (Continuation) obj3);
    }

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
