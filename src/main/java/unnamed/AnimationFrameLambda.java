/*
 * A single Function1 that does one of two jobs, picked by the constructor through kind. Kind 0
 * takes a frame time in nanoseconds and hands it, with the run in the holder and the stored
 * amount, animation, state and callback, to AnimationSteps.stepAnimation. Kind 1 takes a
 * LayerScope and places a layer on the path from the anchors' button to their avatar at the
 * current progress, setting translation, rotation, scale and alpha.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AnimationFrameLambda implements Function1 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke sends any non-zero value to
     * the layer case.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Kind 0 forwards it to stepAnimation; kind 1 treats it as the layer size and halves it to
     * centre the layer on the path point.
     */
    public final float amount;
    public final Object fourth;

    public AnimationFrameLambda(ObjectHolder holder, float amount, FrameAnimation animation, AnimationState animationState, Function1 function1) {
        this.kind = 0;
        this.first = holder;
        this.amount = amount;
        this.second = animation;
        this.third = animationState;
        this.fourth = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Object obj2 = this.fourth;
        Object obj3 = this.third;
        Object obj4 = this.second;
        Object obj5 = this.first;
        switch (i) {
            case 0: {
                ObjectHolder holder = (ObjectHolder) obj5;
                long frameTimeNanos = (Long) obj;
                // holder.value is read on every frame rather than at construction, so replacing it
                // changes which run later frames advance.
                AnimationSteps.stepAnimation((AnimationRun) holder.value, frameTimeNanos, this.amount, (FrameAnimation) obj4, (AnimationState) obj3, (Function1) obj2);
                return Unit.INSTANCE;
            }
            default: {
                Function0 anchorsProvider = (Function0) obj5;
                ProgressAnimator progressAnimator = (ProgressAnimator) obj4;
                MotionStyle motionStyle = (MotionStyle) obj3;
                ValueState visibleState = (MutableValueState) obj2;
                LayerScope scope = (LayerScope) obj;
                scope.setPivotMode(2);
                UserInfoGiftAnchors userInfoGiftAnchors = (UserInfoGiftAnchors) anchorsProvider.invoke();
                float f = 0.0f;
                // With no anchors the layer is only hidden, and the rest of the transform is left
                // untouched.
                if (userInfoGiftAnchors == null) {
                    scope.setAlpha(0.0f);
                    return Unit.INSTANCE;
                }
                // Both positions are packed as two float bit patterns: x in the high word, y in the low word.
                long start = userInfoGiftAnchors.button;
                long packedValue = userInfoGiftAnchors.avatar.getPackedValue();
                int startX = (int) (start >> 32);
                float deltaX = Float.intBitsToFloat((int) (packedValue >> 32)) - Float.intBitsToFloat(startX);
                int startY = (int) (start & 0xffffffffL);
                float deltaY = Float.intBitsToFloat((int) (packedValue & 0xffffffffL)) - Float.intBitsToFloat(startY);
                float progress = ((Number) progressAnimator.getProgress()).floatValue();
                float distance = (float) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
                // Clamped so the unit normal below never divides by zero when button and avatar
                // coincide.
                if (distance < 1.0f) {
                    distance = 1.0f;
                }
                float bounce;
                if (motionStyle == MotionStyle.Bounce) {
                    // At progress 0 both sines are 0, so the bounce offset starts at zero; the
                    // wave is scaled by 36 density units.
                    float wave = (float) Math.sin(12.566371f * progress) * (float) Math.sin(3.1415927f * progress);
                    bounce = scope.density.getDensity() * 36.0f * wave;
                } else {
                    bounce = 0.0f;
                }
                float halfSize = this.amount / 2.0f;
                // Position is the start plus progress along the delta, minus halfSize, plus bounce
                // along the normal (-deltaY, deltaX)/distance. Example: start (100, 200), avatar
                // (400, 600), amount 40, progress 0.5 gives delta (300, 400), distance 500, X =
                // 150 + 80 - 0.8·bounce and Y = 0.6·bounce + 380.
                scope.setTranslationX(deltaX * progress + (Float.intBitsToFloat(startX) - halfSize) - deltaY / distance * bounce);
                scope.setTranslationY(deltaX / distance * bounce + (deltaY * progress + (Float.intBitsToFloat(startY) - halfSize)));
                scope.setRotation(motionStyle == MotionStyle.Twirl ? 360.0f * progress : 0.0f);
                // Scale shrinks linearly from 1 at progress 0 to 0.25 at progress 1.
                scope.setScale(1.0f - 0.75f * progress);
                scope.setTransformOrigin(scope.transformOrigin);
                // Opaque only while the state is true and progress is below 1, so the layer
                // vanishes once the path ends.
                scope.setAlpha(((Boolean) visibleState.getValue()).booleanValue() && progress < 1.0f ? 1.0f : f);
                return Unit.INSTANCE;
            }
        }
    }

    public AnimationFrameLambda(Function0 function0, ProgressAnimator progressAnimator, MotionStyle motionStyle, float amount, MutableValueState visibleState) {
        this.kind = 1;
        this.first = function0;
        this.second = progressAnimator;
        this.third = motionStyle;
        this.amount = amount;
        this.fourth = visibleState;
    }
}
