/*
 * Picks a handler for a vo scope and returns its fn1 result. checkFirst is tested before
 * checkSecond, and the last branch runs when both are false. Each branch first looks in
 * config.getValues() for an override stored under a key's toString(). It uses the constructor's
 * handler only when no usable override exists or the override returns null. The checkFirst branch
 * also passes code to both of its two-argument handlers.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionResolver implements Function1 {
    public final boolean checkFirst;
    public final Keyed config;
    public final int code;
    public final Function2 handlerWithCode;
    public final boolean checkSecond;
    public final Function1 firstHandler;
    public final Function1 fallbackHandler;

    public ActionResolver(boolean checkFirst, Keyed config, int code, Function2 handlerWithCode, boolean checkSecond, Function1 firstHandler, Function1 fallbackHandler) {
        this.checkFirst = checkFirst;
        this.config = config;
        this.code = code;
        this.handlerWithCode = handlerWithCode;
        this.checkSecond = checkSecond;
        this.firstHandler = firstHandler;
        this.fallbackHandler = fallbackHandler;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        vo scope = (vo) obj;
        Function2 function2 = null;
        if (this.checkFirst) {
            Object value = this.config.getValues().get(CacheImageFactory.KEY.toString());
            if (value == null) {
                value = null;
            }
            // The looked-up value is cast to Function2 only when l99.d(2, value) is true;
            // otherwise function2 stays null and the stored handler runs.
            if (l99.d(2, value)) {
                function2 = (Function2) value;
            }
            int code = this.code;
            if (function2 != null) {
                fn1 result = (fn1) function2.invoke(scope, Integer.valueOf(code));
                // A null result from the override is not returned; control falls through to
                // handlerWithCode with the same code.
                if (result != null) {
                    return result;
                }
            }
            return (fn1) this.handlerWithCode.invoke(scope, Integer.valueOf(code));
        }
        // Example: checkFirst false, checkSecond true, and an override under SecondaryHandlerKey
        // that returns null end in firstHandler.invoke(scope).
        if (this.checkSecond) {
            Object value = this.config.getValues().get(SecondaryHandlerKey.INSTANCE.toString());
            if (value == null) {
                value = null;
            }
            Function1 function1 = l99.d(1, value) ? (Function1) value : null;
            if (function1 != null) {
                fn1 result = (fn1) function1.invoke(scope);
                if (result != null) {
                    return result;
                }
            }
            return (fn1) this.firstHandler.invoke(scope);
        }
        // Reached only when both flags are false.
        Object value = this.config.getValues().get(FallbackHandlerKey.INSTANCE.toString());
        if (value == null) {
            value = null;
        }
        Function1 function1 = l99.d(1, value) ? (Function1) value : null;
        if (function1 != null) {
            fn1 result = (fn1) function1.invoke(scope);
            if (result != null) {
                return result;
            }
        }
        return (fn1) this.fallbackHandler.invoke(scope);
    }
}
