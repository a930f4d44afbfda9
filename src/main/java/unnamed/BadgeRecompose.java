package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of LoginScreenKt.LoginOptionBadge: composes it again with the saved arguments. */
public final class BadgeRecompose implements Function2 {
    public final OptionBadge badge;
    public final int changed;
    /** The restart block kind; 11 is the login option badge. */
    public final int kind;
    public final Modifier modifier;

    public BadgeRecompose(OptionBadge badge, int changed, int kind, Modifier modifier) {
        this.badge = badge;
        this.changed = changed;
        this.kind = kind;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Bit 0 forces the body to run instead of skipping.
        LoginScreenKt.LoginOptionBadge(badge, modifier, (Composer) composer, KeyUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
