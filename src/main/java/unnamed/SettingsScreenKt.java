/*
 * Compose UI for the settings area: a notification toggle row, the privacy settings screen and a
 * settings top bar. Each function follows the generated restart-group protocol. It builds change
 * bits, skips its body when nothing changed, and registers a restart lambda that calls it again
 * with the same arguments. Lambdas and state are kept across recompositions through
 * rememberedValue/updateRememberedValue, keyed on the inputs they capture. The privacy screen also
 * resolves defaulted parameters, gets its view model from the current ViewModelStoreOwner, and
 * shows a confirmation dialog driven by a remembered boolean.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class SettingsScreenKt {
   /**
    * Shared rounded shape built by eq7.b from 8.0F.
    */
   public static final RoundedCornerShape defaultPadding = eq7.b(8.0F);

   public static final void notificationSettingItem(int changed, Composer composer) {
      composer.startRestartGroup(-1467333662);
      // The body runs when changed is nonzero or the composer demands it; otherwise the group is
      // skipped whole.
      if (composer.shouldExecute(changed != 0, changed & 1)) {
         Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
         boolean contextChanged = composer.changed(context);
         Object remembered = composer.rememberedValue();
         Object empty = mi1.a;
         // The notification-enabled value is read again on first composition and whenever the
         // Context instance changes, then kept in a MutableState.
         if (contextChanged || remembered == empty) {
            remembered = ar1.F(NotificationChecks.areEnabled(context));
            composer.updateRememberedValue(remembered);
         }
         MutableState enabledState = (MutableState) remembered;
         // The refresh callback is rebuilt when either the state object or the context changes, so
         // it always holds the current pair.
         boolean refreshChanged = composer.changed(enabledState) | composer.changedInstance(context);
         Object refresh = composer.rememberedValue();
         if (refreshChanged || refresh == empty) {
            refresh = new ContextStateCallback(15, context, enabledState);
            composer.updateRememberedValue(refresh);
         }
         // The observer is given the refresh callback, which captures the same enabledState that
         // the trailing content reads.
         ContextEffects.Observe(context, null, (Function1) refresh, composer, 0);
         String title = m0a.Y(R.string.me_settings_notification99, composer);
         ComposableLambda icon = ScreensKt.notificationIcon;
         // The trailing content is a composable lambda that reads enabledState, so it recomposes
         // on its own when that state changes.
         ComposableLambda trailing = e66.q0(869689185, new StateContent(enabledState, 28), composer);
         boolean clickChanged = composer.changed(enabledState) | composer.changedInstance(context);
         Object click = composer.rememberedValue();
         // The click action is remembered under the same keys as the refresh callback, so both
         // refer to the same context and state.
         if (clickChanged || click == empty) {
            click = new ContextStateAction(context, enabledState, 1);
            composer.updateRememberedValue(click);
         }
         SettingsComponents.SettingRow(title, icon, trailing, (Function0) click, null, composer, 432, 16);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda keeps the incoming changed value so a re-run starts from the same
         // flags.
         scope.updateScope(new FlagsRestart(changed, 16));
      }
   }

   public static final void PrivacySettingsContent(Function0 onBack, Modifier modifier, boolean enabled,
         Function0 onFirstOptionClick, Function0 onSecondOptionClick, Function0 onThirdOptionClick,
         Function0 onFourthOptionClick, Function0 onViewModelEvent, StateViewModel3 viewModel, String source,
         Function0 onExtraClick, Composer composer, int changed, int defaults) {
      composer.startRestartGroup(1494157153);
      // Bit masks record which parameters changed and which fall back to their defaults.
      int dirty = ((changed & 6) == 0 ? (composer.changedInstance(onBack) ? 4 : 2) | changed : changed) | 0x30;
      // Bits 0x180 belong to enabled. When the caller has not supplied them, 256 means changed and
      // 128 means same.
      if ((changed & 0x180) == 0) {
         dirty |= composer.changed(enabled) ? 256 : 128;
      }
      // Each optional lambda takes a three-bit slot. A defaulted one is marked static with both
      // bits (for the first, 0xc00); otherwise changedInstance sets the upper bit (2048) or the
      // lower bit (1024).
      int firstDefault = defaults & 8;
      int dirtyFirst;
      Function0 firstOption;
      if (firstDefault != 0) {
         dirtyFirst = dirty | 0xc00;
         firstOption = onFirstOptionClick;
      } else {
         firstOption = onFirstOptionClick;
         dirtyFirst = dirty | (composer.changedInstance(onFirstOptionClick) ? 2048 : 1024);
      }
      int secondDefault = defaults & 0x10;
      int dirtySecond;
      Function0 secondOption;
      if (secondDefault != 0) {
         dirtySecond = dirtyFirst | 0x6000;
         secondOption = onSecondOptionClick;
      } else {
         secondOption = onSecondOptionClick;
         dirtySecond = dirtyFirst | (composer.changedInstance(onSecondOptionClick) ? 16384 : 8192);
      }
      int thirdDefault = defaults & 0x20;
      int dirtyThird;
      Function0 thirdOption;
      if (thirdDefault != 0) {
         dirtyThird = dirtySecond | 0x30000;
         thirdOption = onThirdOptionClick;
      } else {
         thirdOption = onThirdOptionClick;
         dirtyThird = dirtySecond | (composer.changedInstance(onThirdOptionClick) ? 131072 : 65536);
      }
      int fourthDefault = defaults & 0x40;
      int dirtyFourth;
      Function0 fourthOption;
      if (fourthDefault != 0) {
         dirtyFourth = dirtyThird | 0x180000;
         fourthOption = onFourthOptionClick;
      } else {
         fourthOption = onFourthOptionClick;
         dirtyFourth = dirtyThird | (composer.changedInstance(onFourthOptionClick) ? 1048576 : 524288);
      }
      int eventDefault = defaults & 0x80;
      int dirtyEvent;
      Function0 eventHandler;
      if (eventDefault != 0) {
         dirtyEvent = dirtyFourth | 0xc00000;
         eventHandler = onViewModelEvent;
      } else {
         eventHandler = onViewModelEvent;
         dirtyEvent = dirtyFourth | (composer.changedInstance(onViewModelEvent) ? 8388608 : 4194304);
      }
      // The view model slot is always marked with 0x2000000 and is not compared.
      int dirtyViewModel = dirtyEvent | 0x2000000;
      int sourceDefault = defaults & 0x200;
      int dirtySource;
      if (sourceDefault != 0) {
         // A defaulted source sets both its own bits and the view model bit in one mask.
         dirtySource = dirtyEvent | 0x32000000;
      } else {
         dirtySource = dirtyViewModel | (composer.changed(source) ? 536870912 : 268435456);
      }
      int extraDefault = defaults & 0x400;
      // The extra click lambda does not fit in the first int, so its bits go into a separate
      // value. A default gives 6, a new instance 4, the same instance 2.
      int dirtyExtra = extraDefault != 0 ? 6 : composer.changedInstance(onExtraClick) ? 4 : 2;
      StateViewModel3 resolvedViewModel;
      Modifier resolvedModifier;
      String resolvedSource;
      Function0 extraClick;
      // The mask keeps the low bit of every slot. 306783378 is the value when every slot says
      // unchanged. For example, if one lambda changed, its slot gains its upper bit, the masked
      // value differs, and the body runs.
      if (composer.shouldExecute((dirtySource & 0x12492493) != 306783378 || (dirtyExtra & 3) != 2, dirtySource & 1)) {
         composer.startDefaults();
         Object empty = mi1.a;
         int dirtyFinal;
         // When the caller already resolved defaults (restart path) and they are still valid, the
         // passed values are reused as-is.
         if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
            composer.skipToGroupEnd();
            resolvedViewModel = viewModel;
            extraClick = onExtraClick;
            resolvedSource = source;
            // Clearing bits 25–27 drops the view model slot, because the resolved instance
            // replaces whatever was recorded there.
            dirtyFinal = dirtySource & 0xf1ffffff;
            resolvedModifier = modifier;
         } else {
            // Each default lambda is created once and remembered. Recomposition then sees the same
            // instance, and downstream changedInstance checks report no change.
            if (firstDefault != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(0);
                  composer.updateRememberedValue(remembered);
               }
               firstOption = (Function0) remembered;
            }
            if (secondDefault != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(1);
                  composer.updateRememberedValue(remembered);
               }
               secondOption = (Function0) remembered;
            }
            if (thirdDefault != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(2);
                  composer.updateRememberedValue(remembered);
               }
               thirdOption = (Function0) remembered;
            }
            if (fourthDefault != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(3);
                  composer.updateRememberedValue(remembered);
               }
               fourthOption = (Function0) remembered;
            }
            if (eventDefault != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(4);
                  composer.updateRememberedValue(remembered);
               }
               eventHandler = (Function0) remembered;
            }
            fp9 owner = jc5.a(composer);
            // Without an owner, the defaults group and the restart group are both closed before
            // returning, so the composer's group nesting stays balanced.
            if (owner == null) {
               Logger2.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               composer.endDefaults();
               composer.endRestartGroup();
               return;
            }
            // Whenever defaults are evaluated, the view model comes from the owner and the
            // modifier from tu5.b, whatever values were passed in.
            mv3 factory = SettingsComponents.viewModelFactory(owner, composer);
            // Creation extras come from the owner when it provides them; otherwise dt1.b is used.
            et1 extras = owner instanceof fu3 ? ((fu3) owner).getDefaultViewModelCreationExtras() : dt1.b;
            resolvedViewModel = (StateViewModel3) e1b.Y(ua7.a(StateViewModel3.class), owner, null, factory, extras, composer);
            dirtyFinal = dirtySource & 0xf1ffffff;
            if (sourceDefault != 0) {
               resolvedSource = null;
            } else {
               resolvedSource = source;
            }
            resolvedModifier = tu5.b;
            if (extraDefault != 0) {
               Object remembered = composer.rememberedValue();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(5);
                  composer.updateRememberedValue(remembered);
               }
               extraClick = (Function0) remembered;
            } else {
               extraClick = onExtraClick;
            }
         }
         composer.endDefaults();
         // Shifting right by 24 and masking with 0x70 moves the source slot (bits 28–30) into the
         // second parameter slot (bits 4–6). OR-ing in 6 marks the constant page as static.
         LocalsKt.TrackPage(TrackedPage.SETTINGS_PRIVACY, resolvedSource, composer, dirtyFinal >> 24 & 0x70 | 6, 0);
         // The view model's state stream is collected into a MutableState that the body reads.
         MutableState uiState = g77.p(resolvedViewModel.state, null, composer, 0, 7);
         // The dialog flag is remembered without keys, so it starts false and survives
         // recompositions until the screen leaves composition.
         Object dialogRemembered = composer.rememberedValue();
         if (dialogRemembered == empty) {
            dialogRemembered = ar1.F(Boolean.FALSE);
            composer.updateRememberedValue(dialogRemembered);
         }
         MutableState showDialog = (MutableState) dialogRemembered;
         // The slot test at 0x1c00000 equals 8388608 only when the event handler was a new
         // instance. The effect is then rebuilt, as it also is for a different view model.
         boolean effectChanged = composer.changedInstance(resolvedViewModel) | (dirtyFinal & 0x1c00000) == 8388608;
         Object effect = composer.rememberedValue();
         if (effectChanged || effect == empty) {
            effect = new SuspendLambda3(resolvedViewModel, eventHandler, null, 16);
            composer.updateRememberedValue(effect);
         }
         jw.h(composer, resolvedViewModel, (Function2) effect);
         Modifier fullModifier = resolvedModifier.then(ge8.c);
         long background = ac1.y;
         // The top bar lambda wraps onBack. The body receives every option lambda, the UI state
         // and showDialog, so content inside the body can open the dialog.
         x55.b(fullModifier, null, e66.q0(-842673499, new FunctionLambda(13, onBack), composer), background, background,
               null, null, null, null,
               e66.q0(-310501131, new PrivacySettingsBody(enabled, firstOption, secondOption, thirdOption, fourthOption,
                     uiState, extraClick, showDialog), composer),
               composer, 805306752, 482);
         // Each branch uses its own replace group key, so turning the dialog on or off keeps the
         // slot table aligned.
         if ((Boolean) showDialog.getValue()) {
            composer.startReplaceGroup(-601020815);
            String title = m0a.Y(R.string.me_setting_text4, composer);
            String message = m0a.Y(R.string.me_setting_text5, composer);
            String confirmText = m0a.Y(R.string.me_setting_button5, composer);
            boolean viewModelChanged = composer.changedInstance(resolvedViewModel);
            Object confirm = composer.rememberedValue();
            if (viewModelChanged || confirm == empty) {
               // Confirm captures the view model and showDialog and is keyed on the view model.
               // Dismiss only touches showDialog, so it is created once.
               confirm = new ViewModelStateAction(13, resolvedViewModel, showDialog);
               composer.updateRememberedValue(confirm);
            }
            Function0 onConfirm = (Function0) confirm;
            Object dismiss = composer.rememberedValue();
            if (dismiss == empty) {
               dismiss = new StateAction(showDialog, 12);
               composer.updateRememberedValue(dismiss);
            }
            ConfirmDialogs.ConfirmDialog(title, message, confirmText, null, onConfirm, (Function0) dismiss, 0.0F, null,
                  false, false, composer, 196608, 968);
            composer.endReplaceGroup();
         } else {
            composer.startReplaceGroup(-600544159);
            composer.endReplaceGroup();
         }
      } else {
         // On skip, the passed values are kept so the restart lambda calls the function again with
         // exactly what it was given.
         composer.skipToGroupEnd();
         resolvedModifier = modifier;
         resolvedViewModel = viewModel;
         extraClick = onExtraClick;
         resolvedSource = source;
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         // The restart lambda captures the resolved values together with the original changed and
         // defaults bits.
         scope.updateScope(new PrivacySettingsRestart(onBack, resolvedModifier, enabled, firstOption, secondOption, thirdOption,
               fourthOption, eventHandler, resolvedViewModel, resolvedSource, extraClick, changed, defaults));
      }
   }

   public static final void SettingsTopBar(Function0 onBack, Composer composer, int changed) {
      composer.startRestartGroup(-830270008);
      // onBack's slot gets 4 for a new instance and 2 for the same one, merged with the caller's
      // bits.
      int dirty = (composer.changedInstance(onBack) ? 4 : 2) | changed;
      if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
         // Shifting left by 6 and masking with 0x380 moves onBack's slot (bits 1–3) to bits 7–9,
         // because onBack is passed as the third argument. OR-ing in 6 marks the first argument as
         // static.
         TopBar.SurfaceWithDefaults(ScreensKt.MuxerSqInfo, null, onBack, null, null, null, composer,
               dirty << 6 & 0x380 | 6, 122);
      } else {
         composer.skipToGroupEnd();
      }
      ScopeUpdateScope scope = composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope(new FunctionLambda(onBack, changed, 12));
      }
   }
}
