package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose entry points for the settings screens. Each function takes a composer plus bit-packed
 * change masks, and registers a restart lambda that replays the call with the same arguments.
 */
public abstract class SettingsScreenKt {
   public static final dq7 defaultPadding = eq7.b(8.0F);

   /**
    * Settings row showing whether notifications are enabled. The state is read once per context,
    * and a context observer refreshes it.
    */
   public static final void notificationSettingItem(int changed, wg3 composer) {
      composer.h0(-1467333662);
      // The body runs only when the composer does not skip this group. Otherwise the group is
      // skipped as a whole.
      if (composer.X(changed & 1, changed != 0)) {
         Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
         boolean contextChanged = composer.f(context);
         Object remembered = composer.S();
         pz2 empty = mi1.a;
         // The state is rebuilt only when the context differs or nothing is stored yet. Otherwise
         // the value remembered from the last composition is reused.
         if (contextChanged || remembered == empty) {
            remembered = ar1.F(NotificationChecks.areEnabled(context));
            composer.p0(remembered);
         }
         k56 enabledState = (k56) remembered;
         // The refresh and click callbacks capture both the state holder and the context, so each
         // is rebuilt when either of them changes.
         boolean refreshChanged = composer.f(enabledState) | composer.h(context);
         Object refresh = composer.S();
         if (refreshChanged || refresh == empty) {
            refresh = new ContextStateCallback(15, context, enabledState);
            composer.p0(refresh);
         }
         ContextEffects.Observe(context, null, (Function1) refresh, composer, 0);
         String title = m0a.Y(R.string.me_settings_notification99, composer);
         wg1 icon = ScreensKt.notificationIcon;
         wg1 trailing = e66.q0(869689185, new StateContent(enabledState, 28), composer);
         boolean clickChanged = composer.f(enabledState) | composer.h(context);
         Object click = composer.S();
         if (clickChanged || click == empty) {
            click = new ContextStateAction(context, enabledState, 1);
            composer.p0(click);
         }
         SettingsComponents.SettingRow(title, icon, trailing, (Function0) click, null, composer, 432, 16);
      } else {
         composer.a0();
      }
      // When the group can restart, the restart lambda replays this call with the same changed
      // flags.
      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new FlagsRestart(changed, 16);
      }
   }

   /**
    * Each parameter owns a 3-bit slot in the changed mask, starting at bit 1 + 3 * index. For
    * example, the first option is index 3: 2048 (2 << 10) means changed, 1024 (1 << 10) means
    * unchanged, and 0xc00 is set when its default applies.
    */
   public static final void PrivacySettingsContent(Function0 onBack, wu5 modifier, boolean enabled,
         Function0 onFirstOptionClick, Function0 onSecondOptionClick, Function0 onThirdOptionClick,
         Function0 onFourthOptionClick, Function0 onViewModelEvent, StateViewModel3 viewModel, String source,
         Function0 onExtraClick, wg3 composer, int changed, int defaults) {
      composer.h0(1494157153);
      // Bit masks record which parameters changed and which fall back to their defaults.
      int dirty = ((changed & 6) == 0 ? (composer.h(onBack) ? 4 : 2) | changed : changed) | 0x30;
      if ((changed & 0x180) == 0) {
         dirty |= composer.g(enabled) ? 256 : 128;
      }
      int firstDefault = defaults & 8;
      int dirtyFirst;
      Function0 firstOption;
      if (firstDefault != 0) {
         dirtyFirst = dirty | 0xc00;
         firstOption = onFirstOptionClick;
      } else {
         firstOption = onFirstOptionClick;
         dirtyFirst = dirty | (composer.h(onFirstOptionClick) ? 2048 : 1024);
      }
      int secondDefault = defaults & 0x10;
      int dirtySecond;
      Function0 secondOption;
      if (secondDefault != 0) {
         dirtySecond = dirtyFirst | 0x6000;
         secondOption = onSecondOptionClick;
      } else {
         secondOption = onSecondOptionClick;
         dirtySecond = dirtyFirst | (composer.h(onSecondOptionClick) ? 16384 : 8192);
      }
      int thirdDefault = defaults & 0x20;
      int dirtyThird;
      Function0 thirdOption;
      if (thirdDefault != 0) {
         dirtyThird = dirtySecond | 0x30000;
         thirdOption = onThirdOptionClick;
      } else {
         thirdOption = onThirdOptionClick;
         dirtyThird = dirtySecond | (composer.h(onThirdOptionClick) ? 131072 : 65536);
      }
      int fourthDefault = defaults & 0x40;
      int dirtyFourth;
      Function0 fourthOption;
      if (fourthDefault != 0) {
         dirtyFourth = dirtyThird | 0x180000;
         fourthOption = onFourthOptionClick;
      } else {
         fourthOption = onFourthOptionClick;
         dirtyFourth = dirtyThird | (composer.h(onFourthOptionClick) ? 1048576 : 524288);
      }
      int eventDefault = defaults & 0x80;
      int dirtyEvent;
      Function0 eventHandler;
      if (eventDefault != 0) {
         dirtyEvent = dirtyFourth | 0xc00000;
         eventHandler = onViewModelEvent;
      } else {
         eventHandler = onViewModelEvent;
         dirtyEvent = dirtyFourth | (composer.h(onViewModelEvent) ? 8388608 : 4194304);
      }
      int dirtyViewModel = dirtyEvent | 0x2000000;
      int sourceDefault = defaults & 0x200;
      int dirtySource;
      if (sourceDefault != 0) {
         // A defaulted source builds on dirtyEvent instead of dirtyViewModel. This works because
         // 0x32000000 equals the view-model bit 0x2000000 plus the source slot 0x30000000 (3 <<
         // 28).
         dirtySource = dirtyEvent | 0x32000000;
      } else {
         dirtySource = dirtyViewModel | (composer.f(source) ? 536870912 : 268435456);
      }
      int extraDefault = defaults & 0x400;
      // onExtraClick takes slot 0 of a second mask, so its values are 6, 4 or 2 rather than being
      // shifted into the first mask.
      int dirtyExtra = extraDefault != 0 ? 6 : composer.h(onExtraClick) ? 4 : 2;
      StateViewModel3 resolvedViewModel;
      wu5 resolvedModifier;
      String resolvedSource;
      Function0 extraClick;
      // The body is skipped only if every slot has bit 1 + 3k set and bit 0 is clear, which is
      // what 306783378 (0x12492492) tests, and the extra mask reads 2.
      if (composer.X(dirtySource & 1, (dirtySource & 0x12492493) != 306783378 || (dirtyExtra & 3) != 2)) {
         composer.c0();
         pz2 empty = mi1.a;
         int dirtyFinal;
         // When bit 0 of changed is set and composer.D() is false, the passed values are kept and
         // no defaults are resolved.
         if ((changed & 1) != 0 && !composer.D()) {
            composer.a0();
            resolvedViewModel = viewModel;
            extraClick = onExtraClick;
            resolvedSource = source;
            // 0xf1ffffff clears bits 25 to 27, the view-model slot, before the mask is used below.
            dirtyFinal = dirtySource & 0xf1ffffff;
            resolvedModifier = modifier;
         } else {
            // Each defaulted callback is remembered once, so the same instance survives
            // recompositions. The int given to PrivacyDefaultAction picks which action it runs.
            if (firstDefault != 0) {
               Object remembered = composer.S();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(0);
                  composer.p0(remembered);
               }
               firstOption = (Function0) remembered;
            }
            if (secondDefault != 0) {
               Object remembered = composer.S();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(1);
                  composer.p0(remembered);
               }
               secondOption = (Function0) remembered;
            }
            if (thirdDefault != 0) {
               Object remembered = composer.S();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(2);
                  composer.p0(remembered);
               }
               thirdOption = (Function0) remembered;
            }
            if (fourthDefault != 0) {
               Object remembered = composer.S();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(3);
                  composer.p0(remembered);
               }
               fourthOption = (Function0) remembered;
            }
            if (eventDefault != 0) {
               Object remembered = composer.S();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(4);
                  composer.p0(remembered);
               }
               eventHandler = (Function0) remembered;
            }
            // Without a ViewModelStoreOwner the view model cannot be obtained. The failure is
            // logged and the function returns at once.
            fp9 owner = jc5.a(composer);
            if (owner == null) {
               Logger2.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               return;
            }
            mv3 factory = SettingsComponents.viewModelFactory(owner, composer);
            // Owners that supply creation extras pass them through. Any other owner gets dt1.b.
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
               Object remembered = composer.S();
               if (remembered == empty) {
                  remembered = new PrivacyDefaultAction(5);
                  composer.p0(remembered);
               }
               extraClick = (Function0) remembered;
            } else {
               extraClick = onExtraClick;
            }
         }
         composer.r();
         // Shifting right by 24 and masking with 0x70 moves the source slot from bits 28 to 30
         // down to bits 4 to 6, the second slot of TrackPage. The 6 fills its first slot.
         LocalsKt.TrackPage(TrackedPage.SETTINGS_PRIVACY, resolvedSource, composer, dirtyFinal >> 24 & 0x70 | 6, 0);
         k56 uiState = g77.p(resolvedViewModel.state, null, composer, 0, 7);
         Object dialogRemembered = composer.S();
         if (dialogRemembered == empty) {
            dialogRemembered = ar1.F(Boolean.FALSE);
            composer.p0(dialogRemembered);
         }
         k56 showDialog = (k56) dialogRemembered;
         // The effect is rebuilt when the view model instance changes or the event-handler slot
         // (0x1c00000, bits 22 to 24) reads 8388608, which is 2 << 22.
         boolean effectChanged = composer.h(resolvedViewModel) | (dirtyFinal & 0x1c00000) == 8388608;
         Object effect = composer.S();
         if (effectChanged || effect == empty) {
            effect = new SuspendLambda3(resolvedViewModel, eventHandler, null, 16);
            composer.p0(effect);
         }
         jw.h(composer, resolvedViewModel, (Function2) effect);
         wu5 fullModifier = resolvedModifier.d(ge8.c);
         long background = ac1.y;
         x55.b(fullModifier, null, e66.q0(-842673499, new FunctionLambda(13, onBack), composer), background, background,
               null, null, null, null,
               e66.q0(-310501131, new PrivacySettingsBody(enabled, firstOption, secondOption, thirdOption, fourthOption,
                     uiState, extraClick, showDialog), composer),
               composer, 805306752, 482);
         // showDialog starts false and lives only in this composition. Confirm depends on the view
         // model, while dismiss depends only on showDialog and so is created once.
         if ((Boolean) showDialog.getValue()) {
            // The two branches open groups with different keys, so showing or hiding the dialog is
            // tracked as a structural change.
            composer.g0(-601020815);
            String title = m0a.Y(R.string.me_setting_text4, composer);
            String message = m0a.Y(R.string.me_setting_text5, composer);
            String confirmText = m0a.Y(R.string.me_setting_button5, composer);
            boolean viewModelChanged = composer.h(resolvedViewModel);
            Object confirm = composer.S();
            if (viewModelChanged || confirm == empty) {
               confirm = new ViewModelStateAction(13, resolvedViewModel, showDialog);
               composer.p0(confirm);
            }
            Function0 onConfirm = (Function0) confirm;
            Object dismiss = composer.S();
            if (dismiss == empty) {
               dismiss = new StateAction(showDialog, 12);
               composer.p0(dismiss);
            }
            ConfirmDialogs.ConfirmDialog(title, message, confirmText, null, onConfirm, (Function0) dismiss, 0.0F, null,
                  false, false, composer, 196608, 968);
            composer.q(false);
         } else {
            composer.g0(-600544159);
            composer.q(false);
         }
      } else {
         // On skip, the caller's values are kept so the restart lambda replays exactly what was
         // passed.
         composer.a0();
         resolvedModifier = modifier;
         resolvedViewModel = viewModel;
         extraClick = onExtraClick;
         resolvedSource = source;
      }
      // The restart lambda receives the resolved values, including the defaults filled in above.
      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new PrivacySettingsRestart(onBack, resolvedModifier, enabled, firstOption, secondOption, thirdOption,
               fourthOption, eventHandler, resolvedViewModel, resolvedSource, extraClick, changed, defaults);
      }
   }

   public static final void SettingsTopBar(Function0 onBack, wg3 composer, int changed) {
      composer.h0(-830270008);
      int dirty = (composer.h(onBack) ? 4 : 2) | changed;
      if (composer.X(dirty & 1, (dirty & 3) != 2)) {
         // Shifting left by 6 and masking with 0x380 moves onBack's slot from bits 1 to 3 to bits
         // 7 to 9, the slot of the third argument it is passed as. The 6 fills the first slot.
         TopBar.SurfaceWithDefaults(ScreensKt.MuxerSqInfo, null, onBack, null, null, null, composer,
               dirty << 6 & 0x380 | 6, 122);
      } else {
         composer.a0();
      }
      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new FunctionLambda(onBack, changed, 12);
      }
   }
}
