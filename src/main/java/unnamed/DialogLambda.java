/*
 * Compose content lambda that shows one of four dialogs or prompts, chosen by mode, each given the
 * same pair of callbacks. Mode 0 calls confirmDialog with a profile title and the save label. Mode
 * 1 emits a padded layout node containing PermissionRationale with three notification strings.
 * Mode 2 calls ShowBlockConfirm, and any other mode calls followPrompt. Modes 0 and 1 test the
 * caller's changed flags before drawing, while the rest pass a fixed value from
 * KeyUtils.changedFlags(1).
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2, negatives included, reaches
     * the default branch.
     */
    public final int mode;
    public final Function0 onPrimary;
    public final Function0 onSecondary;

    public DialogLambda(Function0 onPrimary, Function0 onSecondary, int mode) {
        this.mode = mode;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        boolean flag = false;
        Function0 onSecondary = this.onSecondary;
        Function0 onPrimary = this.onPrimary;
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int flags = (Integer) changedArg;
                // render is true unless the low two bits are 2; with bit 0 it goes to composer.X,
                // and the dialog is drawn only on a true result.
                boolean render = (flags & 3) != 2 ? true : flag;
                if (composer.X(flags & 1, render)) {
                    String title = StringResources.stringResource(com.zalriren.lito.R.string.profile_view_text2, composer);
                    String saveText = StringResources.stringResource(com.zalriren.lito.R.string.common_save, composer);
                    // Both callbacks are passed through unchanged; this lambda never calls them
                    // itself.
                    CoroutineScopeProvider.confirmDialog(title, onPrimary, saveText, onSecondary, false, composer, 0, 16);
                } else {
                    composer.a0();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int flags = ((Number) changedArg).intValue();
                // Same test as mode 0: flag becomes true unless the low two bits equal 2.
                if ((flags & 3) != 2) {
                    flag = true;
                }
                if (composer.X(flags & 1, flag)) {
                    ThemeSpec fillWidth = SizeKt.d(ComposeScope.base, 1.0f);
                    float size = 32;
                    ThemeSpec padded = LengthUtils.padded(fillWidth, size, 0.0f, 2);
                    MeasurePolicy policy = ThemeColorDefaults.resolveOverride(ConfigOptions.defaultOption, false);
                    int keyHash = Long.hashCode(composer.T);
                    CoroutineContextMap localMap = composer.l();
                    ThemeSpec modifier = UtilityHelpers2.composedModifier(composer, padded);
                    ComposeUiNode.Q.getClass();
                    ComposeUiSetter factory = ComposeUiNodeCompanion.nodeFactory;
                    composer.j0();
                    if (composer.S) {
                        composer.k(factory);
                    } else {
                        composer.s0();
                    }
                    UtilityHelpers.updateIfChanged(composer, policy, ComposeUiNodeCompanion.setMeasurePolicy);
                    UtilityHelpers.updateIfChanged(composer, localMap, ComposeUiNodeCompanion.setLocalMap);
                    UtilityHelpers.updateIfChanged(composer, keyHash, ComposeUiNodeCompanion.setKeyHash);
                    UtilityHelpers.recordUnitEffect(composer, ComposeUiNodeCompanion.initNode);
                    UtilityHelpers.updateIfChanged(composer, modifier, ComposeUiNodeCompanion.setModifier);
                    // The three strings are resolved on each composition and handed over with both
                    // callbacks.
                    AppHelpers.PermissionRationale(StringResources.stringResource(com.zalriren.lito.R.string.im_notification_title2, composer), StringResources.stringResource(com.zalriren.lito.R.string.im_notification_title3, composer), StringResources.stringResource(com.zalriren.lito.R.string.im_notification_title4, composer), onPrimary, onSecondary, null, composer, 0);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Flags come from KeyUtils.changedFlags(1), not from the caller.
                AppUtils.ShowBlockConfirm(onPrimary, onSecondary, composer, KeyUtils.changedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                ProfileScreenKt.followPrompt(onPrimary, onSecondary, composer, KeyUtils.changedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The third int is ignored; the result is the same as the three-argument constructor.
     */
    public DialogLambda(Function0 onPrimary, Function0 onSecondary, int ignored, int mode) {
        this.mode = mode;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }
}
