/*
 * Function2 that calls go4.d again with the nine values captured at construction plus the Composer
 * it receives. The second argument must be a non-null Integer, but its value is not used. flags
 * goes through b11.U with bit 0 set, while extraFlags is passed on unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda3 implements Function2 {
    public final int kind;
    public final v34 owner;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean selected;
    public final boolean focused;
    public final int flags;
    public final int extraFlags;

    /**
     * The last int argument becomes kind and the two before it become flags and extraFlags, so
     * callers must keep this order.
     */
    public ActionLambda3(v34 owner, Function0 onFirst, Function0 onSecond, Modifier modifier, boolean z, boolean z2, boolean z3, int i, int i2, int i3) {
        this.kind = i3;
        this.owner = owner;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.modifier = modifier;
        this.enabled = z;
        this.selected = z2;
        this.focused = z3;
        this.flags = i;
        this.extraFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        // Either value of kind leads to the same go4.d call with the same arguments.
        switch (this.kind) {
            case 0:
                Composer input = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.flags;
                changed = b11.U(i | 1);
                int i2 = this.extraFlags;
                go4.d(this.owner, this.onFirst, this.onSecond, this.modifier, this.enabled, this.selected, this.focused, input, changed, i2);
                return Unit.INSTANCE;
            default:
                Composer input2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i3 = this.flags;
                changed = b11.U(i3 | 1);
                int i4 = this.extraFlags;
                go4.d(this.owner, this.onFirst, this.onSecond, this.modifier, this.enabled, this.selected, this.focused, input2, changed, i4);
                return Unit.INSTANCE;
        }
    }
}
