/*
 * Captures the arguments of a TimeRangeViews.render call so that it can run later as a
 * two-argument function given a Composer. invoke ignores the second argument's int value, passes
 * flags with bit 1 set through ComposeFlags.update, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemLambda implements Function2 {
    public final String text;
    public final long startTime;
    public final long endTime;
    public final Modifier style;
    public final int modifier;
    public final int flags;
    public final int extraFlags;

    public ItemLambda(String str, long startTime, long endTime, Modifier themeSpec, int i, int i2, int i3) {
        this.text = str;
        this.startTime = startTime;
        this.endTime = endTime;
        this.style = themeSpec;
        this.modifier = i;
        this.flags = i2;
        this.extraFlags = i3;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Composer composer = (Composer)obj;
        ((Number)obj2).intValue();
        TimeRangeViews.render(this.text, this.startTime, this.endTime, this.style, this.modifier, composer, ComposeFlags.update(this.flags | 1), this.extraFlags);
        unit = Unit.INSTANCE;
        return unit;
    }
}
