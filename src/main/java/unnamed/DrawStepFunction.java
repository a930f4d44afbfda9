/*
 * Composable-lambda adapter that calls AppUtil.TagSelector with two captured lists, a Modifier, an
 * index, and flags from KeyUtils.updateFlags(3457). It runs when invoked with a Composer and an
 * Integer, and both kind values do the same thing.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawStepFunction implements Function2 {
    public final int kind;
    public final ArrayList first;
    public final ArrayList second;
    public final Modifier config;
    public final int index;

    public DrawStepFunction(ArrayList arrayList, ArrayList arrayList2, Modifier themeSpec, int i, int i2, int i3) {
        this.kind = i3;
        this.first = arrayList;
        this.second = arrayList2;
        this.config = themeSpec;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The flags are worked out again on each call and do not use the caller's Integer.
                int flags = KeyUtils.updateFlags(3457);
                AppUtil.TagSelector(this.first, this.second, this.config, this.index, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = KeyUtils.updateFlags(3457);
                AppUtil.TagSelector(this.first, this.second, this.config, this.index, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
