/*
 * Serves as a two-argument Kotlin function that runs a value update toward a fixed end value. Each
 * call takes its first argument as the start float, builds a ValueUpdateCoroutine from start, end,
 * the slide state and the keyed object, and launches it in the stored scope.
 */
package unnamed;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatLaunchFunction implements Function2 {

    public final CoroutineScope scope;
    public final float endValue;
    public final SlideState animatable;

    public final Keyed keyed;

    public FloatLaunchFunction(CoroutineScope coroutineScope, float endValue, SlideState animatable, Keyed keyed) {
        this.scope = coroutineScope;
        this.endValue = endValue;
        this.animatable = animatable;
        this.keyed = keyed;
    }

    @Override
    public final Object invoke(Object start, Object obj) {
        // The first argument must be a Float and the second is ignored; Unit is returned without
        // waiting for the update to finish.
        float startValue = (Float) start;
        ValueUpdateCoroutine valueUpdateCoroutine = new ValueUpdateCoroutine(startValue, this.endValue, this.animatable, this.keyed);
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> valueUpdateCoroutine.run((CoroutineScope) scope, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
