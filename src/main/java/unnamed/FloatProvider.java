/*
 * Returns the current float value of an AnimationHolder's animatable, reading it fresh on every
 * call.
 */
package unnamed;

public final class FloatProvider implements FloatSupplier {
    public final AnimationHolder source;

    public FloatProvider(AnimationHolder animationHolder) {
        this.source = animationHolder;
    }

    @Override // unnamed.FloatSupplier
    public final float invoke() {
        return ((Number) this.source.animatable.getValue()).floatValue();
    }
}
