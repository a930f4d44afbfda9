/*
 * Two-argument callback that re-runs the Section composable with the state, callback, mapper,
 * cache and flag words captured at creation, and takes only a fresh Composer on each call.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionLambda extends ArityLambda implements Function2 {
    public final SectionState state;
    public final Function0 callback;
    public final SectionMapper mapper;
    public final ComposeCache cache;
    public final int changed;
    public final int changed1;

    public SectionLambda(SectionState state, Function0 callback, SectionMapper mapper, ComposeCache cache, int changed, int changed1) {
        // Arity 2 matches the composer and flags arguments that invoke receives.
        super(2);
        this.state = state;
        this.callback = callback;
        this.mapper = mapper;
        this.cache = cache;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer)composerArg;
        ((Number)flagsArg).intValue();
        // Bit 1 is set in the captured changed flags before they pass through
        // KeyUtils.updateChangedFlags; changed1 is forwarded as it is.
        int updatedChanged = KeyUtils.updateChangedFlags(this.changed | 1);
        SectionComposables.Section(this.state, this.callback, this.mapper, this.cache, composer, updatedChanged, this.changed1);
        return Unit.INSTANCE;
    }
}
