package unnamed;

import com.zalriren.lito.R;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class RegisterScreenKt {
   public static final List steps = ob1.j(new ProfileSection2[]{ProfileSection2.Profile, ProfileSection2.AboutYou, ProfileSection2.Interests, ProfileSection2.Bio});

   public static final void StepContent(ProfileSection2 step, int selectedCount, int maxCount, boolean enabled, boolean loading, Function0 onNext, Function0 onGuideClick, wu5 modifier, wg3 composer, int changed) {
      composer.h0(-1371254291);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.d(step.ordinal()) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.d(selectedCount) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.d(maxCount) ? 256 : 128;
      }

      if ((changed & 3072) == 0) {
         dirty |= composer.g(enabled) ? 2048 : 1024;
      }

      if ((changed & 24576) == 0) {
         dirty |= composer.g(loading) ? 16384 : 8192;
      }

      if ((changed & 196608) == 0) {
         dirty |= composer.h(onNext) ? 131072 : 65536;
      }

      int dirtyAll = ((changed & 1572864) == 0 ? dirty | (composer.h(onGuideClick) ? 1048576 : 524288) : dirty) | 12582912;
      wu5 resultModifier;
      if (composer.X(dirtyAll & 1, (dirtyAll & 4793491) != 4793490)) {
         tu5 companion = tu5.b;
         wu5 columnModifier = yk4.J(ge8.d(companion, 1.0F), 22.0F, 0.0F, 22.0F, 28.0F, 2);
         xh0 horizontal = pz2.u;
         pc1 columnPolicy = nc1.a(ah4.c_2, horizontal, composer, 48);
         int keyHash = Long.hashCode(composer.T);
         xq6 localMap = composer.l();
         wu5 materialized = o21.Y(composer, columnModifier);
         gi1.Q.getClass();
         mj1 constructor = fi1.b;
         composer.j0();
         if (composer.S) {
            composer.k(constructor);
         } else {
            composer.s0();
         }

         un setPolicy = fi1.f;
         bf0.T(composer, columnPolicy, setPolicy);
         un setLocalMap = fi1.e;
         bf0.T(composer, localMap, setLocalMap);
         Integer hashKey = keyHash;
         un setHash = fi1.g;
         bf0.T(composer, hashKey, setHash);
         gh applyHash = fi1.h;
         bf0.O(composer, applyHash);
         un setModifier = fi1.d;
         bf0.T(composer, materialized, setModifier);
         if (step == ProfileSection2.CompleteProfile) {
            composer.g0(-209205594);
            wu5 rowModifier = ge8.d(companion, 1.0F);
            yh0 vertical = pz2.r;
            qt7 rowPolicy = pt7.a(ah4.a, vertical, composer, 48);
            int rowHash = Long.hashCode(composer.T);
            xq6 rowLocalMap = composer.l();
            wu5 rowMaterialized = o21.Y(composer, rowModifier);
            composer.j0();
            if (composer.S) {
               composer.k(constructor);
            } else {
               composer.s0();
            }

            bf0.T(composer, rowPolicy, setPolicy);
            bf0.T(composer, rowLocalMap, setLocalMap);
            xt0.r(rowHash, composer, setHash, composer, applyHash);
            bf0.T(composer, rowMaterialized, setModifier);
            wu5 boxModifier = dg6.D(ge8.f(ge8.o(companion, 75.0F), 50.0F), enabled, null, null, onGuideClick, 14);
            xj5 boxPolicy = zl0.c(pz2.l, false);
            int boxHash = Long.hashCode(composer.T);
            xq6 boxLocalMap = composer.l();
            wu5 boxMaterialized = o21.Y(composer, boxModifier);
            composer.j0();
            if (composer.S) {
               composer.k(constructor);
            } else {
               composer.s0();
            }

            bf0.T(composer, boxPolicy, setPolicy);
            bf0.T(composer, boxLocalMap, setLocalMap);
            xt0.r(boxHash, composer, setHash, composer, applyHash);
            bf0.T(composer, boxMaterialized, setModifier);
            String guideText = m0a.Y(R.string.register_guide_button1, composer);
            long textColor = AppColors.onPrimary;
            long fontSize = yk4.w(15);
            wa3 fontWeight = wa3.d;
            ix8 textAlign = new ix8(3);
            resultModifier = companion;
            a09.b(guideText, null, textColor, fontSize, fontWeight, 0L, null, textAlign, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 261034);
            composer.q(true);
            yk4.i(composer, ge8.o(resultModifier, 22.0F));
            jw4 weight = new jw4(1.0F, true);
            int shifted = dirtyAll >> 6;
            ActionButton(onNext, enabled, loading, weight, composer, dirtyAll >> 15 & 14 | shifted & 112 | shifted & 896, 0);
            composer.q(true);
            composer.q(false);
         } else {
            resultModifier = companion;
            composer.g0(-208101064);
            if (step == ProfileSection2.Interests) {
               composer.g0(-208058222);
               String hint = m0a.Y(R.string.register_interest_text3, composer);
               a09.b(xt0.q("(", selectedCount, "/", maxCount, ") ").append(hint).toString(), null, AppColors.primary, yk4.w(12), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
               yk4.i(composer, ge8.f(resultModifier, 14.0F));
               composer.q(false);
            } else {
               composer.g0(-207726677);
               composer.q(false);
            }

            int shifted = dirtyAll >> 6;
            ActionButton(onNext, enabled, loading, null, composer, dirtyAll >> 15 & 14 | shifted & 112 | shifted & 896, 8);
            composer.q(false);
         }

         composer.q(true);
      } else {
         composer.a0();
         resultModifier = modifier;
      }

      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new StepContentBlock(step, selectedCount, maxCount, enabled, loading, onNext, onGuideClick, resultModifier, changed);
      }
   }

   public static final void ActionButton(Function0 onClick, boolean enabled, boolean loading, wu5 modifier, wg3 composer, int changed, int defaults) {
      composer.h0(690628639);
      int dirty;
      if ((changed & 6) == 0) {
         dirty = (composer.h(onClick) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      if ((changed & 48) == 0) {
         dirty |= composer.g(enabled) ? 32 : 16;
      }

      if ((changed & 384) == 0) {
         dirty |= composer.g(loading) ? 256 : 128;
      }

      // bit 8 of defaults: the modifier argument was left out
      int modifierDefault = defaults & 8;
      wu5 actualModifier;
      if (modifierDefault != 0) {
         dirty |= 3072;
         actualModifier = modifier;
      } else if ((changed & 3072) == 0) {
         actualModifier = modifier;
         dirty |= composer.f(modifier) ? 2048 : 1024;
      } else {
         actualModifier = modifier;
      }

      if (composer.X(dirty & 1, (dirty & 1171) != 1170)) {
         if (modifierDefault != 0) {
            actualModifier = tu5.b;
         }

         wu5 buttonModifier = ge8.f(ge8.d(actualModifier, 1.0F), 50.0F);
         dq7 shape = eq7.b(44.0F);
         ml6 defaultPadding = qp0.a;
         hw.a(onClick, buttonModifier, enabled, shape, qp0.a(AppColors.primary, wb1.c, 0L, 0L, composer, 12), null, null, new ml6(0.0F, 0.0F, 0.0F, 0.0F), null, e66.q0(-1037634001, new IconSwitchComposable(loading, 4), composer), composer, dirty & 14 | 818937856 | dirty << 3 & 896, 352);
      } else {
         composer.a0();
      }

      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new ActionButtonBlock(onClick, enabled, loading, actualModifier, changed, defaults);
      }
   }

   public static final void RegisterPage(
     ProfileUiState state,
     Function0 onNext,
     Function1 onNameChange,
     Function1 onAvatarChange,
     Function0 onOpenGender,
     Function0 onOpenBirthday,
     Function0 onOpenGuide,
     Function1 onInterestClick,
     Function1 onPhotoChange,
     Function1 onBirthdayChange,
     Function1 onBioChange,
     Function0 onGuideClick,
     String route,
     wu5 modifier,
     wg3 composer,
     int changed,
     int changed1
   ) {
      composer.h0(609299869);
      int dirty = changed | (composer.h(state) ? 4 : 2) | (composer.h(onNext) ? 32 : 16) | (composer.h(onNameChange) ? 256 : 128)
         | (composer.h(onAvatarChange) ? 2048 : 1024) | (composer.h(onOpenGender) ? 16384 : 8192) | (composer.h(onOpenBirthday) ? 131072 : 65536)
         | (composer.h(onOpenGuide) ? 1048576 : 524288) | (composer.h(onInterestClick) ? 8388608 : 4194304)
         | (composer.h(onPhotoChange) ? 67108864 : 33554432) | (composer.h(onBirthdayChange) ? 536870912 : 268435456);
      int dirty1;
      if ((changed1 & 6) == 0) {
         dirty1 = (composer.h(onBioChange) ? 4 : 2) | changed1;
      } else {
         dirty1 = changed1;
      }

      if ((changed1 & 48) == 0) {
         dirty1 |= composer.h(onGuideClick) ? 32 : 16;
      }

      String currentRoute = route;
      if ((changed1 & 384) == 0) {
         dirty1 |= composer.f(route) ? 256 : 128;
      }

      if ((changed1 & 3072) == 0) {
         dirty1 |= composer.f(modifier) ? 2048 : 1024;
      }

      if (composer.X(dirty & 1, (dirty & 306783379) != 306783378 || (dirty1 & 1171) != 1170)) {
         ProfileSection2 returnStep = state.returnStep;
         ProfileSection2 currentStep = state.currentStep;
         FieldState limits = state.limits;
         if (returnStep != null) {
            currentRoute = guideFor(returnStep).route;
         }

         wu5 pageModifier = modifier.d(ge8.c);
         py arrangement = ah4.c_2;
         xh0 horizontal = pz2.t;
         pc1 columnPolicy = nc1.a(arrangement, horizontal, composer, 0);
         int keyHash = Long.hashCode(composer.T);
         xq6 localMap = composer.l();
         wu5 materialized = o21.Y(composer, pageModifier);
         gi1.Q.getClass();
         mj1 constructor = fi1.b;
         composer.j0();
         if (composer.S) {
            composer.k(constructor);
         } else {
            composer.s0();
         }

         un setPolicy = fi1.f;
         bf0.T(composer, columnPolicy, setPolicy);
         un setLocalMap = fi1.e;
         bf0.T(composer, localMap, setLocalMap);
         Integer hashKey = keyHash;
         un setHash = fi1.g;
         bf0.T(composer, hashKey, setHash);
         gh applyHash = fi1.h;
         bf0.O(composer, applyHash);
         un setModifier = fi1.d;
         bf0.T(composer, materialized, setModifier);
         ProfileSection2 bioStep = ProfileSection2.Bio;
         tu5 companion = tu5.b;
         if (currentStep == bioStep) {
            composer.g0(-813804448);
            BioSection.BioInput(state.bio, limits.bioMaxLength, onBioChange, yk4.I(ge8.d(companion, 1.0F).d(new jw4(1.0F, true)), 15.0F, 10.0F, 15.0F, 18.0F), currentRoute, composer, dirty1 << 6 & 896);
            composer.q(false);
         } else {
            composer.g0(-813303333);
            wg1 stepsContent = e66.q0(
               -604567602,
               new StepsBlock(state, onPhotoChange, onAvatarChange, currentRoute, onNameChange, onOpenGender, onOpenBirthday, onOpenGuide, onInterestClick, onBirthdayChange),
               composer
            );
            if (currentStep == ProfileSection2.CompleteProfile) {
               composer.g0(-810705037);
               wu5 boxModifier = ge8.d(companion, 1.0F).d(new jw4(1.0F, true));
               xj5 boxPolicy = zl0.c(pz2.h, false);
               int boxHash = Long.hashCode(composer.T);
               xq6 boxLocalMap = composer.l();
               wu5 boxMaterialized = o21.Y(composer, boxModifier);
               composer.j0();
               if (composer.S) {
                  composer.k(constructor);
               } else {
                  composer.s0();
               }

               bf0.T(composer, boxPolicy, setPolicy);
               bf0.T(composer, boxLocalMap, setLocalMap);
               xt0.r(boxHash, composer, setHash, composer, applyHash);
               bf0.T(composer, boxMaterialized, setModifier);
               stepsContent.invoke(composer, 6);
               composer.q(true);
               composer.q(false);
            } else {
               composer.g0(-810557105);
               wu5 scrollModifier = yk4.J(ew.k0(ge8.d(companion, 1.0F).d(new jw4(1.0F, true)), ew.c0(composer), false, 14), 15.0F, 10.0F, 15.0F, 0.0F, 8);
               pc1 innerPolicy = nc1.a(arrangement, horizontal, composer, 0);
               int innerHash = Long.hashCode(composer.T);
               xq6 innerLocalMap = composer.l();
               wu5 innerMaterialized = o21.Y(composer, scrollModifier);
               composer.j0();
               if (composer.S) {
                  composer.k(constructor);
               } else {
                  composer.s0();
               }

               bf0.T(composer, innerPolicy, setPolicy);
               bf0.T(composer, innerLocalMap, setLocalMap);
               xt0.r(innerHash, composer, setHash, composer, applyHash);
               bf0.T(composer, innerMaterialized, setModifier);
               stepsContent.invoke(composer, 6);
               composer.q(true);
               composer.q(false);
            }

            composer.q(false);
         }

         ProfileSection2 footerStep = state.currentStep;
         int selectedCount = state.selectedInterests.size();
         int maxInterests = limits.maxInterests;
         boolean canContinue;
         if (!state.isLoading && !state.isSubmitting && !state.isUploading) {
            int ordinal = currentStep.ordinal();
            if (ordinal != 0) {
               if (ordinal == 1) {
                  int minLength = limits.nameMinLength;
                  int maxLength = limits.nameMaxLength;
                  int length = state.name.length();
                  if (minLength > length || length > maxLength || StringsKt.K(state.birthDate)) {
                     canContinue = false;
                  } else {
                     canContinue = true;
                  }
               } else {
                  canContinue = true;
               }
            } else if (!state.hasAvatar && limits.avatarRequired && state.avatar == null) {
               canContinue = false;
            } else if (limits.photoRequired) {
               String photo = state.photoPath;
               if (photo == null || StringsKt.K(photo)) {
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

         StepContent(footerStep, selectedCount, maxInterests, canContinue, state.isSubmitting, onNext, onGuideClick, null, composer, dirty << 12 & 458752 | dirty1 << 15 & 3670016);
         composer.q(true);
      } else {
         composer.a0();
      }

      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new RegisterPageBlock(state, onNext, onNameChange, onAvatarChange, onOpenGender, onOpenBirthday, onOpenGuide, onInterestClick, onPhotoChange, onBirthdayChange, onBioChange, onGuideClick, route, modifier, changed, changed1);
      }
   }

   public static final void ViewModelScreen(
     RegisterMode mode, String source, String extra, wu5 modifier, Function1 onNavigate, Function1 onComplete, ProfileSetupViewModel viewModel, Function1 onMessage, String route, wg3 composer, int changed
   ) {
      composer.h0(-1718612503);
      int dirty = changed | (composer.d(mode == null ? -1 : mode.ordinal()) ? 4 : 2) | (composer.f(source) ? 32 : 16) | (composer.f(extra) ? 256 : 128)
         | (composer.h(onNavigate) ? 16384 : 8192) | (composer.h(onComplete) ? 131072 : 65536) | 524288
         | (composer.h(onMessage) ? 8388608 : 4194304) | (composer.f(route) ? 67108864 : 33554432);
      ProfileSetupViewModel resultViewModel;
      wu5 resultModifier;
      if (composer.X(dirty & 1, (dirty & 38346899) != 38346898)) {
         composer.c0();
         ProfileSetupViewModel model;
         int dirtyDefaults;
         if ((changed & 1) != 0 && !composer.D()) {
            composer.a0();
            dirtyDefaults = dirty & ~3670016;
            resultModifier = modifier;
            model = viewModel;
         } else {
            fp9 owner = jc5.a(composer);
            if (owner == null) {
               bo0.b("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
               return;
            }

            mv3 factory = cd.s(owner, composer);
            et1 extras = owner instanceof fu3 ? ((fu3)owner).getDefaultViewModelCreationExtras() : dt1.b;
            model = (ProfileSetupViewModel)e1b.Y(ua7.a(ProfileSetupViewModel.class), owner, null, factory, extras, composer);
            dirtyDefaults = dirty & ~3670016;
            resultModifier = tu5.b;
         }

         composer.r();
         k56 uiState = g77.p(model.uiState, null, composer, 0, 7);
         g95 controller = (g95)composer.j(e95.a);
         boolean actionChanged = composer.h(model) | (dirtyDefaults & 57344) == 16384 | composer.f(uiState);
         Object cached = composer.S();
         pz2 empty = mi1.a;
         if (actionChanged || cached == empty) {
            cached = new ProfileNavigationAction(model, onNavigate, uiState, 0);
            composer.p0(cached);
         }

         Function0 onBack = (Function0)cached;
         tg6 dispatcherOwner = rb5.a(composer);
         sg6 dispatcher = dispatcherOwner != null ? dispatcherOwner.getOnBackPressedDispatcher() : null;
         boolean backChanged = composer.f(onBack);
         Object backCallback = composer.S();
         if (backChanged || backCallback == empty) {
            backCallback = new FunctionWrapper(11, onBack);
            composer.p0(backCallback);
         }

         ar1.b(false, (Function0)backCallback, composer, 0, 1);
         Object[] initKeys = new Object[]{model, mode, source, extra};
         boolean initChanged = composer.h(model) | (dirtyDefaults & 14) == 4 | (dirtyDefaults & 112) == 32 | (dirtyDefaults & 896) == 256;
         Object initEffect = composer.S();
         if (initChanged || initEffect == empty) {
            initEffect = new ProfileInitEffect(model, mode, source, extra, null);
            composer.p0(initEffect);
         }

         jw.k(initKeys, (Function2)initEffect, composer);
         boolean eventChanged = composer.h(model) | (dirtyDefaults & 29360128) == 8388608 | (dirtyDefaults & 458752) == 131072;
         Object eventEffect = composer.S();
         if (eventChanged || eventEffect == empty) {
            eventEffect = new ProfileEventEffect(model, onMessage, onComplete, null, 14);
            composer.p0(eventEffect);
         }

         jw.h(composer, model, (Function2)eventEffect);
         boolean controllerChanged = composer.h(model) | composer.f(controller);
         Object controllerEffect = composer.S();
         if (controllerChanged || controllerEffect == empty) {
            controllerEffect = new ControllerEffect(model, controller, null, 4);
            composer.p0(controllerEffect);
         }

         jw.h(composer, model, (Function2)controllerEffect);
         boolean disposerChanged = composer.h(model);
         Object disposer = composer.S();
         if (disposerChanged || disposer == empty) {
            disposer = new ViewModelDisposer(model, 14);
            composer.p0(disposer);
         }

         jw.f(model, (Function1)disposer, composer);
         k23 fillMaxSize = ge8.c;
         long containerColor = wb1.f;
         long contentColor = AppColors.content;
         resultViewModel = model;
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
            e66.q0(-1876896555, new ComposeContentLambda2(model, route, onNavigate, uiState, 5), composer),
            composer,
            905973126,
            226
         );
      } else {
         composer.a0();
         resultModifier = modifier;
         resultViewModel = viewModel;
      }

      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new ViewModelScreenBlock(mode, source, extra, resultModifier, onNavigate, onComplete, resultViewModel, onMessage, route, changed);
      }
   }

   public static final void StepIndicator(ProfileSection2 step, wu5 modifier, wg3 composer, int changed) {
      composer.h0(209387796);
      int dirty = (composer.d(step.ordinal()) ? 4 : 2) | changed | 48;
      if (composer.X(dirty & 1, (dirty & 19) != 18)) {
         List allSteps = steps;
         int reached = allSteps.indexOf(step) + 1;
         tu5 companion = tu5.b;
         wu5 rowModifier = ge8.o(ge8.f(companion, 10.0F), 190.0F);
         yh0 vertical = pz2.r;
         qt7 rowPolicy = pt7.a(ah4.a, vertical, composer, 48);
         int keyHash = Long.hashCode(composer.T);
         xq6 localMap = composer.l();
         wu5 materialized = o21.Y(composer, rowModifier);
         gi1.Q.getClass();
         mj1 constructor = fi1.b;
         composer.j0();
         if (composer.S) {
            composer.k(constructor);
         } else {
            composer.s0();
         }

         bf0.T(composer, rowPolicy, fi1.f);
         bf0.T(composer, localMap, fi1.e);
         bf0.T(composer, keyHash, fi1.g);
         bf0.O(composer, fi1.h);
         bf0.T(composer, materialized, fi1.d);
         composer.g0(1702601944);
         Iterator iterator = allSteps.iterator();
         int index = 0;
         while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
               ob1.p();
               throw null;
            }

            ProfileSection2 current = (ProfileSection2)item;
            wu5 dotModifier = jw.x(ge8.k(companion, 10.0F), eq7.a);
            long dotColor = index < reached ? AppColors.primary : wb1.c;
            iz3 shape = cja.c;
            zl0.a(go4.t(dotModifier, dotColor, shape), composer, 0);
            // a connector line follows every dot except the last
            if (index != allSteps.size() - 1) {
               composer.g0(1174274288);
               zl0.a(go4.t(ge8.f(new jw4(1.0F, true), 2.0F), nextIndex < reached ? AppColors.primary : wb1.c, shape), composer, 0);
               composer.q(false);
            } else {
               composer.g0(1174537602);
               composer.q(false);
            }

            index = nextIndex;
         }

         composer.q(false);
         composer.q(true);
         modifier = companion;
      } else {
         composer.a0();
      }

      t97 scope = composer.v();
      if (scope != null) {
         scope.d = new StepIndicatorBlock(step, changed, 3, modifier);
      }
   }

   public static final RouteConstants guideFor(ProfileSection2 step) {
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
