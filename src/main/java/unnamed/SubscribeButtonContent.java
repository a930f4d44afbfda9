/*
 * Renders the label of a subscribe button as Compose text, choosing the string from the
 * membership, annual-plan and trial flags. Variant 0 uses a 12sp emphasized style, and any other
 * variant uses the default style. The first argument is ignored, the second is the Composer and
 * the third is the changed bit mask. Trial status counts only when the user is not a member.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.Composer;

import com.zalriren.lito.R;

import kotlin.Unit;

public final class SubscribeButtonContent implements TriFunction {
    public final int variant;
    public final boolean isMember;
    public final boolean isAnnual;
    public final boolean isTrial;

    public SubscribeButtonContent(int variant, boolean isMember, boolean isAnnual, boolean isTrial) {
        this.variant = variant;
        this.isMember = isMember;
        this.isAnnual = isAnnual;
        this.isTrial = isTrial;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String buttonText;
        switch(this.variant) {
            case 0: {
                Composer composer = (Composer)obj2;
                int changed = (int)(((Integer)obj3));
                // Example: changed 16 masks to 16, so the body may be skipped; changed 17 masks to
                // 17 and runs it.
                if(composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // The checks run in order: member and annual, member alone, trial, then the
                    // plain offer.
                    if(this.isMember && this.isAnnual) {
                        buttonText = LottieValueCallback.getString(R.string.home_main_toast2, null);
                    }
                    else if(this.isMember && !this.isAnnual) {
                        // A monthly member sees the button2 string with a "+ " prefix here, unlike
                        // the other variant.
                        buttonText = StringConcat.join("+ ", LottieValueCallback.getString(R.string.home_main_button2, null));
                    }
                    else if(this.isTrial) {
                        buttonText = LottieValueCallback.getString(R.string.home_main_button3, null);
                    }
                    else {
                        buttonText = LottieValueCallback.getString(R.string.home_main_button1, null);
                    }
                    long fontSize = LengthUtils.sp(12);
                    long lineHeight = LengthUtils.sp(16);
                    TextKt.text(buttonText, null, 0L, fontSize, FontWeight.emphasized, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 1597440, 48, 260014);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)obj2;
                int changed = (int)(((Integer)obj3));
                if(composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Separate replace groups with their own keys keep the member and non-member
                    // branches as distinct groups, so flipping isMember replaces the group instead
                    // of reusing mismatched slots.
                    if(this.isMember) {
                        composer.startReplaceGroup(929908059);
                        // Annual members get button4 here, while variant 0 shows toast2 for the
                        // same case.
                        buttonText = this.isAnnual ? StringHelpers.composeWithGroup(composer, 999829407, R.string.home_main_button4, composer, false) : StringHelpers.composeWithGroup(composer, 999831565, R.string.home_main_button2, composer, false);
                        composer.endReplaceGroup();
                    }
                    else {
                        composer.startReplaceGroup(930140156);
                        buttonText = this.isTrial ? StringHelpers.composeWithGroup(composer, 999836863, R.string.home_main_button3, composer, false) : StringHelpers.composeWithGroup(composer, 999839021, R.string.home_main_button1, composer, false);
                        composer.endReplaceGroup();
                    }
                    TextKt.text(buttonText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                }
                else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
