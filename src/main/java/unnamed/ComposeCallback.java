/*
 * Function2 that calls owner.c again with the captured state, modifier, colors, lambdas and
 * bounds, plus the Composer passed in. The Integer argument is only checked for type and null.
 * flags reaches owner.c through b11.U with bit 0 forced on, and extraFlags goes through b11.U as
 * it is.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallback implements Function2 {
    public final te8 owner;
    public final cf8 state;
    public final Modifier modifier;
    public final boolean enabled;
    public final float start;
    public final float end;
    public final oe8 colors;
    public final Function2 content;
    public final Function3 interaction;
    public final int flags;
    public final int extraFlags;

    /**
     * start and end are stored as given and forwarded to owner.c after interaction and before the
     * Composer, so their order matters there.
     */
    public ComposeCallback(te8 owner, cf8 state, Modifier modifier, boolean enabled, oe8 colors, Function2 content, Function3 interaction, float start, float end, int flags, int extraFlags) {
        this.owner = owner;
        this.state = state;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.content = content;
        this.interaction = interaction;
        this.start = start;
        this.end = end;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer input = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = b11.U(this.flags | 1);
        int changed2 = b11.U(this.extraFlags);
        this.owner.c(this.state, this.modifier, this.enabled, this.colors, this.content, this.interaction, this.start, this.end, input, changed, changed2);
        return Unit.INSTANCE;
    }
}
