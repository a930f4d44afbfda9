/*
 * Thin LambdaBase subclass that passes a Function1 and its ComposeContent straight to the base
 * constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ComposeLambdaWrapper extends LambdaBase {
    public ComposeLambdaWrapper(Function1 function1, ComposeContent composeContent) {
        super(function1, composeContent);
    }
}
