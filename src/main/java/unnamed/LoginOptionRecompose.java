package unnamed;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of LoginScreenKt.LoginOptionButton: composes it again with the saved arguments. */
public final class LoginOptionRecompose implements Function2 {
    public final Painter icon;
    public final String label;
    public final boolean enabled, emphasized;
    public final Function0 onClick;
    public final Modifier modifier;
    public final OptionBadge badge;
    public final int changed;

    public LoginOptionRecompose(Painter icon, String label, boolean enabled, boolean emphasized, Function0 onClick, Modifier modifier,
            OptionBadge badge, int changed) {
        this.icon = icon;
        this.label = label;
        this.enabled = enabled;
        this.emphasized = emphasized;
        this.onClick = onClick;
        this.modifier = modifier;
        this.badge = badge;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Bit 0 forces the body to run instead of skipping.
        LoginScreenKt.LoginOptionButton(icon, label, enabled, emphasized, onClick, modifier, badge, (Composer) composer,
                KeyUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
