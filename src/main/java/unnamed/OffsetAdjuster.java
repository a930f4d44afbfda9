/*
 * Layer block that slides content vertically with an animated progress value: at progress 0 it is
 * moved up by its own height plus an anchor distance, and at 1 it sits in place.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetAdjuster implements Function1 {
	public final ContentKey anchor;
	public final ScreenDensity position;
	public final float offset;
	public final ProgressAnimator scale;
	public OffsetAdjuster(FixedContentKey anchor, ScreenDensity position, float offset, ProgressAnimator scale) {
		this.anchor = anchor;
		this.position = position;
		this.offset = offset;
		this.scale = scale;
	}
	@Override
	public Object invoke(Object obj) {
		LayerScope $this$Layout = (LayerScope) obj;
		$this$Layout.getClass();
		// The distance is the anchor position converted to pixels plus the fixed offset.
		float distance = anchor.toPx(position) + offset;
		// the low 32 bits of the packed size hold the height
		float translation = -(Float.intBitsToFloat((int) ($this$Layout.getSize() & 0xffffffffL)) + distance);
		// Example: height 100, distance 20 and progress 0.25 give (1 - 0.25) * -120 = -90 pixels.
		$this$Layout.setTranslationY((1.0f - ((Number) scale.getValue()).floatValue()) * translation);
		return Unit.INSTANCE;
	}
}
