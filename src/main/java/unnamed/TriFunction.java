package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Narrows Kotlin's Function3 to an interface with a three-argument invoke over untyped values.
 */
public interface TriFunction extends Function3 {
    Object invoke(Object obj, Object obj2, Object obj3);
}
