package unnamed;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart block of LoginScreenKt.TermsAgreementRow: composes it again with the saved arguments. */
public final class TermsRowRecompose implements Function2 {
    public final boolean checked, enabled;
    public final AnnotatedString termsText;
    public final Function1 onCheckedChange;
    public final Function0 onTermsClick, onPrivacyClick, onCommunityClick;
    public final Modifier modifier;
    public final int changed;

    public TermsRowRecompose(boolean checked, boolean enabled, AnnotatedString termsText, Function1 onCheckedChange, Function0 onTermsClick,
            Function0 onPrivacyClick, Function0 onCommunityClick, Modifier modifier, int changed) {
        this.checked = checked;
        this.enabled = enabled;
        this.termsText = termsText;
        this.onCheckedChange = onCheckedChange;
        this.onTermsClick = onTermsClick;
        this.onPrivacyClick = onPrivacyClick;
        this.onCommunityClick = onCommunityClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).getClass();
        // Bit 0 forces the body to run instead of skipping.
        LoginScreenKt.TermsAgreementRow(checked, enabled, termsText, onCheckedChange, onTermsClick, onPrivacyClick,
                onCommunityClick, modifier, (Composer) composer, KeyUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
