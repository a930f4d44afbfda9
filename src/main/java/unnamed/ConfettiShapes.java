/*
 * Builds a fixed list of confetti particles once, when the class loads, and provides a composable
 * that draws only while a visibility flag is set. showConfetti keeps its state across
 * recompositions: a saveable value keyed on obj, a progress animator that restarts at 0 and a flag
 * that restarts at false whenever obj changes, and one reused Paint. ConfettiEffect is built from
 * the animator, i and both states, and ConfettiDrawer is built from the animator, the layout
 * direction and the paint.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class ConfettiShapes {
    /**
     * Palette indexed by i % 5 for every particle that is not an eight-point shape.
     */
    public static final int[] colors = {-16603, -32907, -7505665, -10235987, -10149};
    public static final ArrayList particles;

    // Precomputed confetti particles: shape, colour, offset and rotation
    static {
        ArrayList arrayList = new ArrayList(76);
        int i2;
        for (int i = 0; i < 76; i = i2) {
            i2 = i + 1;
            // The angle in radians grows by about 0.0827 per particle, plus 0, 0.08 or 0.16 from i
            // % 3, and reaches about 6.20 at i = 75. The radius steps through 125, 147, 169, 191,
            // 213 and 235 as i % 6 runs from 0 to 5.
            final double d = (i * 0.08267349088394192d) + ((i % 3) * 0.08d);
            final int i3 = ((i % 6) * 22) + 125;
            final Path path = new Path();
            // The shape is chosen from i2 = i + 1. Multiples of 7 get the eight-point path;
            // otherwise multiples of 4 get a wide 17x7 bar, other non-multiples of 3 get a tall
            // 11x23 bar, and the rest get a circle of radius 4.
            int i4 = i2 % 7;
            if (i4 == 0) {
                path.moveTo(0.0f, -8.5f);
                path.lineTo(2.0f, -2.5f);
                path.lineTo(8.5f, 0.0f);
                path.lineTo(2.0f, 2.0f);
                path.lineTo(0.0f, 8.5f);
                path.lineTo(-2.5f, 2.0f);
                path.lineTo(-8.5f, 0.0f);
                path.lineTo(-2.5f, -2.5f);
                path.close();
            } else {
                if (i2 % 4 == 0) {
                    float f2 = 2.0f;
                    // Wide bars whose i2 is also a multiple of 3 (12, 24, 36, 48, 60, 72) get
                    // rounder corners.
                    if (i2 % 3 == 0) {
                        f2 = 3.5f;
                    }
                    path.addRoundRect(-8.5f, -3.5f, 8.5f, 3.5f, f2, f2, Path.Direction.CW);
                } else if (i2 % 3 != 0) {
                    path.addRoundRect(-5.5f, -11.5f, 5.5f, 11.5f, 2.0f, 2.0f, Path.Direction.CW);
                } else {
                    path.addCircle(0.0f, 0.0f, 4.0f, Path.Direction.CW);
                }
            }
            // Eight-point shapes take one fixed colour instead of a palette entry.
            final int i5 = i4 == 0 ? -7030 : colors[i % 5];
            final float f3 = (float) (i3 * Math.cos(d));
            final float f4 = (float) (i3 * Math.sin(d));
            // For example, at i = 0 the angle is 0 and the radius 125, giving a tall bar in
            // colors[0] at offset (125, 0) with rotation 90, since rotation is the angle in
            // degrees plus 90.
            arrayList.add(new Particle(path, i5, f3, f4, ((float) Math.toDegrees(d)) + 90.0f));
        }
        particles = arrayList;
    }

    public static final void showConfetti(Object obj, Modifier modifier2, int i, float f, boolean z, Composer composer, int i2, int i3) {
        // A null obj throws NullPointerException here, before any group is opened.
        obj.getClass();
        composer.startRestartGroup(326005908);
        // changed holds a slot per parameter: obj 2/4, modifier2 16/32/48, i 128/256/384, f
        // 1024/2048/3072 and z 8192/16384/24576. In each slot the middle value means the argument
        // changed and the last means its default is used.
        int changed = i2 | (true != composer.changedInstance(obj) ? 2 : 4);
        if ((i3 & 2) != 0) {
            changed |= 48;
        } else {
            changed |= true == composer.changed(modifier2) ? 32 : 16;
        }
        if ((i3 & 4) != 0) {
            changed |= 384;
        } else {
            changed |= true != composer.changed(i) ? 128 : 256;
        }
        if ((i3 & 8) != 0) {
            changed |= 3072;
        } else if ((i2 & 3072) == 0) {
            changed |= true != composer.changed(f) ? 1024 : 2048;
        }
        if ((i3 & 16) != 0) {
            changed |= 24576;
        } else {
            changed |= true != composer.changed(z) ? 8192 : 16384;
        }
        if (composer.shouldExecute((changed & 9363) != 9362, changed & 1)) {
            // Parameters whose bit is set in i3 fall back to their defaults
            Modifier scaleModifier = ComposeScope.DEFAULT_MODIFIER;
            Modifier modifier22 = (i3 & 2) != 0 ? scaleModifier : modifier2;
            int i4 = (i3 & 4) != 0 ? 0 : i;
            float f2 = (i3 & 8) != 0 ? 1.0f : f;
            boolean z2 = (i3 & 16) != 0 ? false : z;
            Object[] objArr = {obj};
            Object rememberedValue = composer.rememberedValue();
            Object configOptions = ComposeConstants.EMPTY;
            if (rememberedValue == configOptions) {
                rememberedValue = new RefreshRequest(25);
                composer.updateRememberedValue(rememberedValue);
            }
            // Saveable state keyed on obj; RefreshRequest(25) is created only once and supplies
            // its initial value.
            final StateHolder mutableState = (StateHolder) SaveableUtils.rememberSaveable(objArr, (Function0) rememberedValue, composer, 48);
            boolean changed2 = composer.changed(obj);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == configOptions) {
                rememberedValue2 = KeyUtils.createAnimatable(0.0f);
                composer.updateRememberedValue(rememberedValue2);
            }
            final ProgressAnimator progressAnimator = (ProgressAnimator) rememberedValue2;
            boolean changed3 = composer.changed(obj);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == configOptions) {
                rememberedValue3 = KeyEventUtils.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(rememberedValue3);
            }
            ReadableHolder mutableState2 = (StateHolder) rememberedValue3;
            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == configOptions) {
                // Flag 1 is Paint.ANTI_ALIAS_FLAG; this single paint is reused by every draw.
                rememberedValue4 = new Paint(1);
                composer.updateRememberedValue(rememberedValue4);
            }
            final Paint paint = (Paint) rememberedValue4;
            final boolean z3 = composer.consume(ComposeLocals.LOCAL_LAYOUT_DIRECTION) == DirectionMode.Rtl;
            // The effect is rebuilt when i reported a change or when any of the three state
            // objects is a new instance.
            boolean changed4 = ((changed & 896) == 256) | (composer.changed(mutableState) | composer.changed(mutableState2) | composer.changedInstance(progressAnimator));
            Object rememberedValue5 = composer.rememberedValue();
            if (changed4 || rememberedValue5 == configOptions) {
                rememberedValue5 = new ConfettiEffect(progressAnimator, i4, mutableState, mutableState2, null, 1);
                composer.updateRememberedValue(rememberedValue5);
            }
            AppUtils.rememberEffect(composer, obj, (Function2) rememberedValue5);
            // Nothing is drawn until the flag, which is reset to false for each new obj, becomes
            // true.
            if (((Boolean) mutableState2.getValue()).booleanValue()) {
                composer.startReplaceableGroup(1122156920);
                // A scale of exactly 1 adds no modifier; any other f2 wraps ConfettiScale(f2, z2),
                // which is rebuilt when f or z changed.
                if (f2 == 1.0f) {
                    composer.startReplaceableGroup(1122198894);
                } else {
                    composer.startReplaceableGroup(1122243379);
                    boolean changed5 = ((changed & 7168) == 2048) | ((changed & 57344) == 16384);
                    Object rememberedValue6 = composer.rememberedValue();
                    if (changed5 || rememberedValue6 == configOptions) {
                        rememberedValue6 = new ConfettiScale(f2, z2);
                        composer.updateRememberedValue(rememberedValue6);
                    }
                    scaleModifier = CommonUtils.applyLambdaModifier(scaleModifier, (Function1) rememberedValue6);
                }
                composer.endReplaceGroup();
                // The caller's modifier is sized to 500 and then scaled, and the tag lets tests
                // locate the drawing.
                Modifier testTag = DescriptorStringUtils.testTag(SizeModifiers.size(modifier22, 500.0f).then(scaleModifier), "check-in-confetti");
                boolean changed6 = composer.changedInstance(progressAnimator) | composer.changed(z3) | composer.changedInstance(paint);
                Object rememberedValue7 = composer.rememberedValue();
                if (changed6 || rememberedValue7 == configOptions) {
                    rememberedValue7 = new ConfettiDrawer(progressAnimator, z3, paint);
                    composer.updateRememberedValue(rememberedValue7);
                }
                MediaUtils.RenderPanel(testTag, (Function1) rememberedValue7, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(1123777166);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ReceiverHolder endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // When this scope recomposes, the function is called again with the original arguments
            // and masks, so defaults are resolved again each time.
            endRestartGroup.updateScope(new ConfettiUpdate(obj, modifier2, i, f, z, i2, i3));
        }
    }
}
