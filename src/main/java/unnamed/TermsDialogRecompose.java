package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of LoginScreenKt.TermsAgreementDialog: composes it again with the saved arguments. */
public final class TermsDialogRecompose implements Function2 {
    public final AnnotatedString termsText;
    public final Function0 onTermsClick, onPrivacyClick, onCommunityClick, onDismiss, onConfirm;
    public final int changed;

    public TermsDialogRecompose(AnnotatedString termsText, Function0 onTermsClick, Function0 onPrivacyClick, Function0 onCommunityClick,
            Function0 onDismiss, Function0 onConfirm, int changed) {
        this.termsText = termsText;
        this.onTermsClick = onTermsClick;
        this.onPrivacyClick = onPrivacyClick;
        this.onCommunityClick = onCommunityClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Bit 0 forces the body to run instead of skipping.
        LoginScreenKt.TermsAgreementDialog(termsText, onTermsClick, onPrivacyClick, onCommunityClick, onDismiss, onConfirm,
                (Composer) composer, KeyUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
