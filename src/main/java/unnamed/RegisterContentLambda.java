package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.zalriren.lito.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The register screen's content (RegisterScreenKt.ViewModelScreen's scaffold body): the step page and its
 * birthday confirmation and profile guide dialogs. Variant 5 of ComposeContentLambda2, moved here unchanged but
 * for the mended names (the register view model is FormViewModel, its state FormState).
 */
public final class RegisterContentLambda implements TriFunction {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /** The view model goes in second, the route in third, the navigation callback in fourth and the state in first. */
    public RegisterContentLambda(FormViewModel viewModel, String route, Function1 callback, State state) {
        second = viewModel;
        third = route;
        fourth = callback;
        first = state;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        Object emptyValue = mi1.a;
        int unchangedBits = 2;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        {
            // Registration screen plus its birthday confirmation and profile guide dialogs.
            FormViewModel viewModel = (FormViewModel) second;
            String source = (String) third;
            Function1 onFinished = (Function1) fourth;
            State uiState = (State) first;
            Modifier contentModifier = (Modifier) scopeArg;
            Composer composer = (Composer) composerArg;
            int changed = (Integer) flagsArg;
            contentModifier.getClass();
            if ((changed & 6) == 0) {
                changed |= composer.changed(contentModifier) ? 4 : unchangedBits;
            }
            if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                // The screen gets this single read, but the dialog conditions below read
                // uiState again.
                FormState value = (FormState) uiState.getValue();
                // Every callback here is a reference remembered against viewModel. Each is
                // rebuilt only when the view model instance changes, so callbacks stay the
                // same object between passes.
                boolean nextChanged = composer.changedInstance(viewModel);
                Object nextValue = composer.rememberedValue();
                if (nextChanged || nextValue == emptyValue) {
                    GoNextRef goNextRef = new GoNextRef(0, viewModel, FormViewModel.class, "goNext", "goNext(Z)V", 0, 0);
                    composer.updateRememberedValue(goNextRef);
                    nextValue = goNextRef;
                }
                Function0 onNext = (Function0) nextValue;
                boolean nameChanged = composer.changedInstance(viewModel);
                Object nameValue = composer.rememberedValue();
                if (nameChanged || nameValue == emptyValue) {
                    RegisterFunctionRef1 nameRef = new RegisterFunctionRef1(1, viewModel, FormViewModel.class, "updateName", "updateName(Ljava/lang/String;)Z", 0, 1);
                    composer.updateRememberedValue(nameRef);
                    nameValue = nameRef;
                }
                Function1 onNameChange = (Function1) nameValue;
                boolean avatarChanged = composer.changedInstance(viewModel);
                Object avatarValue = composer.rememberedValue();
                if (avatarChanged || avatarValue == emptyValue) {
                    avatarValue = new RegisterFunctionRef1(1, viewModel, FormViewModel.class, "onAvatarPicked",
                            "onAvatarPicked(Lio/github/ismoy/imagepickerkmp/picker/PhotoResult;)V", 0, 2);
                    composer.updateRememberedValue(avatarValue);
                }
                Function1 onAvatarPicked = (Function1) avatarValue;
                boolean shuffleChanged = composer.changedInstance(viewModel);
                Object shuffleValue = composer.rememberedValue();
                if (shuffleChanged || shuffleValue == emptyValue) {
                    shuffleValue = new BoundFunctionRef0(0, viewModel, FormViewModel.class, "shuffleName", "shuffleName()V", 0, 11);
                    composer.updateRememberedValue(shuffleValue);
                }
                Function0 onShuffleName = (Function0) shuffleValue;
                boolean primaryChanged = composer.changedInstance(viewModel);
                Object primaryValue = composer.rememberedValue();
                if (primaryChanged || primaryValue == emptyValue) {
                    primaryValue = new RegisterLambda(viewModel, 0);
                    composer.updateRememberedValue(primaryValue);
                }
                Function0 onPrimaryAction = (Function0) primaryValue;
                boolean secondaryChanged = composer.changedInstance(viewModel);
                Object secondaryValue = composer.rememberedValue();
                if (secondaryChanged || secondaryValue == emptyValue) {
                    secondaryValue = new RegisterLambda(viewModel, 1);
                    composer.updateRememberedValue(secondaryValue);
                }
                Function0 onSecondaryAction = (Function0) secondaryValue;
                boolean birthChanged = composer.changedInstance(viewModel);
                Object birthValue = composer.rememberedValue();
                if (birthChanged || birthValue == emptyValue) {
                    birthValue = new RegisterFunctionRef1(1, viewModel, FormViewModel.class, "updateDateOfBirth",
                            "updateDateOfBirth(Ljava/lang/String;)V", 0, 3);
                    composer.updateRememberedValue(birthValue);
                }
                Function1 onBirthDateChange = (Function1) birthValue;
                boolean genderChanged = composer.changedInstance(viewModel);
                Object genderValue = composer.rememberedValue();
                if (genderChanged || genderValue == emptyValue) {
                    genderValue = new RegisterFunctionRef1(1, viewModel, FormViewModel.class, "updateGender",
                            "updateGender(Lcom/lorvodor/feature/ui/register/RegisterGender;)V", 0, 4);
                    composer.updateRememberedValue(genderValue);
                }
                Function1 onGenderChange = (Function1) genderValue;
                boolean interestChanged = composer.changedInstance(viewModel);
                Object interestValue = composer.rememberedValue();
                if (interestChanged || interestValue == emptyValue) {
                    interestValue = new RegisterFunctionRef1(1, viewModel, FormViewModel.class, "toggleInterest", "toggleInterest(J)V", 0, 5);
                    composer.updateRememberedValue(interestValue);
                }
                Function1 onInterestToggle = (Function1) interestValue;
                boolean bioChanged = composer.changedInstance(viewModel);
                Object bioValue = composer.rememberedValue();
                if (bioChanged || bioValue == emptyValue) {
                    bioValue = new RegisterFunctionRef1(1, viewModel, FormViewModel.class, "updateBio", "updateBio(Ljava/lang/String;)Z", 0, 0);
                    composer.updateRememberedValue(bioValue);
                }
                Function1 onBioChange = (Function1) bioValue;
                boolean tipsChanged = composer.changedInstance(viewModel);
                Object tipsValue = composer.rememberedValue();
                if (tipsChanged || tipsValue == emptyValue) {
                    tipsValue = new BoundFunctionRef0(0, viewModel, FormViewModel.class, "showCompleteProfileTips", "showCompleteProfileTips()V", 0,
                            8);
                    composer.updateRememberedValue(tipsValue);
                }
                // The modifier's bits 1-3 go to bits 10-12 of the last flags argument,
                // while the first flags argument is 0; for example, 4 becomes 0x800.
                RegisterScreenKt.RegisterPage(value, onNext, onNameChange, onAvatarPicked, onShuffleName, onPrimaryAction, onSecondaryAction, onBirthDateChange,
                        onGenderChange, onInterestToggle, onBioChange, (Function0) tipsValue, source, contentModifier, composer, 0,
                        changed << 9 & 0x1c00);
                // The two dialog flags are checked independently, so both dialogs can be
                // composed in the same pass. Each branch opens a group under its own key.
                if (((FormState) uiState.getValue()).getBirthdayConfirmVisible()) {
                    composer.startReplaceGroup(1554828620);
                    String title = StringResources.stringResource(R.string.register_birthday_text4, composer);
                    String message = StringResources.stringResource(R.string.register_birthday_toast1, composer);
                    String dismissText = StringResources.stringResource(R.string.register_birthday_button1, composer);
                    String confirmText = StringResources.stringResource(R.string.register_birthday_button2, composer);
                    boolean reopenChanged = composer.changedInstance(viewModel);
                    Object reopenValue = composer.rememberedValue();
                    if (reopenChanged || reopenValue == emptyValue) {
                        BoundFunctionRef0 reopenRef = new BoundFunctionRef0(0, viewModel, FormViewModel.class, "reopenBirthOptions", "reopenBirthOptions()V", 0, 9);
                        composer.updateRememberedValue(reopenRef);
                        reopenValue = reopenRef;
                    }
                    Function0 onReopen = (Function0) reopenValue;
                    // The confirm lambda captures viewModel, onFinished and uiState and is
                    // rebuilt when any of them changes.
                    boolean confirmChanged = composer.changedInstance(viewModel) | composer.changed(onFinished) | composer.changed(uiState);
                    Object confirmValue = composer.rememberedValue();
                    if (confirmChanged || confirmValue == emptyValue) {
                        confirmValue = new BirthdayConfirmLambda(viewModel, onFinished, uiState, 1);
                        composer.updateRememberedValue(confirmValue);
                    }
                    go4.a(title, message, dismissText, confirmText, onReopen, (Function0) confirmValue, 0.0F, null, false, false, composer, 0, 960);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1555475373);
                    composer.endReplaceGroup();
                }
                if (((FormState) uiState.getValue()).getPickerVisible()) {
                    composer.startReplaceGroup(1555540380);
                    String title = StringResources.stringResource(R.string.register_guide_text2, composer);
                    String message = StringResources.stringResource(R.string.register_guide_text3, composer);
                    String dismissText = StringResources.stringResource(R.string.register_guide_button2, composer);
                    String confirmText = StringResources.stringResource(R.string.register_guide_button1, composer);
                    boolean guideNextChanged = composer.changedInstance(viewModel);
                    Object guideNextValue = composer.rememberedValue();
                    if (guideNextChanged || guideNextValue == emptyValue) {
                        // This goNext reference is separate from onNext and has its own
                        // remembered slot.
                        GoNextRef goNextRef = new GoNextRef(0, viewModel, FormViewModel.class, "goNext", "goNext(Z)V", 0, 1);
                        composer.updateRememberedValue(goNextRef);
                        guideNextValue = goNextRef;
                    }
                    Function0 onGuideNext = (Function0) guideNextValue;
                    boolean skipChanged = composer.changedInstance(viewModel);
                    Object skipValue = composer.rememberedValue();
                    if (skipChanged || skipValue == emptyValue) {
                        BoundFunctionRef0 skipRef = new BoundFunctionRef0(0, viewModel, FormViewModel.class, "onSkipProfile", "onSkipProfile()V", 0, 10);
                        composer.updateRememberedValue(skipRef);
                        skipValue = skipRef;
                    }
                    go4.a(title, message, dismissText, confirmText, onGuideNext, (Function0) skipValue, 0.0F, null, false, false, composer, 0,
                            960);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1556048749);
                    composer.endReplaceGroup();
                }
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
