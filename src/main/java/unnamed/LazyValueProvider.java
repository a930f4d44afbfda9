/*
 * Supplies a value computed by the initializer through LazyKt.lazy. The value is built only when
 * provide first asks for it, and the composition-local context passed in is ignored.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalMap;

import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements ValueProvider {
    public final LazyValue lazyValue;

    public LazyValueProvider(Function0 initializer) {
        this.lazyValue = LazyKt.lazy(initializer);
    }

    @Override
    public final Object provide(CompositionLocalMap context) {
        return this.lazyValue.getValue();
    }
}
