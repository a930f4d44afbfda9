/*
 * Draws one frame of a five-layer bitmap animation onto a DrawScope's native canvas, driven by an
 * elapsed time taken from an Animatable, or fixed at 1720 when not animated. Before 1200 the whole
 * image shakes, with offset and rotation interpolated between keyframes. From 1200 on, eased
 * opening progress drives the scale, offset and fade of each layer. Geometry comes from a 280-unit
 * design square fitted to the smaller side of the draw area and can be mirrored horizontally. The
 * canvas is restored to its saved state at the end.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.Easing;
import androidx.compose.ui.graphics.AndroidCanvas_androidKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.util.MathHelpersKt;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AnimatedIconDrawer implements Function1 {
    /**
     * When false the frame is frozen at 1720. There openTime is 520, which saturates every phase
     * below to 1, so the finished state is shown.
     */
    public final boolean animated;
    public final Animatable elapsedTime;
    public final boolean mirrored;
    public final Paint paint;
    public final RectF bounds;
    public final Bitmap frameBitmap, secondaryBitmap, tertiaryBitmap, trailingBitmap, rearBitmap;

    public AnimatedIconDrawer(boolean animated, Animatable elapsedTime, boolean mirrored, Bitmap frameBitmap, Paint paint, RectF bounds, Bitmap secondaryBitmap, Bitmap tertiaryBitmap, Bitmap trailingBitmap, Bitmap rearBitmap) {
        this.animated = animated;
        this.elapsedTime = elapsedTime;
        this.mirrored = mirrored;
        this.frameBitmap = frameBitmap;
        this.paint = paint;
        this.bounds = bounds;
        this.secondaryBitmap = secondaryBitmap;
        this.tertiaryBitmap = tertiaryBitmap;
        this.trailingBitmap = trailingBitmap;
        this.rearBitmap = rearBitmap;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Easing easeOut = CheckInChest.easeOutCurve;
        List keyframes = CheckInChest.shakeKeyframes;
        float elapsed;
        if (this.animated) {
            elapsed = ((Number) this.elapsedTime.getValue()).floatValue();
        } else {
            elapsed = 1720.0f;
        }
        // size is packed as two float bits: width in the high half, height in the low half
        float unit = Math.min(Float.intBitsToFloat((int) (SizeUnpacker.sizeOf(drawScope) >> 32)),
                Float.intBitsToFloat((int) (SizeUnpacker.sizeOf(drawScope) & 0xffffffffL))) / 280.0f;
        // On a 560-wide square, unit is 2, so scaleX is 208/109.67 ≈ 1.897 and scaleY is 168/88.33
        // ≈ 1.902.
        float scaleX = 104.0f * unit / 109.666664f;
        float scaleY = unit * 84.0f / 88.333336f;
        // anchor is packed like the size, with x in the high 32 bits and y in the low 32. left and
        // top move back from it by 89.83 and 90.5 design units.
        long anchor = CheckInChest.computeTint(false, SizeUnpacker.sizeOf(drawScope));
        float left = Float.intBitsToFloat((int) (anchor >> 32)) - 89.833336f * scaleX;
        float top = Float.intBitsToFloat((int) (anchor & 0xffffffffL)) - 90.5f * scaleY;
        // Opening starts at 1200. Before then openTime is clamped to 0, and delayedTime, at -100,
        // clamps to 0 too, so every opening progress is 0 during the shake.
        float openTime = elapsed - 1200.0f;
        if (openTime < 0.0f) {
            openTime = 0.0f;
        }
        // Each phase maps time into 0..1 over its own span. At elapsed 1400, openTime is 200, so
        // openProgress eases 0.5 and fadeProgress eases 1.0.
        float openProgress = easeOut.transform(RangesKt.coerceIn(openTime / 400.0f, 0.0f, 1.0f));
        Easing easeInOut = CheckInChest.easeInOutCurve;
        float fadeProgress = easeInOut.transform(RangesKt.coerceIn(openTime / 200.0f, 0.0f, 1.0f));
        // The lid phases start 100 later. At elapsed 1400, lidProgress eases 100/420 ≈ 0.24 and
        // lidFade eases 100/240 ≈ 0.42.
        float delayedTime = openTime - 100.0f;
        float lidProgress = easeOut.transform(RangesKt.coerceIn(delayedTime / 420.0f, 0.0f, 1.0f));
        float lidFade = easeInOut.transform(RangesKt.coerceIn(delayedTime / 240.0f, 0.0f, 1.0f));
        Canvas canvas = AndroidCanvas_androidKt.getNativeCanvas(drawScope.getDrawContext().getCanvas());
        // restoreToCount with this save count undoes the mirror, shake and layout transforms
        // together, so none of them carry into later drawing on this canvas.
        int save = canvas.save();
        // Flipping about the draw area's center keeps the mirrored image in the same place.
        if (this.mirrored) {
            canvas.scale(-1.0f, 1.0f, Float.intBitsToFloat((int) (SizeUnpacker.sizeOf(drawScope) >> 32)) / 2.0f,
                    Float.intBitsToFloat((int) (SizeUnpacker.sizeOf(drawScope) & 0xffffffffL)) / 2.0f);
        }
        // Shake phase: finds the first keyframe whose time is still ahead and interpolates toward
        // it from the one before.
        if (elapsed < 1200.0f) {
            // index of the first keyframe that has not been reached yet
            int index = 0;
            ListIterator iterator = keyframes.listIterator(0);
            while (true) {
                ListIterator keyframeIterator = (ListIterator) iterator;
                if (!keyframeIterator.hasNext()) {
                    // -1 marks that every keyframe time has passed. It is then replaced by the
                    // last index, so the final keyframe is used.
                    index = -1;
                    break;
                }
                if (elapsed < ((ShakeKeyframe) keyframeIterator.next()).time) {
                    break;
                }
                index++;
            }
            if (index < 0) {
                index = CollectionsKt.getLastIndex(keyframes);
            }
            ShakeKeyframe next = (ShakeKeyframe) keyframes.get(index);
            ShakeKeyframe previous;
            // At index 0 there is no earlier keyframe, so zeroOffsets serves as the starting pose.
            if (index > 0) {
                index--;
                previous = (ShakeKeyframe) keyframes.get(index);
            } else {
                previous = CheckInChest.zeroOffsets;
            }
            // Progress runs from the previous keyframe's time over the next keyframe's duration.
            // With previous at 100, a next duration of 100 and elapsed 150, the eased input is
            // 0.5.
            float keyframeProgress = easeOut.transform(RangesKt.coerceIn((elapsed - previous.time) / next.duration, 0.0f, 1.0f));
            float offsetX = MathHelpersKt.lerp(previous.offsetX, next.offsetX, keyframeProgress);
            // Offsets are multiplied by density, so keyframe offsets are in dp.
            float translateX = drawScope.getDensity() * offsetX;
            float offsetY = MathHelpersKt.lerp(previous.offsetY, next.offsetY, keyframeProgress);
            canvas.translate(translateX, drawScope.getDensity() * offsetY);
            canvas.rotate(MathHelpersKt.lerp(previous.rotation, next.rotation, keyframeProgress), Float.intBitsToFloat((int) (SizeUnpacker.sizeOf(drawScope) >> 32)) / 2.0f,
                    145.0f * scaleY * 0.9f + top);
        }
        // Layout transforms are applied after the shake, so the shake moves the whole scaled
        // image; from here, layers draw in design units.
        canvas.translate(left, top);
        canvas.scale(scaleX, scaleY);
        // The frame layer grows from 0.12 to full scale as opening advances, and it is drawn
        // first, so the later layers paint over it.
        float frameScale = MathHelpersKt.lerp(0.12f, 1.0f, openProgress);
        Bitmap bitmap = this.frameBitmap;
        Paint paint = this.paint;
        RectF rectF = this.bounds;
        CheckInChest.drawBitmapLayerDefault(canvas, bitmap, paint, rectF, fadeProgress, (1.0f - openProgress) * 12.0f, frameScale, 96.0f, 78.0f, 32);
        CheckInChest.drawBitmapLayerDefault(canvas, this.secondaryBitmap, paint, rectF, fadeProgress, 0.0f, 0.0f, 0.0f, 0.0f, 496);
        // The lid layer scales from 0.8 to 1 on the delayed lid timing, so it settles after the
        // frame has started opening.
        float lidScale = MathHelpersKt.lerp(0.8f, 1.0f, lidProgress);
        CheckInChest.drawBitmapLayer(canvas, this.tertiaryBitmap, paint, rectF, lidFade, (1.0f - lidProgress) * 20.0f, lidScale, lidScale, 90.5f, 96.0f);
        CheckInChest.drawBitmapLayerDefault(canvas, this.trailingBitmap, paint, rectF, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 504);
        // The rear layer does the reverse of the frame: it shrinks from 1 to 0.12 and gets 1 -
        // fadeProgress, so the two cross over during opening.
        float rearScale = MathHelpersKt.lerp(1.0f, 0.12f, openProgress);
        CheckInChest.drawBitmapLayerDefault(canvas, this.rearBitmap, paint, rectF, 1.0f - fadeProgress, openProgress * (-32.0f), rearScale, 91.5f, 108.5f, 32);
        canvas.restoreToCount(save);
        return Unit.INSTANCE;
    }
}
