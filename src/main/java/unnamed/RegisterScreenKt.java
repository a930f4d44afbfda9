/*
 * Builds a multi-step registration form with Jetpack Compose. ViewModelScreen obtains a
 * FormViewModel, collects its state and sets up back handling and effects before handing the
 * content to x55.b. RegisterPage lays out the current FormStep's input area above a footer from
 * StepContent, which shows the interest count or the guide box next to an ActionButton.
 * StepIndicator draws progress dots over the fixed steps list, and guideFor maps a step to a
 * route. Each composable follows the restart-group protocol: per-parameter change bits decide
 * whether the body runs or is skipped, and a block rebuilt from the same arguments is registered
 * at the end.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.text.font.FontWeight;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;

import com.zalriren.lito.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class RegisterScreenKt {
   /**
    * Fixes the order of the dots drawn by StepIndicator. FormStep.Guide is not in this list, so
    * indexOf returns -1 for it and no dot is marked as reached.
    */
   public static final List steps = ob1.j(new FormStep[]{FormStep.Profile, FormStep.BasicInfo, FormStep.Interests, FormStep.Bio});

   /**
    * Renders a step's footer. For Guide it shows a row with the guide box beside a weighted
    * ActionButton. For Interests it shows a count line above the button, and for any other step
    * only the button. changed holds the caller's change bits: three per parameter starting at bit
    * 1, with bit 0 forcing the body to run.
    */
   public static final void StepContent(FormStep step, int selectedCount, int maxCount, boolean enabled, boolean loading, Function0 onNext, Function0 onGuideClick, Modifier modifier, Composer composer, int changed) {
      composer.startRestartGroup(-1371254291);
      int dirty;
      // When the caller left a slot unknown (its bits are 0), the composer compares the value
      // itself and writes 4 for changed or 2 for unchanged, shifted into that parameter's slot.
      // For example, onNext in slot 5 gets 131072 or 65536.
      if ((changed & 6) == 0) {
         dirty = (composer.changed(step.ordinal()) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(selectedCount) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.changed(maxCount) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         dirty |= composer.changed(enabled) ? 2048 : 1024;
      }

      if ((changed & 24576) == 0) {
         dirty |= composer.changed(loading) ? 16384 : 8192;
      }

      if ((changed & 196608) == 0) {
         dirty |= composer.changedInstance(onNext) ? 131072 : 65536;
      }

      // onGuideClick fills slot 6 the same way. 12582912 sets both bits of slot 7, which marks
      // modifier as static so it is never compared.
      int dirtyAll = ((changed & 1572864) == 0 ? dirty | (composer.changedInstance(onGuideClick) ? 1048576 : 524288) : dirty) | 12582912;
      Modifier resultModifier;
      // The mask keeps bit 0 and the low bit of each of the eight slots. The result equals 4793490
      // only when every slot reads unchanged or static and bit 0 is clear; in that case the body
      // is skipped and the previous output stays.
      if (composer.shouldExecute((dirtyAll & 4793491) != 4793490, dirtyAll & 1)) {
         Modifier.Companion companion = tu5.b;
         Modifier columnModifier = yk4.J(ge8.d(companion, 1.0F), 22.0F, 0.0F, 22.0F, 28.0F, 2);
         Alignment.Horizontal horizontal = pz2.u;
         MeasurePolicy columnPolicy = nc1.a(ah4.c_2, horizontal, composer, 48);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = o21.Y(composer, columnModifier);
         gi1.Q.getClass();
         Function0 constructor = fi1.b;
         // A node is created only while the composer is inserting; on recomposition the existing
         // node is reused. The calls below then write the measure policy, the composition locals,
         // the key hash and the materialized modifier onto it. Every startReusableNode here must
         // be closed by an endNode: the guide branch closes its box and row itself, and the outer
         // endNode at the end of the block closes the column.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Function2 setPolicy = fi1.f;
         bf0.T(composer, columnPolicy, setPolicy);
         Function2 setLocalMap = fi1.e;
         bf0.T(composer, localMap, setLocalMap);
         Integer hashKey = keyHash;
         Function2 setHash = fi1.g;
         bf0.T(composer, hashKey, setHash);
         Function1 applyHash = fi1.h;
         bf0.O(composer, applyHash);
         Function2 setModifier = fi1.d;
         bf0.T(composer, materialized, setModifier);
         // Replace groups with fixed keys wrap each branch. When the step switches between Guide
         // and another step, one branch's nodes are dropped instead of being matched against the
         // other branch.
         if (step == FormStep.Guide) {
            composer.startReplaceGroup(-209205594);
            Modifier rowModifier = ge8.d(companion, 1.0F);
            Alignment.Vertical vertical = pz2.r;
            MeasurePolicy rowPolicy = pt7.a(ah4.a, vertical, composer, 48);
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = o21.Y(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }

            bf0.T(composer, rowPolicy, setPolicy);
            bf0.T(composer, rowLocalMap, setLocalMap);
            xt0.r(rowHash, composer, setHash, composer, applyHash);
            bf0.T(composer, rowMaterialized, setModifier);
            // The guide box's modifier receives enabled and onGuideClick, so the box follows the
            // same enabled flag as the next button.
            Modifier boxModifier = dg6.D(ge8.f(ge8.o(companion, 75.0F), 50.0F), enabled, null, null, onGuideClick, 14);
            MeasurePolicy boxPolicy = zl0.c(pz2.l, false);
            int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = o21.Y(composer, boxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
               composer.createNode(constructor);
            } else {
               composer.useNode();
            }

            bf0.T(composer, boxPolicy, setPolicy);
            bf0.T(composer, boxLocalMap, setLocalMap);
            xt0.r(boxHash, composer, setHash, composer, applyHash);
            bf0.T(composer, boxMaterialized, setModifier);
            String guideText = m0a.Y(R.string.register_guide_button1, composer);
            long textColor = AppColors.onPrimary;
            long fontSize = yk4.w(15);
            FontWeight fontWeight = wa3.d;
            ix8 textAlign = new ix8(3);
            resultModifier = companion;
            a09.b(guideText, null, textColor, fontSize, fontWeight, 0L, null, textAlign, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261034);
            composer.endNode();
            yk4.i(composer, ge8.o(resultModifier, 22.0F));
            Modifier weight = ComposeJoinsKt.jw4(1.0F, true);
            // These shifts move StepContent's slots into ActionButton's. onNext in slot 5 (bits
            // 16-18) shifted right by 15 lands in slot 0. enabled in slot 3 and loading in slot 4,
            // shifted right by 6, land in slots 1 and 2. For example, a changed onNext (131072)
            // becomes 4, and an unchanged enabled (1024) becomes 16.
            int shifted = dirtyAll >> 6;
            ActionButton(onNext, enabled, loading, weight, composer, dirtyAll >> 15 & 14 | shifted & 112 | shifted & 896, 0);
            composer.endNode();
            composer.endReplaceGroup();
         } else {
            resultModifier = companion;
            composer.startReplaceGroup(-208101064);
            if (step == FormStep.Interests) {
               composer.startReplaceGroup(-208058222);
               String hint = m0a.Y(R.string.register_interest_text3, composer);
               // Puts the count before the hint: selectedCount 3 and maxCount 5 give "(3/5) "
               // followed by the hint text.
               a09.b(new StringBuilder("(").append(selectedCount).append("/").append(maxCount).append(") ").append(hint).toString(), null, AppColors.primary, yk4.w(12), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
               yk4.i(composer, ge8.f(resultModifier, 14.0F));
               composer.endReplaceGroup();
            } else {
               // An empty group keeps the group structure the same whether or not the interest
               // hint is shown.
               composer.startReplaceGroup(-207726677);
               composer.endReplaceGroup();
            }

            int shifted = dirtyAll >> 6;
            // Passes null with default bit 8 set, so ActionButton uses its own default modifier
            // instead of the weight modifier used in the guide row.
            ActionButton(onNext, enabled, loading, null, composer, dirtyAll >> 15 & 14 | shifted & 112 | shifted & 896, 8);
            composer.endReplaceGroup();
         }

         composer.endNode();
      } else {
         composer.skipToGroupEnd();
         // When the body is skipped, the block below gets the caller's modifier back; after the
         // body runs it gets tu5.b instead.
         resultModifier = modifier;
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // Registers a block that re-runs this call with the same arguments and the original
         // change bits when only this scope is invalidated.
         scope.updateScope(new StepContentBlock(step, selectedCount, maxCount, enabled, loading, onNext, onGuideClick, resultModifier, changed));
      }
   }

   /**
    * Draws the footer button through hw.a, passing onClick and enabled along with a content lambda
    * built from loading. When the caller omits modifier, tu5.b is used.
    */
   public static final void ActionButton(Function0 onClick, boolean enabled, boolean loading, Modifier modifier, Composer composer, int changed, int defaults) {
      composer.startRestartGroup(690628639);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.changed(enabled) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.changed(loading) ? 256 : 128;
      }

      // bit 8 of defaults: the modifier argument was left out
      int modifierDefault = defaults & 8;
      Modifier actualModifier;
      if (modifierDefault != 0) {
         // A defaulted modifier gets both bits of slot 3 set (3072), which marks it as static so
         // it is never compared.
         dirty |= 3072;
         actualModifier = modifier;
      } else if ((changed & 3072) == 0) {
         actualModifier = modifier;
         dirty |= composer.changed(modifier) ? 2048 : 1024;
      } else {
         actualModifier = modifier;
      }

      // 1171 covers bit 0 and the low bit of slots 0 to 3. A result of 1170 means every slot is
      // unchanged or static, so the body is skipped.
      if (composer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
         // The default is substituted only when the body runs. The block registered below receives
         // the passed modifier and the same defaults, so the substitution happens again on
         // restart.
         if (modifierDefault != 0) {
            actualModifier = tu5.b;
         }

         Modifier buttonModifier = ge8.f(ge8.d(actualModifier, 1.0F), 50.0F);
         RoundedCornerShape shape = eq7.b(44.0F);
         PaddingValues defaultPadding = qp0.a;
         // In the flags for hw.a, onClick keeps slot 0 (dirty & 14) and enabled moves from slot 1
         // to slot 2 by a left shift of 3. For example, a changed enabled (32) becomes 256.
         hw.a(onClick, buttonModifier, enabled, shape, qp0.a(AppColors.primary, wb1.c, 0L, 0L, composer, 12), null, null, PaddingModifierKt.paddingValues(0.0F, 0.0F, 0.0F, 0.0F), null, e66.q0(-1037634001, new NextButtonContent(loading), composer), composer, dirty & 14 | 818937856 | dirty << 3 & 896, 352);
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ActionButtonBlock(onClick, enabled, loading, actualModifier, changed, defaults));
      }
   }

   /**
    * Lays out the current step's input area and the StepContent footer in a column, and decides
    * whether the footer button is enabled. Parameters 0 to 9 report their changes in changed and
    * parameters 10 to 13 in changed1; each word has its own three-bit slots.
    */
   public static final void RegisterPage(
     FormState state,
     Function0 onNext,
     Function1 onNameChange,
     Function1 onAvatarChange,
     Function0 onShuffleName,
     Function0 onSkipGender,
     Function0 onConfirmBirthday,
     Function1 onBirthdayChange,
     Function1 onGenderChange,
     Function1 onInterestToggle,
     Function1 onBioChange,
     Function0 onGuideClick,
     String route,
     Modifier modifier,
     Composer composer,
     int changed,
     int changed1
   ) {
      composer.startRestartGroup(609299869);
      // The first ten slots are filled by comparison without checking changed first, so the
      // composer's own result is ORed with any bits the caller set there.
      int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changedInstance(onNext) ? 32 : 16) | (composer.changedInstance(onNameChange) ? 256 : 128)
         | (composer.changedInstance(onAvatarChange) ? 2048 : 1024) | (composer.changedInstance(onShuffleName) ? 16384 : 8192) | (composer.changedInstance(onSkipGender) ? 131072 : 65536)
         | (composer.changedInstance(onConfirmBirthday) ? 1048576 : 524288) | (composer.changedInstance(onBirthdayChange) ? 8388608 : 4194304)
         | (composer.changedInstance(onGenderChange) ? 67108864 : 33554432) | (composer.changedInstance(onInterestToggle) ? 536870912 : 268435456);
      int dirty1;
      if ((changed1 & 6) == 0) {
         dirty1 = (composer.changedInstance(onBioChange) ? 4 : 2) | changed1;
      } else {
         dirty1 = changed1;
      }

      if ((changed1 & 48) == 0) {
         dirty1 |= composer.changedInstance(onGuideClick) ? 32 : 16;
      }

      String currentRoute = route;
      if ((changed1 & 384) == 0) {
         dirty1 |= composer.changed(route) ? 256 : 128;
      }

      if ((changed1 & 3072) == 0) {
         dirty1 |= composer.changed(modifier) ? 2048 : 1024;
      }

      // The body runs if any slot in either word is not unchanged, or if bit 0 is set. 306783379
      // covers slots 0 to 9 of changed, and 1171 covers slots 0 to 3 of changed1.
      if (composer.shouldExecute((dirty & 306783379) != 306783378 || (dirty1 & 1171) != 1170, dirty & 1)) {
         FormStep returnStep = state.getPreviousStep();
         FormStep currentStep = state.getStep();
         FormConfig limits = state.getConfig();
         // When a previous step is recorded, the page name that guideFor gives for it replaces
         // route for all content below. Otherwise the route argument passes through. For example,
         // a previous step with ordinal 3 yields INTEREST_SELECT's page name.
         if (returnStep != null) {
            currentRoute = guideFor(returnStep).getPageName();
         }

         Modifier pageModifier = modifier.then(ge8.c);
         Arrangement.Vertical arrangement = ah4.c_2;
         Alignment.Horizontal horizontal = pz2.t;
         MeasurePolicy columnPolicy = nc1.a(arrangement, horizontal, composer, 0);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = o21.Y(composer, pageModifier);
         gi1.Q.getClass();
         Function0 constructor = fi1.b;
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         Function2 setPolicy = fi1.f;
         bf0.T(composer, columnPolicy, setPolicy);
         Function2 setLocalMap = fi1.e;
         bf0.T(composer, localMap, setLocalMap);
         Integer hashKey = keyHash;
         Function2 setHash = fi1.g;
         bf0.T(composer, hashKey, setHash);
         Function1 applyHash = fi1.h;
         bf0.O(composer, applyHash);
         Function2 setModifier = fi1.d;
         bf0.T(composer, materialized, setModifier);
         FormStep bioStep = FormStep.Bio;
         Modifier.Companion companion = tu5.b;
         // The bio step shows only BioInput. Its flag shifts onBioChange from slot 0 of changed1
         // (bits 1-3) left by 6 into slot 2 (bits 7-9), which matches BioInput's third argument.
         if (currentStep == bioStep) {
            composer.startReplaceGroup(-813804448);
            BioSection.BioInput(state.getBio(), limits.getMaxBioLength(), onBioChange, yk4.I(ge8.d(companion, 1.0F).then(ComposeJoinsKt.jw4(1.0F, true)), 15.0F, 10.0F, 15.0F, 18.0F), currentRoute, composer, dirty1 << 6 & 896);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-813303333);
            // The step body is built once here and invoked in whichever host branch applies below,
            // so the Guide and non-Guide paths share the same content lambda.
            ComposableLambda stepsContent = e66.q0(
               -604567602,
               new StepsBlock(state, onGenderChange, onAvatarChange, currentRoute, onNameChange, onShuffleName, onSkipGender, onConfirmBirthday, onBirthdayChange, onInterestToggle),
               composer
            );
            // Guide hosts the content in a box. Other steps host it in a column whose modifier
            // also passes through ew.k0 with a value from ew.c0(composer).
            if (currentStep == FormStep.Guide) {
               composer.startReplaceGroup(-810705037);
               Modifier boxModifier = ge8.d(companion, 1.0F).then(ComposeJoinsKt.jw4(1.0F, true));
               MeasurePolicy boxPolicy = zl0.c(pz2.h, false);
               int boxHash = Long.hashCode(composer.getCompositeKeyHashCode());
               CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
               Modifier boxMaterialized = o21.Y(composer, boxModifier);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               bf0.T(composer, boxPolicy, setPolicy);
               bf0.T(composer, boxLocalMap, setLocalMap);
               xt0.r(boxHash, composer, setHash, composer, applyHash);
               bf0.T(composer, boxMaterialized, setModifier);
               stepsContent.invoke(composer, 6);
               composer.endNode();
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(-810557105);
               Modifier scrollModifier = yk4.J(ew.k0(ge8.d(companion, 1.0F).then(ComposeJoinsKt.jw4(1.0F, true)), ew.c0(composer), false, 14), 15.0F, 10.0F, 15.0F, 0.0F, 8);
               MeasurePolicy innerPolicy = nc1.a(arrangement, horizontal, composer, 0);
               int innerHash = Long.hashCode(composer.getCompositeKeyHashCode());
               CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
               Modifier innerMaterialized = o21.Y(composer, scrollModifier);
               composer.startReusableNode();
               if (composer.getInserting()) {
                  composer.createNode(constructor);
               } else {
                  composer.useNode();
               }

               bf0.T(composer, innerPolicy, setPolicy);
               bf0.T(composer, innerLocalMap, setLocalMap);
               xt0.r(innerHash, composer, setHash, composer, applyHash);
               bf0.T(composer, innerMaterialized, setModifier);
               stepsContent.invoke(composer, 6);
               composer.endNode();
               composer.endReplaceGroup();
            }

            composer.endReplaceGroup();
         }

         FormStep footerStep = state.getStep();
         int selectedCount = state.getTags().size();
         int maxInterests = limits.getMaxTags();
         boolean canContinue;
         // The button is disabled while loading, submitting or uploading the avatar. Otherwise,
         // ordinal 0 needs a gender unless the user skipped it or it is not required, and then a
         // non-blank avatar if that is required. Ordinal 1 needs a nickname length within the
         // inclusive range from min to max, plus a non-blank birthday; for example, min 2 and max
         // 12 accept lengths 2 through 12. Every other step passes.
         if (!state.getLoading() && !state.getSubmitting() && !state.getAvatarUploading()) {
            int ordinal = currentStep.ordinal();
            if (ordinal != 0) {
               if (ordinal == 1) {
                  int minLength = limits.getMinNicknameLength();
                  int maxLength = limits.getMaxNicknameLength();
                  int length = state.getNickname().length();
                  if (minLength > length || length > maxLength || StringsKt.isBlank(state.getBirthday())) {
                     canContinue = false;
                  } else {
                     canContinue = true;
                  }
               } else {
                  canContinue = true;
               }
            } else if (!state.getGenderSkipped() && limits.getRequireGender() && state.getGender() == null) {
               canContinue = false;
            } else if (limits.getRequireAvatar()) {
               String photo = state.getAvatar();
               if (photo == null || StringsKt.isBlank(photo)) {
                  canContinue = false;
               } else {
                  canContinue = true;
               }
            } else {
               canContinue = true;
            }
         } else {
            canContinue = false;
         }

         // onNext moves from slot 1 (bits 4-6) left by 12 into StepContent's slot 5 (bits 16-18).
         // onGuideClick moves from slot 1 of changed1 left by 15 into slot 6 (bits 19-21). All
         // other slots stay 0, so StepContent compares those values itself.
         StepContent(footerStep, selectedCount, maxInterests, canContinue, state.getSubmitting(), onNext, onGuideClick, null, composer, dirty << 12 & 458752 | dirty1 << 15 & 3670016);
         // Closes the outer column started above.
         composer.endNode();
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new RegisterPageBlock(state, onNext, onNameChange, onAvatarChange, onShuffleName, onSkipGender, onConfirmBirthday, onBirthdayChange, onGenderChange, onInterestToggle, onBioChange, onGuideClick, route, modifier, changed, changed1));
      }
   }

   /**
    * Obtains the FormViewModel, collects its state, and wires up back handling plus the init,
    * event, keyboard and disposal effects. It then hosts the dialog and register content.
    */
   public static final void ViewModelScreen(
     RegisterStatus mode, String source, String extra, Modifier modifier, Function1 onNavigate, Function1 onComplete, FormViewModel viewModel, Function1 onMessage, String route, Composer composer, int changed
   ) {
      composer.startRestartGroup(-1718612503);
      // viewModel's slot 6 is set to 524288, the unchanged value, without any comparison. The bits
      // of modifier's slot 3 are left as the caller passed them.
      int dirty = changed | (composer.changed(mode == null ? -1 : mode.ordinal()) ? 4 : 2) | (composer.changed(source) ? 32 : 16) | (composer.changed(extra) ? 256 : 128)
         | (composer.changedInstance(onNavigate) ? 16384 : 8192) | (composer.changedInstance(onComplete) ? 131072 : 65536) | 524288
         | (composer.changedInstance(onMessage) ? 8388608 : 4194304) | (composer.changed(route) ? 67108864 : 33554432);
      FormViewModel resultViewModel;
      Modifier resultModifier;
      if (composer.shouldExecute((dirty & 38346899) != 38346898, dirty & 1)) {
         composer.startDefaults();
         FormViewModel model;
         int dirtyDefaults;
         // When bit 0 of changed is set and the composer reports that defaults are still valid,
         // the defaults group is skipped and the passed viewModel and modifier are used as given.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            // Clears slot 6 (bits 19-21), so later checks treat viewModel as uncertain.
            dirtyDefaults = dirty & ~3670016;
            resultModifier = modifier;
            model = viewModel;
         } else {
            // Otherwise the model comes from the current ViewModelStoreOwner. It uses that owner's
            // factory and, if the owner provides them, its default creation extras; if not, dt1.b
            // is used.
            ViewModelStoreOwner owner = jc5.a(composer);
            if (owner == null) {
               bo0.b("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               return;
            }

            ViewModelProvider.Factory factory = cd.s(owner, composer);
            CreationExtras extras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory)owner).getDefaultViewModelCreationExtras() : dt1.b;
            model = (FormViewModel)e1b.Y(ua7.a(FormViewModel.class), owner, null, factory, extras, composer);
            dirtyDefaults = dirty & ~3670016;
            resultModifier = tu5.b;
         }

         composer.endDefaults();
         MutableState uiState = g77.p(model.getState(), null, composer, 0, 7);
         SoftwareKeyboardController controller = (SoftwareKeyboardController)composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
         // The back action is rebuilt when the model instance changes, when onNavigate's slot 4
         // reads changed (16384), or when uiState changes. empty marks a remembered slot that has
         // not been filled yet.
         boolean actionChanged = composer.changedInstance(model) | (dirtyDefaults & 57344) == 16384 | composer.changed(uiState);
         Object cached = composer.rememberedValue();
         Object empty = mi1.a;
         if (actionChanged || cached == empty) {
            cached = new ProfileNavigationAction(model, onNavigate, uiState, 0);
            composer.updateRememberedValue(cached);
         }

         Function0 onBack = (Function0)cached;
         OnBackPressedDispatcherOwner dispatcherOwner = LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, 0);
         OnBackPressedDispatcher dispatcher = dispatcherOwner != null ? dispatcherOwner.getOnBackPressedDispatcher() : null;
         boolean backChanged = composer.changed(onBack);
         Object backCallback = composer.rememberedValue();
         if (backChanged || backCallback == empty) {
            // The callback given to ar1.b wraps onBack and is rebuilt only when onBack changes.
            backCallback = new FunctionWrapper(11, onBack);
            composer.updateRememberedValue(backCallback);
         }

         ar1.b(false, (Function0)backCallback, composer, 0, 1);
         Object[] initKeys = new Object[]{model, mode, source, extra};
         // The init effect is rebuilt for a new model instance or when slots 0 to 2 (mode, source,
         // extra) read changed, meaning 4, 32 or 256. It is passed to jw.k together with the same
         // four keys.
         boolean initChanged = composer.changedInstance(model) | (dirtyDefaults & 14) == 4 | (dirtyDefaults & 112) == 32 | (dirtyDefaults & 896) == 256;
         Object initEffect = composer.rememberedValue();
         if (initChanged || initEffect == empty) {
            initEffect = new ProfileInitEffect(model, mode, source, extra, null);
            composer.updateRememberedValue(initEffect);
         }

         jw.k(initKeys, (Function2)initEffect, composer);
         // Rebuilt when the model changes, when onMessage's slot 7 reads 8388608, or when
         // onComplete's slot 5 reads 131072.
         boolean eventChanged = composer.changedInstance(model) | (dirtyDefaults & 29360128) == 8388608 | (dirtyDefaults & 458752) == 131072;
         Object eventEffect = composer.rememberedValue();
         if (eventChanged || eventEffect == empty) {
            eventEffect = new ProfileEventEffect(model, onMessage, onComplete, null, 14);
            composer.updateRememberedValue(eventEffect);
         }

         jw.h(composer, model, (Function2)eventEffect);
         // Rebuilt when the model or the keyboard controller taken from the composition local
         // changes.
         boolean controllerChanged = composer.changedInstance(model) | composer.changed(controller);
         Object controllerEffect = composer.rememberedValue();
         if (controllerChanged || controllerEffect == empty) {
            controllerEffect = new ControllerEffect(model, controller, null, 4);
            composer.updateRememberedValue(controllerEffect);
         }

         jw.h(composer, model, (Function2)controllerEffect);
         // ViewModelDisposer is remembered per model instance and handed to jw.f.
         boolean disposerChanged = composer.changedInstance(model);
         Object disposer = composer.rememberedValue();
         if (disposerChanged || disposer == empty) {
            disposer = new ViewModelDisposer(model, 14);
            composer.updateRememberedValue(disposer);
         }

         jw.f(model, (Function1)disposer, composer);
         Modifier fillMaxSize = ge8.c;
         long containerColor = wb1.f;
         long contentColor = AppColors.content;
         resultViewModel = model;
         // x55.b receives two composable lambdas. DialogContent gets uiState, the back dispatcher,
         // onBack and the model. RegisterContentLambda gets the model, route, onNavigate and
         // uiState. BioSection.defaultSlot fills another argument.
         x55.b(
            fillMaxSize,
            null,
            e66.q0(-1159683803, new DialogContent(uiState, dispatcher, onBack, model, 15), composer),
            containerColor,
            contentColor,
            null,
            null,
            null,
            BioSection.defaultSlot,
            e66.q0(-1876896555, new RegisterContentLambda(model, route, onNavigate, uiState), composer),
            composer,
            905973126,
            226
         );
      } else {
         composer.skipToGroupEnd();
         resultModifier = modifier;
         resultViewModel = viewModel;
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new ViewModelScreenBlock(mode, source, extra, resultModifier, onNavigate, onComplete, resultViewModel, onMessage, route, changed));
      }
   }

   /**
    * Draws one dot per entry in steps, with a connector after each dot, using AppColors.primary
    * for what is reached and wb1.c for the rest. reached is the step's position plus one. For
    * example, Interests at index 2 gives 3: dots 0-2 and connectors 0 and 1 (whose next index is
    * below 3) are primary, while connector 2 and dot 3 are not. A step missing from the list gives
    * 0, so nothing is reached.
    */
   public static final void StepIndicator(FormStep step, Modifier modifier, Composer composer, int changed) {
      composer.startRestartGroup(209387796);
      // 48 marks modifier's slot as static, so only a changed step or bit 0 makes the masked value
      // differ from 18 and runs the body.
      int dirty = (composer.changed(step.ordinal()) ? 4 : 2) | changed | 48;
      if (composer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
         List allSteps = steps;
         int reached = allSteps.indexOf(step) + 1;
         Modifier.Companion companion = tu5.b;
         Modifier rowModifier = ge8.o(ge8.f(companion, 10.0F), 190.0F);
         Alignment.Vertical vertical = pz2.r;
         MeasurePolicy rowPolicy = pt7.a(ah4.a, vertical, composer, 48);
         int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materialized = o21.Y(composer, rowModifier);
         gi1.Q.getClass();
         Function0 constructor = fi1.b;
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(constructor);
         } else {
            composer.useNode();
         }

         bf0.T(composer, rowPolicy, fi1.f);
         bf0.T(composer, localMap, fi1.e);
         bf0.T(composer, keyHash, fi1.g);
         bf0.O(composer, fi1.h);
         bf0.T(composer, materialized, fi1.d);
         composer.startReplaceGroup(1702601944);
         Iterator iterator = allSteps.iterator();
         int index = 0;
         while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // index goes negative only after integer overflow, which a list of four entries never
            // reaches.
            if (index < 0) {
               ob1.p();
               throw null;
            }

            FormStep current = (FormStep)item;
            Modifier dotModifier = jw.x(ge8.k(companion, 10.0F), eq7.a);
            long dotColor = index < reached ? AppColors.primary : wb1.c;
            Shape shape = cja.c;
            zl0.a(go4.t(dotModifier, dotColor, shape), composer, 0);
            // a connector line follows every dot except the last
            if (index != allSteps.size() - 1) {
               composer.startReplaceGroup(1174274288);
               zl0.a(go4.t(ge8.f(ComposeJoinsKt.jw4(1.0F, true), 2.0F), nextIndex < reached ? AppColors.primary : wb1.c, shape), composer, 0);
               composer.endReplaceGroup();
            } else {
               composer.startReplaceGroup(1174537602);
               composer.endReplaceGroup();
            }

            index = nextIndex;
         }

         composer.endReplaceGroup();
         composer.endNode();
         // After drawing, the block registered below receives tu5.b rather than the passed
         // modifier.
         modifier = companion;
      } else {
         composer.skipToGroupEnd();
      }

      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new StepIndicatorBlock(step, changed, 3, modifier));
      }
   }

   /**
    * Maps a step's ordinal to its route: 0 → AVATAR_NICKNAME_UPLOAD, 1 → GENDER_BIRTHDAY_SELECT, 2
    * → PROFILE_GUIDE, 3 → INTEREST_SELECT, 4 → SELF_INTRODUCTION. Any other ordinal calls xf0.k()
    * and returns null.
    */
   public static final RouteConstants guideFor(FormStep step) {
      int ordinal = step.ordinal();
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  if (ordinal == 4) {
                     return RouteConstants.SELF_INTRODUCTION;
                  } else {
                     xf0.k();
                     return null;
                  }
               } else {
                  return RouteConstants.INTEREST_SELECT;
               }
            } else {
               return RouteConstants.PROFILE_GUIDE;
            }
         } else {
            return RouteConstants.GENDER_BIRTHDAY_SELECT;
         }
      } else {
         return RouteConstants.AVATAR_NICKNAME_UPLOAD;
      }
   }
}
