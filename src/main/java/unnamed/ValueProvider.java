/*
 * Supplies values derived from a ValueOwner's state, chosen by mode. Mode 0 gives a cached value
 * or an interpolation toward the target, and mode 1 a cached value or a bound found from the
 * current position. Mode 2 gives a matcher, and any other mode a matcher paired with the preview
 * value. Modes 0 and 1 both return the cached state when it is non-null, and fall back to the
 * target value when the frame position is NaN.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ValueProvider implements Function0 {

    public final int mode;
    public final ValueOwner owner;

    public ValueProvider(ValueOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ValueOwner owner = this.owner;
                Object cached = ((MutableState2) owner.cachedState).getValue();
                if (cached != null) return cached;
                float pos = ((FrameSource) owner.frameSource).getFloatValue();
                // With a valid position the result is interpolate(pos, 0, target); a NaN position
                // returns the target value unchanged.
                return !Float.isNaN(pos) ? owner.interpolate(pos, 0.0f, ((MutableState2) owner.targetState).getValue()) : ((MutableState2) owner.targetState).getValue();
            }
            case 1: {
                ValueOwner owner = this.owner;
                Object cached = ((MutableState2) owner.cachedState).getValue();
                if (cached != null) return cached;
                float pos = ((FrameSource) owner.frameSource).getFloatValue();
                if (!Float.isNaN(pos)) {
                    Object value = ((MutableState2) owner.targetState).getValue();
                    Object result = value;
                    AnchorSet matcher = owner.createMatcher();
                    float dist = matcher.positionOf(value);
                    // The target is kept when its position equals the current one or is NaN.
                    // Otherwise findBound gets true when the target lies below pos and false when
                    // it lies above; a target at 100 with pos 140, for example, calls
                    // findBound(140, true). A null bound leaves the target as the result.
                    if (dist != pos && !Float.isNaN(dist)) {
                        if (dist < pos) {
                            Object bound = matcher.findBound(pos, true);
                            if (bound != null) result = bound;
                        } else {
                            Object bound = matcher.findBound(pos, false);
                            if (bound != null) result = bound;
                        }
                    }
                    return result;
                }
                return ((MutableState2) owner.targetState).getValue();
            }
            case 2: return this.owner.createMatcher();
            // Any mode other than 0, 1 and 2 lands here.
            default: {
                ValueOwner owner = this.owner;
                return new Pair(owner.createMatcher(), ((StateValue) owner.previewState).getValue());
            }
        }
    }
}
