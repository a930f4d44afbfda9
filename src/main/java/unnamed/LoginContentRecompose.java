package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of LoginScreenKt.LoginContent: composes it again with the saved arguments. */
public final class LoginContentRecompose implements Function2 {
    public final LoginUiState state;
    public final AnnotatedString termsText;
    public final Function0 onTermsClick, onPrivacyClick, onCommunityClick, onClose;
    public final Function1 onAgreeChange;
    public final Function0 onGoogleLogin, onFacebookLogin, onDeviceLogin;
    public final Modifier modifier;
    public final int changed, changed1;

    public LoginContentRecompose(LoginUiState state, AnnotatedString termsText, Function0 onTermsClick, Function0 onPrivacyClick,
            Function0 onCommunityClick, Function0 onClose, Function1 onAgreeChange, Function0 onGoogleLogin,
            Function0 onFacebookLogin, Function0 onDeviceLogin, Modifier modifier, int changed, int changed1) {
        this.state = state;
        this.termsText = termsText;
        this.onTermsClick = onTermsClick;
        this.onPrivacyClick = onPrivacyClick;
        this.onCommunityClick = onCommunityClick;
        this.onClose = onClose;
        this.onAgreeChange = onAgreeChange;
        this.onGoogleLogin = onGoogleLogin;
        this.onFacebookLogin = onFacebookLogin;
        this.onDeviceLogin = onDeviceLogin;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Bit 0 forces the body to run instead of skipping.
        LoginScreenKt.LoginContent(state, termsText, onTermsClick, onPrivacyClick, onCommunityClick, onClose, onAgreeChange,
                onGoogleLogin, onFacebookLogin, onDeviceLogin, modifier, (Composer) composer,
                KeyUtils.updateChangedFlags(changed | 1), KeyUtils.updateChangedFlags(changed1));
        return Unit.INSTANCE;
    }
}
