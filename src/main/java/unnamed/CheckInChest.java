/*
 * Draws a layered chest picture on a Compose Canvas, alongside a precomputed shake timeline and
 * bitmap-layer helpers. CheckInChestContent remembers one Animatable progress value, one Paint and
 * one 180x145 rectangle. It passes them, with five bitmaps and the layout direction, to
 * AnimatedIconDrawer. While isOpened is true it also launches ChestOpenTask on the same
 * Animatable. A new recipientId recreates that Animatable, so progress restarts from 0.
 * shakeKeyframes is built once at class load, and computeTint scales its offset against the
 * 280-wide canvas.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.unit.LayoutDirection;

import androidx.compose.animation.core.Animatable;
import androidx.compose.animation.core.AnimatableKt;
import androidx.compose.animation.core.CubicBezierEasing;
import androidx.compose.animation.core.Spring;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.OnGloballyPositionedModifierKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.math.MathKt;
import kotlin.jvm.functions.Function0;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zalriren.lito.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CheckInChest {
    /**
     * Control points x1, y1, x2, y2 of two cubic Bezier easings.
     */
    public static final CubicBezierEasing easeOutCurve = new CubicBezierEasing(0.2f, 0.8f, 0.2f, 1.0f);
    public static final CubicBezierEasing easeInOutCurve = new CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f);
    public static final ShakeKeyframe zeroOffsets = new ShakeKeyframe(0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
    public static final List shakeKeyframes;

    // Builds the shake timeline: keyframes with shrinking durations and alternating direction until 1200 ms.
    static {
        // Each pass appends one keyframe stamped with the cumulative time so far; the 1200 test
        // runs before the step, so the last stamp may overshoot it.
        List keyframes = CollectionsKt.createListBuilder();
        int i = 0;
        // Traced: durations 168, 159, 150 … 87 sum to 1188 after i = 8 and 1275 after i = 9,
        // giving ten keyframes; with these constants the 42 and 30 floors and the 18 cap are never
        // hit.
        for (float start = 0.0f; start < 1200.0f; ++i) {
            float direction = i % 2 == 0 ? -1.0f : 1.0f;
            float duration = 168.0f - i * 9.0f;
            if (duration < 42.0f) duration = 42.0f;
            float dimX = 8.0f + 0.65f * i;
            float magnitude = Math.min(18.0f, dimX);
            // Jitter cycles by i mod 3: -magnitude, then -3, then 0; i = 0 gives -8, i = 3 gives
            // -9.95.
            float verticalJitter = (i % 3 == 0) ? -magnitude : (i % 3 == 1) ? -3.0f : 0.0f;
            start += duration;
            float holdDuration = duration * 0.72f;
            if (holdDuration < 30.0f) holdDuration = 30.0f;
            float rotation = 3.0f + 1.25f * i;
            // Rotation rises 1.25 per step from 3, is capped at 13 (reached at i = 8, binding at i
            // = 9) and is signed by direction: i = 0 gives -3, i = 1 gives 4.25.
            float rotationClamped = Math.min(13.0f, rotation) * direction;
            float corner = 2.0f + 0.82f * i;
            // Same pattern with step 0.82 from 2 and a cap of 9, which only cuts i = 9 (9.38).
            float cornerClamped = Math.min(9.0f, corner) * direction;
            // First entry: (168, 120.96, -3, -8, -2).
            keyframes.add(new ShakeKeyframe(start, holdDuration, rotationClamped, verticalJitter, cornerClamped));
        }
        shakeKeyframes = CollectionsKt.build(keyframes);
    }


    /**
     * recipientId keys both the Animatable and the open effect, showGem picks the diamond or coins
     * layer, isOpened gates the effect and reaches the drawer, and a non-null onClick gets
     * position reports.
     */
    public static final void CheckInChestContent(final String recipientId, final boolean showGem, final Function1 onOpen, Modifier modifier, final boolean isOpened, final Function1 onClick, Composer composer, final int flags) {
        composer.startRestartGroup(-1900685034);
        int dirtyFlags = flags;
        // Each parameter owns a 3-bit slot in flags; unless the caller already set it, the slot
        // becomes 4 (changed) or 2 (unchanged), from recipientId at bits 1-3 up to onClick at bits
        // 16-18.
        int changedFlags = (dirtyFlags & 6) == 0
                ? dirtyFlags | (composer.changed(recipientId) ? 4 : 2)
                : dirtyFlags;
        changedFlags = (dirtyFlags & 0x30) == 0
                ? changedFlags | (composer.changed(showGem) ? 32 : 16)
                : changedFlags;
        changedFlags = (dirtyFlags & 0x180) == 0
                ? changedFlags | (composer.changedInstance(onOpen) ? 256 : 128)
                : changedFlags;
        changedFlags = (dirtyFlags & 0xC00) == 0
                ? changedFlags | (composer.changed(modifier) ? 2048 : 1024)
                : changedFlags;
        changedFlags = (dirtyFlags & 0x6000) == 0
                ? changedFlags | (composer.changed(isOpened) ? 16384 : 8192)
                : changedFlags;
        changedFlags = (dirtyFlags & 0x30000) == 0
                ? changedFlags | (composer.changedInstance(onClick) ? 131072 : 65536)
                : changedFlags;

        // The body runs unless bit 0 is clear and every slot reads unchanged (0x12492); otherwise
        // the previous output is kept.
        if (composer.shouldExecute((changedFlags & 0x12493) != 74898, changedFlags & 1)) {
            State updatedOnOpen = SerializationHelper.rememberUpdatedState(onOpen, composer);
            Object animatorState = composer.rememberedValue();
            // Slot value 4 means recipientId changed, so a new recipient gets a fresh Animatable
            // at 0.
            if ((changedFlags & 0xE) == 4 || animatorState == ComposeConstants.EMPTY) {
                animatorState = AnimatableKt.Animatable(0.0f, Spring.DefaultDisplacementThreshold);
                composer.updateRememberedValue(animatorState);
            }
            Animatable progress = (Animatable) animatorState;

            Bitmap lidOpen = AndroidImageBitmap_androidKt.asAndroidBitmap(DescriptorStringUtils.rememberResource(R.mipmap.check_in_chest_lid_open, composer));
            Bitmap innerBox = AndroidImageBitmap_androidKt.asAndroidBitmap(DescriptorStringUtils.rememberResource(R.mipmap.check_in_chest_cavity, composer));

            int bannerId = showGem ? R.mipmap.check_in_chest_diamond : R.mipmap.check_in_chest_coins;
            Bitmap gemBanner = AndroidImageBitmap_androidKt.asAndroidBitmap(DescriptorStringUtils.rememberResource(bannerId, composer));

            Bitmap outerBox = AndroidImageBitmap_androidKt.asAndroidBitmap(DescriptorStringUtils.rememberResource(R.mipmap.check_in_chest_body, composer));
            Bitmap lidClosed = AndroidImageBitmap_androidKt.asAndroidBitmap(DescriptorStringUtils.rememberResource(R.mipmap.check_in_chest_lid_closed, composer));

            Object paintHolder = composer.rememberedValue();
            if (paintHolder == ComposeConstants.EMPTY) {
                // Flags 2 and 1 are FILTER_BITMAP_FLAG and ANTI_ALIAS_FLAG, smoothing the scaled
                // bitmaps.
                paintHolder = new Paint(2 | 1);
                composer.updateRememberedValue(paintHolder);
            }
            final Paint bitmapPaint = (Paint) paintHolder;

            Object rectHolder = composer.rememberedValue();
            if (rectHolder == ComposeConstants.EMPTY) {
                // One mutable destination rectangle, shared by every layer and kept across
                // recompositions.
                rectHolder = new RectF(0.0f, 0.0f, 180.0f, 145.0f);
                composer.updateRememberedValue(rectHolder);
            }
            final RectF drawRect = (RectF) rectHolder;

            boolean isRtl = composer.consume(CompositionLocalsKt.getLocalLayoutDirection()) == LayoutDirection.Rtl;

            if (isOpened) {
                composer.startReplaceableGroup(1542133447);
                // Rebuilt when recipientId, the Animatable or the onOpen State holder changes; the
                // task reads onOpen through that State.
                boolean effectChanged = (changedFlags & 0xE) == 4
                        | (composer.changedInstance(progress) | composer.changed(updatedOnOpen));
                Object effectHolder = composer.rememberedValue();
                if (effectChanged || effectHolder == ComposeConstants.EMPTY) {
                    effectHolder = new ChestOpenTask(progress, recipientId, updatedOnOpen, null);
                    composer.updateRememberedValue(effectHolder);
                }
                Function2 effectBlock = (Function2) effectHolder;
                Effects.LaunchedEffect(composer, recipientId, effectBlock);

                composer.endReplaceGroup();
            } else {
                // The empty group keeps both branches' group structure parallel, so later slots
                // line up whichever way isOpened goes.
                composer.startReplaceableGroup(1542384268);
                composer.endReplaceGroup();
            }

            // Top-start box policy; the node is created when inserting and reused otherwise, and
            // its policy, locals, key hash and modifier are written between startNode and endNode.
            MeasurePolicy columnMeasure = LayoutPolicies.box(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier finalModifier = ComposedModifiers.materializeModifier(composer, modifier);

            Function0 constructor = ComposeUiNodeCompanion.CONSTRUCTOR;
            composer.startNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            NodeUpdater.set(composer, (Object) columnMeasure, ComposeUiNodeCompanion.SET_MEASURE_POLICY);
            NodeUpdater.set(composer, (Object) compositionLocals, ComposeUiNodeCompanion.SET_COMPOSITION_LOCAL_MAP);
            NodeUpdater.set(composer, (Object) Integer.valueOf(compositeKeyHash), ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH);
            NodeUpdater.reconcile(composer, ComposeUiNodeCompanion.SET_RESOLVED_COMPOSITION_LOCALS);
            NodeUpdater.set(composer, (Object) finalModifier, ComposeUiNodeCompanion.SET_MODIFIER);

            Modifier clickableSpec = ModifierCompanion.INSTANCE;
            // 280 is also computeTint's reference width, so its scale is 1 at this size.
            Modifier constrained = SizeKt.width(clickableSpec, 280.0f);
            if (onClick == null) {
                composer.startReplaceableGroup(2115812004);
            } else {
                composer.startReplaceableGroup(2115812934);
                // 0x20000 in the onClick slot means changed; both branches open a group that the
                // shared endReplaceGroup below closes.
                boolean tapChanged = composer.changed(isRtl)
                        | ((changedFlags & 0x70000) == 0x20000);
                Object tapHolder = composer.rememberedValue();
                if (tapChanged || tapHolder == ComposeConstants.EMPTY) {
                    tapHolder = new ChestAnchorReporter(isRtl, onClick);
                    composer.updateRememberedValue(tapHolder);
                }

                clickableSpec = OnGloballyPositionedModifierKt.onGloballyPositioned(clickableSpec, (Function1) tapHolder);
            }
            composer.endReplaceGroup();

            Modifier combinedSpec = constrained.then(clickableSpec);
            // 0x4000 in the isOpened slot means changed; a new bitmap, Paint, rectangle,
            // Animatable or direction also replaces the lambda, so it never draws stale captures.
            boolean drawChanged = (changedFlags & 0xE000) == 16384
                    | composer.changedInstance(progress)
                    | composer.changed(isRtl)
                    | composer.changedInstance(lidOpen)
                    | composer.changedInstance(bitmapPaint)
                    | composer.changedInstance(drawRect)
                    | composer.changedInstance(innerBox)
                    | composer.changedInstance(gemBanner)
                    | composer.changedInstance(outerBox)
                    | composer.changedInstance(lidClosed);
            Object drawHolder = composer.rememberedValue();
            if (drawChanged || drawHolder == ComposeConstants.EMPTY) {
                AnimatedIconDrawer drawer = new AnimatedIconDrawer(isOpened, progress, isRtl, lidOpen, bitmapPaint, drawRect, innerBox, gemBanner, outerBox, lidClosed);
                composer.updateRememberedValue(drawer);
                drawHolder = drawer;
            }

            Function1 drawBlock = (Function1) drawHolder;
            CanvasKt.Canvas(combinedSpec, drawBlock, composer, 0);

            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }

        // A non-null scope lets this call recompose alone, re-invoked with the same arguments and
        // the original flags.
        ScopeUpdateScope recomposeHold = composer.endRestartGroup();
        if (recomposeHold != null) {
            recomposeHold.updateScope(new ContentRecomposeLambda(
                    recipientId, showGem, onOpen, modifier, isOpened, onClick, flags));
        }
    }

    // Packs a size-scaled x/y pair into an offset and adds it to the base value.
    public static final long computeTint(boolean isRtl, long size) {
        // Width 560 gives scale 2, so the base from getCenter shifts by (-2, -3) left-to-right and
        // by (2, -3) right-to-left.
        float scale = ((float) SizeUnpacker.getWidth(size)) / 280.0f;
        long base = SizeUnpacker.getCenter(size);
        float dy = scale * -1.5f;
        // x fills the high 32 bits and y the low 32 as raw float bits; masking y stops sign
        // extension from overwriting x.
        return OffsetMath.plus(base, (long) Float.floatToRawIntBits(isRtl ? scale : -scale) << 32 | Float.floatToRawIntBits(dy) & 0xffffffffL);
    }

    public static final void drawBitmapLayer(Canvas canvas, Bitmap bitmap, Paint paint, RectF destination, float alpha, float y, float scaleX, float scaleY, float pivotX, float pivotY) {
        // Zero or negative alpha draws nothing and leaves canvas and paint untouched.
        if (alpha <= 0.0f) return;
        // save and restoreToCount confine translate and scale to this layer, so layers never
        // compound each other's transforms.
        int saveCount = canvas.save();
        canvas.translate(0.0f, y);
        canvas.scale(scaleX, scaleY, pivotX, pivotY);
        // Alpha stays set on the shared Paint after return; 0.5 becomes 128.
        paint.setAlpha(MathKt.roundToInt(255.0f * alpha));
        canvas.drawBitmap(bitmap, null, destination, paint);
        canvas.restoreToCount(saveCount);
    }

    // Uses default values for the parameters whose bit is set in mask; scaleX is always 1.
    public static void drawBitmapLayerDefault(Canvas canvas, Bitmap bitmap, Paint paint, RectF destination, float alpha, float y, float scaleY, float pivotX, float pivotY, int mask) {
        // Bits: 8 forces alpha 1, 0x10 y 0, 0x40 scaleY 1, 0x80 pivotX 0, 0x100 pivotY 0; mask
        // 0x18 gives full opacity with no shift.
        drawBitmapLayer(canvas, bitmap, paint, destination, (mask & 8) != 0 ? 1.0f : alpha, (mask & 0x10) != 0 ? 0.0f : y, 1.0f,
                (mask & 0x40) != 0 ? 1.0f : scaleY, (mask & 0x80) != 0 ? 0.0f : pivotX, (mask & 0x100) != 0 ? 0.0f : pivotY);
    }
}
