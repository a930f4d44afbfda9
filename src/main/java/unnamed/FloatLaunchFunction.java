package unnamed;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatLaunchFunction implements Function2 {

    public final CoroutineScope scope;
    public final float endValue;
    public final q18 animatable;

    public final Keyed keyed;

    public FloatLaunchFunction(CoroutineScope coroutineScope, float endValue, q18 animatable, Keyed keyed) {
        this.scope = coroutineScope;
        this.endValue = endValue;
        this.animatable = animatable;
        this.keyed = keyed;
    }

    @Override
    public final Object invoke(Object start, Object obj) {
        float startValue = (Float) start;
        ValueUpdateCoroutine valueUpdateCoroutine = new ValueUpdateCoroutine(startValue, this.endValue, this.animatable, this.keyed, null);
        CoroutineUtils.asyncCoroutineWithDefaults(this.scope, null, null, valueUpdateCoroutine, 3);
        return Unit.INSTANCE;
    }
}
