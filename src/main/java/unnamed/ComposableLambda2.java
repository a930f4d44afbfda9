/*
 * Holds six composable bodies chosen by caseIndex, all sharing one StateHolder and one Navigator.
 * invoke takes a scope, the Composer and an Integer of change flags, decides from the flags
 * whether to run or skip to the group end, then builds or reuses remembered callbacks bound to
 * state, store or a view model and hands them to a drawing call. Case 0 and the default branch
 * first resolve a view model from the current ViewModelStoreOwner and stop with a log line if
 * there is none. Remembered slots are read positionally, so each branch must keep its remember
 * blocks in the same order on every composition.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements ComposableFunction3 {
  /**
   * Selects the branch in invoke: 0 to 4 pick specific screens and every other value runs the
   * default branch; each branch casts arg0 to its own scope type, so a mismatched scope throws
   * ClassCastException.
   */
  public final int caseIndex;
  /**
   * Shared state read by most branches; case 0 also writes its onSelected callback.
   */
  public final StateHolder state;
  /**
   * Its resolver turns each branch's scope into the label passed to the screen, and most callbacks
   * capture it.
   */
  public final Navigator store;

  public ComposableLambda2(Navigator navigator, StateHolder stateHolder, int index) {
    this.caseIndex = index;
    this.store = navigator;
    this.state = stateHolder;
  }

  @Override
  public final Object invoke(Object arg0, Object arg1, Object arg2) {
    // Stays null until a branch completes; the no-owner exits in case 0 and the default branch
    // return it while still null.
    Unit result = null;
    StateHolder state = this.state;
    // Value rememberedValue yields for a slot never written, so the first composition always
    // creates each remembered object.
    Object emptyValue = ComposeConstants.empty;
    Navigator store = this.store;
    // Each remembered callback is only recreated when its captured values changed.
    switch (this.caseIndex) {
      case 0:
        {
          ContentScope scope = (ContentScope) arg0;
          Composer composer = (Composer) arg1;
          int flags = ((Integer) arg2).intValue();
          // getClass throws NullPointerException on a null scope, which makes it the null check.
          scope.getClass();
          // When neither 2 nor 4 is set the scope's change state is unknown, so the composer is
          // asked, with changedInstance if 8 is set and changed otherwise; a change adds 4, no
          // change adds 2.
          if ((flags & 6) == 0) {
            flags |= ((flags & 8) == 0 ? composer.changed(scope) : composer.changedInstance(scope)) ? 4 : 2;
          }
          // The body is skipped only when flags & 19 equals 18: flags 0 with an unchanged scope
          // becomes 2, and 2 & 19 is 2, so it still runs; skipping also needs the caller to have
          // set 16 with 1 clear, and 1 is passed on separately.
          if (composer.shouldExecute((flags & 19) != 18, flags & 1)) {
            ViewModelStoreOwner owner = LocalStoreOwnerProvider.current(composer);
            // Without an owner the branch returns before reading any remembered slot.
            if (owner == null) {
              Logger2.log("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
              return result;
            }
            ViewModelFactory factory = AppHolder.factoryFor(owner, composer);
            // Owners that offer default creation extras pass them to the view model lookup; any
            // other owner gets EmptyExtras.
            CreationExtras extras = owner instanceof DefaultViewModelOwner
                ? ((DefaultViewModelOwner) owner).getDefaultViewModelCreationExtras()
                : EmptyExtras.INSTANCE;
            // Four effect keys: the state holder, the original user's mid, the current selection
            // pair and the selected id list.
            Object[] keys = new Object[4];
            ProfileViewModel profileViewModel = (ProfileViewModel) AppUtil.obtainViewModel(ClassRefKt.toKClass(ProfileViewModel.class), owner, factory, extras, composer);
            ObservableState uiState = ScopeFactory.collectState(profileViewModel.uiState(), null, composer, 0, 7);
            // Read from the latest collected ui state, so a different original user gives a
            // different key.
            Long mid = ((EditProfileUiState) uiState.getValue()).getOriginalUserInfo().mid;
            StateHolder localState = this.state;
            Pair selection = (Pair) localState.selection.getValue();
            keys[0] = localState;
            keys[1] = mid;
            keys[2] = selection;
            keys[3] = (List) localState.selectedIds.getValue();
            // The non-short-circuit | makes every changed call run even when an earlier one is
            // true; each reads and updates its own slot, and dropping one would shift the slots
            // after it.
            boolean effectChanged = composer.changed(uiState) | composer.changedInstance(localState) | composer.changedInstance(profileViewModel);
            Object rememberedValue = composer.rememberedValue();
            if (effectChanged || rememberedValue == emptyValue) {
              // Rebuilt only when uiState, the state holder or the view model changed; a change in
              // the keys array alone does not rebuild it.
              rememberedValue = new SuspendTask(localState, uiState, profileViewModel, null, 14);
              composer.updateRememberedValue(rememberedValue);
            }
            // Hands the four keys and the remembered task to rememberEffectArray.
            AppUtils.rememberEffectArray(keys, (Function2) rememberedValue, composer);
            boolean vmChanged = composer.changedInstance(profileViewModel);
            Object rememberedValue2 = composer.rememberedValue();
            if (vmChanged || rememberedValue2 == emptyValue) {
              rememberedValue2 = new StringCallback(profileViewModel);
              composer.updateRememberedValue(rememberedValue2);
            }
            // Written on every run of this branch, so the shared state holds the callback bound to
            // the current view model.
            localState.onSelected = (Function1) (LambdaHolder) rememberedValue2;
            // The label comes from the content scope through the navigator's resolver.
            String label = store.resolver.resolveLabel(scope);
            boolean storeChanged = composer.changedInstance(store);
            Object rememberedValue3 = composer.rememberedValue();
            if (storeChanged || rememberedValue3 == emptyValue) {
              // This adapter and the next differ only in the index given to
              // FunctionReferenceAdapter; both are rebuilt when the navigator changes.
              rememberedValue3 = new FunctionReferenceAdapter(store, 25);
              composer.updateRememberedValue(rememberedValue3);
            }
            LambdaHolder lambdaHolder = (LambdaHolder) rememberedValue3;
            boolean storeChanged2 = composer.changedInstance(store);
            Object rememberedValue4 = composer.rememberedValue();
            if (storeChanged2 || rememberedValue4 == emptyValue) {
              rememberedValue4 = new FunctionReferenceAdapter(store, 26);
              composer.updateRememberedValue(rememberedValue4);
            }
            LambdaHolder lambdaHolder2 = (LambdaHolder) rememberedValue4;
            Function0 function = (Function0) lambdaHolder;
            Function0 function1 = (Function0) lambdaHolder2;
            boolean changed5 = composer.changedInstance(localState) | composer.changedInstance(store);
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == emptyValue) {
              // Five StateCallback objects follow with indexes 1 to 5, each capturing the state
              // holder and navigator in its own slot; inserting or removing one would shift every
              // later slot.
              rememberedValue5 = new StateCallback(localState, store, 1);
              composer.updateRememberedValue(rememberedValue5);
            }
            boolean changed6 = composer.changedInstance(localState) | composer.changedInstance(store);
            Object rememberedValue6 = composer.rememberedValue();
            if (changed6 || rememberedValue6 == emptyValue) {
              rememberedValue6 = new StateCallback(localState, store, 2);
              composer.updateRememberedValue(rememberedValue6);
            }
            boolean changed7 = composer.changedInstance(localState) | composer.changedInstance(store);
            Object rememberedValue7 = composer.rememberedValue();
            if (changed7 || rememberedValue7 == emptyValue) {
              rememberedValue7 = new StateCallback(localState, store, 3);
              composer.updateRememberedValue(rememberedValue7);
            }
            boolean changed8 = composer.changedInstance(localState) | composer.changedInstance(store);
            Object rememberedValue8 = composer.rememberedValue();
            if (changed8 || rememberedValue8 == emptyValue) {
              rememberedValue8 = new StateCallback(localState, store, 4);
              composer.updateRememberedValue(rememberedValue8);
            }
            boolean changed9 = composer.changedInstance(localState) | composer.changedInstance(store);
            Object rememberedValue9 = composer.rememberedValue();
            if (changed9 || rememberedValue9 == emptyValue) {
              rememberedValue9 = new StateCallback(localState, store, 5);
              composer.updateRememberedValue(rememberedValue9);
            }
            boolean changed10 = composer.changedInstance(localState) | composer.changedInstance(profileViewModel);
            Object rememberedValue10 = composer.rememberedValue();
            if (changed10 || rememberedValue10 == emptyValue) {
              // Both StateLambda objects also capture the view model and are rebuilt when it
              // changes, while the two CallbackLambda objects depend on the state holder alone.
              rememberedValue10 = new StateLambda(localState, profileViewModel, 0);
              composer.updateRememberedValue(rememberedValue10);
            }
            boolean changed11 = composer.changedInstance(localState);
            Object rememberedValue11 = composer.rememberedValue();
            if (changed11 || rememberedValue11 == emptyValue) {
              rememberedValue11 = new CallbackLambda(localState, 2);
              composer.updateRememberedValue(rememberedValue11);
            }
            boolean changed12 = composer.changedInstance(localState);
            Object rememberedValue12 = composer.rememberedValue();
            if (changed12 || rememberedValue12 == emptyValue) {
              rememberedValue12 = new CallbackLambda(localState, 3);
              composer.updateRememberedValue(rememberedValue12);
            }
            boolean changed13 = composer.changedInstance(localState) | composer.changedInstance(profileViewModel);
            Object rememberedValue13 = composer.rememberedValue();
            if (changed13 || rememberedValue13 == emptyValue) {
              rememberedValue13 = new StateLambda(localState, profileViewModel, 1);
              composer.updateRememberedValue(rememberedValue13);
            }
            // Passes the two no-argument adapters, then the nine one-argument callbacks in the
            // order they were remembered, then the view model and label.
            ProfileScreens.drawBirthdayPicker(function, null, function1, (Function1) rememberedValue5, (Function1) rememberedValue6, (Function1) rememberedValue7, (Function1) rememberedValue8, (Function1) rememberedValue9, (Function1) rememberedValue10, (Function1) rememberedValue11, (Function1) rememberedValue12, (Function1) rememberedValue13, profileViewModel, label, composer, 0);
          } else {
            // A skipped pass reads no remembered slots and leaves the earlier content in place.
            composer.skipToGroupEnd();
          }
          result = Unit.INSTANCE;
          return result;
        }
      case 1:
        {
          // Draws the state's items in a section, with a navigator adapter built with 27, a state
          // callback built with 0 and a two-argument action wrapper on the navigator.
          DefaultState defaultState = (DefaultState) arg0;
          Composer composer2 = (Composer) arg1;
          int flags2 = ((Integer) arg2).intValue();
          defaultState.getClass();
          if ((flags2 & 6) == 0) {
            flags2 |= ((flags2 & 8) == 0 ? composer2.changed(defaultState) : composer2.changedInstance(defaultState)) ? 4 : 2;
          }
          if (composer2.shouldExecute((flags2 & 19) != 18, flags2 & 1)) {
            String label2 = store.resolver.resolveLabel(defaultState);
            List items = state.items;
            boolean storeChanged = composer2.changedInstance(store);
            Object rememberedValue14 = composer2.rememberedValue();
            if (storeChanged || rememberedValue14 == emptyValue) {
              rememberedValue14 = new FunctionReferenceAdapter(store, 27);
              composer2.updateRememberedValue(rememberedValue14);
            }
            Function0 function = (Function0) (LambdaHolder) rememberedValue14;
            boolean stateChanged = composer2.changedInstance(state);
            Object rememberedValue15 = composer2.rememberedValue();
            if (stateChanged || rememberedValue15 == emptyValue) {
              rememberedValue15 = new CallbackLambda(state, 0);
              composer2.updateRememberedValue(rememberedValue15);
            }
            boolean storeChanged2 = composer2.changedInstance(store);
            Object rememberedValue16 = composer2.rememberedValue();
            if (storeChanged2 || rememberedValue16 == emptyValue) {
              rememberedValue16 = new ActionWrapper(store, 4);
              composer2.updateRememberedValue(rememberedValue16);
            }
            Section.drawSection(items, function, (Function1) rememberedValue15, (Function2) rememberedValue16, null, null, label2, composer2, 0);
          } else {
            composer2.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      case 2:
        {
          HeaderScope headerScope = (HeaderScope) arg0;
          Composer composer3 = (Composer) arg1;
          int flags3 = ((Integer) arg2).intValue();
          headerScope.getClass();
          // This branch uses the scope only for the null check and never asks the composer about
          // it; it skips only when flags & 17 is 16, that is 16 set and 1 clear.
          boolean stable2 = (flags3 & 17) != 16;
          if (composer3.shouldExecute(stable2, flags3 & 1)) {
            // Draws the state's section title with a state and navigator callback built with 6 and
            // a navigator adapter built with 28.
            String sectionTitle = state.sectionTitle;
            boolean changed17 = composer3.changedInstance(state) | composer3.changedInstance(store);
            Object rememberedValue17 = composer3.rememberedValue();
            if (changed17 || rememberedValue17 == emptyValue) {
              rememberedValue17 = new StateCallback(state, store, 6);
              composer3.updateRememberedValue(rememberedValue17);
            }
            Function1 function = (Function1) rememberedValue17;
            boolean storeChanged = composer3.changedInstance(store);
            Object rememberedValue18 = composer3.rememberedValue();
            if (storeChanged || rememberedValue18 == emptyValue) {
              rememberedValue18 = new FunctionReferenceAdapter(store, 28);
              composer3.updateRememberedValue(rememberedValue18);
            }
            AppHolder.drawSectionTitle(sectionTitle, function, (Function0) (LambdaHolder) rememberedValue18, null, null, composer3, 0);
          } else {
            composer3.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      case 3:
        {
          ListScope listScope = (ListScope) arg0;
          Composer composer4 = (Composer) arg1;
          int flags4 = ((Integer) arg2).intValue();
          listScope.getClass();
          // Same skip rule as case 2, for the same reason.
          boolean stable3 = (flags4 & 17) != 16;
          if (composer4.shouldExecute(stable3, flags4 & 1)) {
            // Draws the state's rows with a navigator adapter built with 29 and a state callback
            // built with 1.
            List rows = state.rows;
            boolean storeChanged = composer4.changedInstance(store);
            Object rememberedValue19 = composer4.rememberedValue();
            if (storeChanged || rememberedValue19 == emptyValue) {
              rememberedValue19 = new FunctionReferenceAdapter(store, 29);
              composer4.updateRememberedValue(rememberedValue19);
            }
            Function0 function = (Function0) (LambdaHolder) rememberedValue19;
            boolean stateChanged = composer4.changedInstance(state);
            Object rememberedValue20 = composer4.rememberedValue();
            if (stateChanged || rememberedValue20 == emptyValue) {
              rememberedValue20 = new CallbackLambda(state, 1);
              composer4.updateRememberedValue(rememberedValue20);
            }
            ListContent.drawItems(rows, function, (Function1) rememberedValue20, null, null, composer4, 0);
          } else {
            composer4.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      case 4:
        {
          RowScope rowScope = (RowScope) arg0;
          Composer composer5 = (Composer) arg1;
          int flags5 = ((Integer) arg2).intValue();
          rowScope.getClass();
          if ((flags5 & 6) == 0) {
            flags5 |= ((flags5 & 8) == 0 ? composer5.changed(rowScope) : composer5.changedInstance(rowScope)) ? 4 : 2;
          }
          if (composer5.shouldExecute((flags5 & 19) != 18, flags5 & 1)) {
            // Nickname input: label from the row scope, current nickname from state, a dispatching
            // lambda on the navigator and a one-argument state callback.
            String label3 = store.resolver.resolveLabel(rowScope);
            String nickname = state.nickname;
            boolean storeChanged = composer5.changedInstance(store);
            Object rememberedValue21 = composer5.rememberedValue();
            if (storeChanged || rememberedValue21 == emptyValue) {
              rememberedValue21 = new DispatchingLambda(store, 0);
              composer5.updateRememberedValue(rememberedValue21);
            }
            Function0 function = (Function0) (LambdaHolder) rememberedValue21;
            boolean changed22 = composer5.changedInstance(state) | composer5.changedInstance(store);
            Object rememberedValue22 = composer5.rememberedValue();
            if (changed22 || rememberedValue22 == emptyValue) {
              rememberedValue22 = new StateCallback(state, store, 0);
              composer5.updateRememberedValue(rememberedValue22);
            }
            NicknameInput.ShowNicknameInput(nickname, function, (Function1) rememberedValue22, null, label3, null, composer5, 0);
          } else {
            composer5.skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      // Every caseIndex outside 0 to 4 lands here, so the arguments must then be a BoxScope, a
      // Composer and an Integer.
      default:
        {
          BoxScope boxScope = (BoxScope) arg0;
          Composer composer6 = (Composer) arg1;
          int flags6 = ((Integer) arg2).intValue();
          boxScope.getClass();
          if ((flags6 & 6) == 0) {
            flags6 |= ((flags6 & 8) == 0 ? composer6.changed(boxScope) : composer6.changedInstance(boxScope)) ? 4 : 2;
          }
          if (composer6.shouldExecute((flags6 & 19) != 18, flags6 & 1)) {
            ViewModelStoreOwner owner2 = LocalStoreOwnerProvider.current(composer6);
            if (owner2 == null) {
              Logger2.log("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
              return result;
            }
            ViewModelFactory factory2 = AppHolder.factoryFor(owner2, composer6);
            CreationExtras extras2 = owner2 instanceof DefaultViewModelOwner
                ? ((DefaultViewModelOwner) owner2).getDefaultViewModelCreationExtras()
                : EmptyExtras.INSTANCE;
            // The settings view model is resolved through the same owner, factory and extras steps
            // as the profile view model in case 0.
            SettingsViewModel settingsViewModel = (SettingsViewModel) AppUtil.obtainViewModel(ClassRefKt.toKClass(SettingsViewModel.class), owner2, factory2, extras2, composer6);
            String effectKey = state.effectKey;
            // The recovery block is rebuilt when the view model or state changes, and runs through
            // rememberEffect keyed on state.effectKey.
            boolean changed23 = composer6.changedInstance(settingsViewModel) | composer6.changedInstance(state);
            Object rememberedValue23 = composer6.rememberedValue();
            if (changed23 || rememberedValue23 == emptyValue) {
              rememberedValue23 = new FetchRecoveryBlock(settingsViewModel, state, null, 3);
              composer6.updateRememberedValue(rememberedValue23);
            }
            AppUtils.rememberEffect(composer6, effectKey, (Function2) rememberedValue23);
            String label4 = store.resolver.resolveLabel(boxScope);
            boolean storeChanged = composer6.changedInstance(store);
            Object rememberedValue24 = composer6.rememberedValue();
            if (storeChanged || rememberedValue24 == emptyValue) {
              rememberedValue24 = new DispatchingLambda(store, 1);
              composer6.updateRememberedValue(rememberedValue24);
            }
            Function0 function = (Function0) (LambdaHolder) rememberedValue24;
            boolean changed25 = composer6.changedInstance(state) | composer6.changedInstance(store);
            Object rememberedValue25 = composer6.rememberedValue();
            if (changed25 || rememberedValue25 == emptyValue) {
              // MultiCaseLambda takes its case index first, unlike the other helpers built here.
              rememberedValue25 = new MultiCaseLambda(1, state, store);
              composer6.updateRememberedValue(rememberedValue25);
            }
            AppUtils.CountrySelector(function, (Function2) rememberedValue25, null, settingsViewModel, label4, composer6, 4096);
          } else {
            composer6.skipToGroupEnd();
          }
          result = Unit.INSTANCE;
          return result;
        }
    }
  }

  /**
   * Stores the same three fields as the first constructor with the parameters swapped; the
   * different order keeps the two signatures distinct, and equal inputs give equal objects.
   */
  public ComposableLambda2(StateHolder stateHolder, Navigator navigator, int index) {
    this.caseIndex = index;
    this.state = stateHolder;
    this.store = navigator;
  }
}
