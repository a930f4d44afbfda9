/*
 * Base for two-argument Kotlin function references whose reflected form is the instance itself;
 * subclasses supply doInvoke, which invoke calls.
 */
package unnamed;

import kotlin.reflect.KFunction;

import kotlin.jvm.functions.Function2;

public abstract class LambdaReflectionBase extends FunctionReferenceBase implements Function2 {
    public LambdaReflectionBase() {
    }

    public LambdaReflectionBase(int i, Class owner, Object obj, String str, String str1) {
        super(i, owner, obj, str, str1);
    }

    @Override
    public final KFunction computeReflected() {
        // getClass() forces ClassRefs to load and throws NullPointerException if factory is null.
        ClassRefs.factory.getClass();
        return this;
    }

    public abstract Object doInvoke();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        this.doInvoke();
        throw null;
    }

    public final void delegateToReflected() {
        ((LambdaReflectionBase)this.getReflected()).delegateToReflected();
    }
}
