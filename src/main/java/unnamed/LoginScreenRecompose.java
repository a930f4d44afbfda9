package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of LoginScreenKt.LoginScreen: composes it again with the saved arguments. */
public final class LoginScreenRecompose implements Function2 {
    public final Function4 controller;
    public final Function0 onTermsClick, onPrivacyClick, onCommunityClick;
    public final Modifier modifier;
    public final SignInViewModel viewModel;
    public final String source;
    public final int changed;

    public LoginScreenRecompose(Function4 controller, Function0 onTermsClick, Function0 onPrivacyClick,
            Function0 onCommunityClick, Modifier modifier, SignInViewModel viewModel, String source, int changed) {
        this.controller = controller;
        this.onTermsClick = onTermsClick;
        this.onPrivacyClick = onPrivacyClick;
        this.onCommunityClick = onCommunityClick;
        this.modifier = modifier;
        this.viewModel = viewModel;
        this.source = source;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Bit 0 forces the body to run instead of skipping.
        LoginScreenKt.LoginScreen(controller, onTermsClick, onPrivacyClick, onCommunityClick, modifier, viewModel, source,
                (Composer) composer, KeyUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
