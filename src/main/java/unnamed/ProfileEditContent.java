/*
 * Composable body of the profile editing screen, called with the receiver modifier, the composer
 * and the changed flags. It emits a full-size outer node. Inside it is a scrollable, padded column
 * holding, in order, a header row, the photo album, basic info, interests with their tags, and the
 * intro text. Each section is fed from the current EditProfileUiState and the callbacks held in
 * fields. Every callback object is remembered in the composer and rebuilt only when the values it
 * captures change. After the column closes, a loading indicator is added inside the outer node
 * when the state's loading flag is set.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;

import com.zalriren.lito.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileEditContent implements ComposableContent {
    public final ProfileViewModel profileViewModel;
    public final BlockTarget navController;
    public final boolean enabled;
    public final Function1 onStateChanged;
    public final MutableStateFlow2 state;
    public final Function1 onProfileTypeChanged;
    public final Function1 onNumericDateChanged;
    public final Function1 onInterestChanged;
    public final Function1 onPreferencesChanged;

    public ProfileEditContent(ProfileViewModel profileViewModel, BlockTarget navController, boolean enabled, Function1 onStateChanged, MutableStateFlow2 state, Function1 onProfileTypeChanged, Function1 onNumericDateChanged, Function1 onInterestChanged, Function1 onPreferencesChanged) {
        this.profileViewModel = profileViewModel;
        this.navController = navController;
        this.enabled = enabled;
        this.onStateChanged = onStateChanged;
        this.state = state;
        this.onProfileTypeChanged = onProfileTypeChanged;
        this.onNumericDateChanged = onNumericDateChanged;
        this.onInterestChanged = onInterestChanged;
        this.onPreferencesChanged = onPreferencesChanged;
    }

    @Override
    public final Object invoke(Object obj, Object obj1, Object obj2) {
        int i;
        Modifier $this$EditProfileScreen = (Modifier) obj;
        Composer $composer = (Composer) obj1;
        int $changed = ((Integer) obj2).intValue();
        // Bits 1 and 2 of $changed describe the modifier; when both are 0 its state is unknown, so
        // the composer is asked, giving 4 for changed and 2 for unchanged, which is then merged
        // with the incoming bits.
        if (($changed & 6) == 0) {
            if ($composer.changed($this$EditProfileScreen)) {
                i = 4;
            } else {
                i = 2;
            }
            i |= $changed;
        } else {
            i = $changed;
        }
        // When (i & 19) equals 18, the modifier is known unchanged and bit 16 is set, so the body
        // may be skipped; for example, $changed 16 with an unchanged modifier gives i = 18, while
        // $changed 0 gives i = 2 and the body runs.
        if ($composer.shouldExecute(i & 1, (i & 19) != 18)) {
            Modifier kVar = SizeKt.fillMaxSize;
            Modifier filledModifier = $this$EditProfileScreen.then(kVar);
            MeasurePolicy bottomStart = Coil.boxMeasurePolicy(Alignment.boxAlignment, false);
            // The compound key hash is folded to an int with Long.hashCode and stored on the node
            // as its composite key.
            int compositionLocalMap = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap existingModifier = $composer.currentCompositionLocalMap();
            Modifier then = ModifierMaterializer.materialize($composer, filledModifier);
            Function0 function0 = ComposeUiNodeCompanion.constructor;
            // Each node is emitted in a fixed sequence: start a reusable node, create it when
            // inserting or reuse the existing one otherwise, then set the measure policy,
            // composition locals, key hash and modifier; the matching end(true) calls close the
            // two nodes in reverse order.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(function0);
            } else {
                $composer.useNode();
            }
            Function2 bottomStart2 = ComposeUiNodeCompanion.setMeasurePolicy;
            ComposerSetterKt.updateIfChanged($composer, bottomStart, bottomStart2);
            Function2 applier = ComposeUiNodeCompanion.setLocalMap;
            ComposerSetterKt.updateIfChanged($composer, existingModifier, applier);
            Function2 materialized = ComposeUiNodeCompanion.setCompositeKeyHash;
            ComposerSetterKt.updateIfChanged($composer, Integer.valueOf(compositionLocalMap), materialized);
            Function1 insertFromPager = ComposeUiNodeCompanion.applyOnDeactivatedNodeAssertion;
            ComposerSetterKt.applyAssertion($composer, insertFromPager);
            Function2 materialized2 = ComposeUiNodeCompanion.setModifier;
            ComposerSetterKt.updateIfChanged($composer, then, materialized2);
            // The column fills the size, gets 15 of horizontal padding, scrolls vertically with a
            // remembered scroll state, and gets 26 of bottom padding after the scroll modifier.
            Modifier scrollModifier = Section.verticalScroll(PaddingModifierKt.symmetricPadding(kVar, 15.0f, 0.0f, 2), Section.rememberScrollState($composer), false, 14);
            Modifier columnModifier = PaddingModifierKt.absolutePadding(scrollModifier, 0.0f, 0.0f, 0.0f, 26.0f, 7);
            RowColumnMeasurePolicy emptyList = BoxKt.columnMeasurePolicy(ArrangementKt.columnArrangement, Alignment.columnAlignment, $composer, 0);
            int otherMap = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap listFooterLoadingIndicator = $composer.currentCompositionLocalMap();
            Modifier contentTrailingLabel = ModifierMaterializer.materialize($composer, columnModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(function0);
            } else {
                $composer.useNode();
            }
            ComposerSetterKt.updateIfChanged($composer, emptyList, bottomStart2);
            ComposerSetterKt.updateIfChanged($composer, listFooterLoadingIndicator, applier);
            StringFormatter2.setCompositeKeyHash(otherMap, $composer, materialized, $composer, insertFromPager);
            ComposerSetterKt.updateIfChanged($composer, contentTrailingLabel, materialized2);
            PaddingModifierKt.spacer($composer, SizeKt.height(ModifierCompanion.INSTANCE, 20.0f));
            ListOptions listOptions = new ListOptions(new ListBehavior(2, true, false), 504);
            // Each remembered action below reads the next slot through rememberedValue, so these
            // blocks must keep their order; the empty sentinel marks a slot that was never filled.
            final ProfileViewModel profileViewModel = this.profileViewModel;
            boolean changed = $composer.changedInstance(profileViewModel);
            Object selectAction = $composer.rememberedValue();
            Object obj3 = ComposeConstants.empty;
            if (changed || selectAction == obj3) {
                selectAction = new ProfileViewModelAction(profileViewModel, 1);
                $composer.updateRememberedValue(selectAction);
            }
            Function1 function1 = (Function1) selectAction;
            final BlockTarget blockTarget = this.navController;
            // The nav target is checked with changed(), which compares by equality, while the view
            // model above uses changedInstance(), which compares by identity.
            boolean changed2 = $composer.changed(blockTarget);
            Object blockAction = $composer.rememberedValue();
            if (changed2 || blockAction == obj3) {
                blockAction = new ActionDispatcher(blockTarget, 26);
                $composer.updateRememberedValue(blockAction);
            }
            // The header content is a composable lambda over the state flow and the enabled flag,
            // and the header receives the remembered select and block actions.
            KeyEventUtils.headerRow(function1, listOptions, (Function1) blockAction, null, ArrayUtils.composableLambda(-118243463, new ProfileHeaderContent(this.state, this.enabled), $composer), $composer, 24640, 8);
            PaddingModifierKt.spacer($composer, SizeKt.height(ModifierCompanion.INSTANCE, 4.0f));
            MutableStateFlow2 mutableStateFlow2 = this.state;
            // Each value is read through getValue() here, so the sections show the state current
            // during this composition.
            List userPhotos = ((EditProfileUiState) mutableStateFlow2.getValue()).photos;
            String profilePhotosLabel = (String) ((EditProfileUiState) mutableStateFlow2.getValue()).moduleLabels.get(ProfileModule.PROFILE_MODULE_ALBUM);
            Function1 function12 = this.onStateChanged;
            // The album add and remove actions both capture onStateChanged and the state flow and
            // differ only in the kind given to StateEventAction, so a change in either input
            // rebuilds both.
            boolean changed3 = $composer.changed(function12) | $composer.changed(mutableStateFlow2);
            Object albumAddAction = $composer.rememberedValue();
            if (changed3 || albumAddAction == obj3) {
                albumAddAction = new StateEventAction(function12, mutableStateFlow2, 4);
                $composer.updateRememberedValue(albumAddAction);
            }
            Function0 imeOffset = (Function0) albumAddAction;
            boolean changed4 = $composer.changed(function12) | $composer.changed(mutableStateFlow2);
            Object albumRemoveAction = $composer.rememberedValue();
            if (changed4 || albumRemoveAction == obj3) {
                albumRemoveAction = new StateEventAction(function12, mutableStateFlow2, 5);
                $composer.updateRememberedValue(albumRemoveAction);
            }
            ProfileEditSections.albumSection(userPhotos, profilePhotosLabel, this.enabled, imeOffset, (Function0) albumRemoveAction, $composer, 0);
            String string = ResultKt.stringResource(R.string.profile_edit_text1, $composer);
            ProfileEditSections.sectionTitle(string, 0.0f, 0.0f, false, null, false, null, $composer, 0, 126);
            String nickname = ((EditProfileUiState) mutableStateFlow2.getValue()).nickname;
            String birthday = ((EditProfileUiState) mutableStateFlow2.getValue()).birthday;
            String location = ((EditProfileUiState) mutableStateFlow2.getValue()).location;
            String photoPath = ((EditProfileUiState) mutableStateFlow2.getValue()).photoPath;
            Gender selectedGender = ((EditProfileUiState) mutableStateFlow2.getValue()).gender;
            String countryLabel = (String) ((EditProfileUiState) mutableStateFlow2.getValue()).moduleLabels.get(ProfileModule.PROFILE_MODULE_COUNTRY);
            Function1 function13 = this.onProfileTypeChanged;
            boolean changed5 = $composer.changed(function13) | $composer.changed(mutableStateFlow2);
            Object countryAction = $composer.rememberedValue();
            if (changed5 || countryAction == obj3) {
                countryAction = new StateEventAction(function13, mutableStateFlow2, 6);
                $composer.updateRememberedValue(countryAction);
            }
            // The country action captures onProfileTypeChanged with kind 6.
            Function0 defaultPreferences = (Function0) countryAction;
            boolean changed6 = $composer.changedInstance(profileViewModel);
            Object birthAction = $composer.rememberedValue();
            if (changed6 || birthAction == obj3) {
                // The birthday click is a method reference to onBirthFieldClicked on the view
                // model, rebuilt when a different view-model instance arrives.
                birthAction = new MethodReference(0, profileViewModel, ProfileViewModel.class, "onBirthFieldClicked", "onBirthFieldClicked()V", 0, 18);
                $composer.updateRememberedValue(birthAction);
            }
            Function0 numericDate = (Function0) ((LambdaHolder) birthAction);
            Function1 function14 = this.onNumericDateChanged;
            boolean changed7 = $composer.changed(function14) | $composer.changed(mutableStateFlow2);
            Object extraAction = $composer.rememberedValue();
            if (changed7 || extraAction == obj3) {
                // The third basic-info action captures onNumericDateChanged with kind 0.
                extraAction = new StateEventAction(function14, mutableStateFlow2, 0);
                $composer.updateRememberedValue(extraAction);
            }
            ProfileEditSections.basicInfoSection(nickname, birthday, location, photoPath, selectedGender, countryLabel, this.enabled, defaultPreferences, numericDate, (Function0) extraAction, $composer, 0);
            String string2 = ResultKt.stringResource(R.string.profile_edit_text5, $composer);
            String axes = (String) ((EditProfileUiState) mutableStateFlow2.getValue()).moduleLabels.get(ProfileModule.PROFILE_MODULE_INTEREST);
            Function1 function15 = this.onInterestChanged;
            boolean changed8 = $composer.changed(function15) | $composer.changed(mutableStateFlow2);
            Object interestAction = $composer.rememberedValue();
            if (changed8 || interestAction == obj3) {
                interestAction = new StateEventAction(function15, mutableStateFlow2, 1);
                $composer.updateRememberedValue(interestAction);
            }
            // The interests title passes true and a click action, while the other section titles
            // pass false and null.
            ProfileEditSections.sectionTitle(string2, 0.0f, 0.0f, true, axes, this.enabled, (Function0) interestAction, $composer, 3072, 6);
            List selectedInterestTags = ((EditProfileUiState) mutableStateFlow2.getValue()).interestTags;
            // The tags reuse onInterestChanged, so the title action and the tag action capture the
            // same callback with different kinds.
            Function1 function16 = this.onInterestChanged;
            boolean changed9 = $composer.changed(function16) | $composer.changed(mutableStateFlow2);
            Object interestTagAction = $composer.rememberedValue();
            if (changed9 || interestTagAction == obj3) {
                interestTagAction = new StateEventAction(function16, mutableStateFlow2, 2);
                $composer.updateRememberedValue(interestTagAction);
            }
            ProfileEditSections.interestTags(selectedInterestTags, (Function0) interestTagAction, $composer, 0);
            String string3 = ResultKt.stringResource(R.string.profile_view_text2, $composer);
            String bioLabel = (String) ((EditProfileUiState) mutableStateFlow2.getValue()).moduleLabels.get(ProfileModule.PROFILE_MODULE_INTRO);
            String aboutText = ((EditProfileUiState) mutableStateFlow2.getValue()).aboutText;
            ProfileEditSections.sectionTitle(string3, 0.0f, 0.0f, false, bioLabel, this.enabled, null, $composer, 0, 78);
            Function1 function17 = this.onPreferencesChanged;
            boolean changed10 = $composer.changed(function17) | $composer.changed(mutableStateFlow2);
            Object introAction = $composer.rememberedValue();
            if (changed10 || introAction == obj3) {
                // The intro action captures onPreferencesChanged with kind 3.
                introAction = new StateEventAction(function17, mutableStateFlow2, 3);
                $composer.updateRememberedValue(introAction);
            }
            ProfileEditSections.introSection(aboutText, (Function0) introAction, $composer, 0);
            // This closes the column node, so the loading indicator becomes a sibling of the
            // column inside the outer node.
            $composer.end(true);
            if (((EditProfileUiState) mutableStateFlow2.getValue()).loading) {
                // Both branches open and close a replace group with its own key, so the group
                // structure stays balanced whether or not loading is shown.
                $composer.startReplaceGroup(1505387791);
                ProfileEditSections.loadingIndicator(0, $composer);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(1505445451);
                $composer.end(false);
            }
            // Closes the outer full-size node opened at the start.
            $composer.end(true);
        } else {
            // On skip, the composer jumps past this group and keeps the previous output.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
