/*
 * Compose three-argument lambda that renders one of four screens chosen by switchId: a gift tab
 * panel, the home content, the login screen, or an effect that logs events for a media kind. Each
 * invoke gets a typed input, the Composer and the changed-flags int, asks shouldExecute whether
 * the group can be skipped, and otherwise builds the callbacks for that screen. Each callback is
 * cached in the composition through rememberedValue and recreated only when a value it captures
 * reports a change or the slot is still empty. The captured object and the ActionCallback are
 * fixed at construction and cast separately in each case.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StateScreenLambda implements TriFunction {
    /**
     * Chooses the case in invoke: 0 for the gift tab, 1 for home, 2 for login, and any other value
     * for the event effect.
     */
    public final int switchId;
    /**
     * Per-case value: a ScreenStateHolder for 0, a HomeViewModel or null for 1, a Function1 or
     * null for 2, and otherwise a Function0 that supplies the MediaKind.
     */
    public final Object captured;
    /**
     * Shared by all cases as the source of screen names and navigation callbacks.
     */
    public final ActionCallback state;

    public StateScreenLambda(AccessibilityActionType capturedValue, ActionCallback navigator, int id) {
        this.switchId = id;
        this.captured = capturedValue;
        this.state = navigator;
    }

    /**
     * Same as the first constructor, with the parameters in a different order and the captured
     * value typed as Object.
     */
    public StateScreenLambda(ActionCallback navigator, Object capturedValue, int id) {
        this.switchId = id;
        this.state = navigator;
        this.captured = capturedValue;
    }

    @Override
    public final Object invoke(Object input, Object composerArg, Object changedArg) {
        int switchId = this.switchId;
        Unit unit = null;
        ActionCallback navigator = this.state;
        // Added to the changed flags when the input is judged unchanged, versus 4 when it changed.
        int stableBits = 2;
        // Sentinel that rememberedValue returns for a slot that was never written; each cache
        // check compares against it.
        Object empty = ComposeConstants.EMPTY;
        Object captured = this.captured;
        boolean falseFlag = false;
        switch (switchId) {
            case 0: {
                ScreenStateHolder holder = (ScreenStateHolder) captured;
                GiftTabState tabState = (GiftTabState) input;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                // Calling getClass makes a null input throw at once.
                tabState.getClass();
                String tabKey = tabState.key;
                // If the low bits do not yet say whether tabState changed, asks the composer (by
                // equality, or by identity when bit 8 is set) and records 4 for changed or 2 for
                // unchanged.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= ((changedFlags & 8) == 0 ? composer.changed(tabState) : composer.changedInstance(tabState)) ? 4 : stableBits;
                }
                // The body runs unless the masked bits equal 18. Example: flags 0x12 allow the
                // skip, while 0x14 (input changed) forces the body to run.
                if (composer.shouldExecute((changedFlags & 0x13) != 18, changedFlags & 1)) {
                    // The saved visibility flag is keyed on the tab key; its Provider2 factory
                    // captures nothing, so it is remembered once without a change check.
                    Object[] keys = {tabKey};
                    Object keyProvider = composer.rememberedValue();
                    if (keyProvider == empty) {
                        keyProvider = new Provider2(0);
                        composer.updateRememberedValue(keyProvider);
                    }
                    MutableState visibleState = (MutableState) SaveableUtils.rememberSaveable(keys, (Function0) keyProvider, composer, 48);
                    List items = tabState.items;
                    GiftConfig config = tabState.config;
                    boolean navChanged = composer.changedInstance(navigator);
                    int flagsMasked = changedFlags & 0xe;
                    // The first action is rebuilt when the navigator instance changes or tabState
                    // is flagged changed: masked bits equal 4, or bit 8 is set and the instance
                    // differs.
                    boolean dispatchChanged = navChanged | (flagsMasked == 4 || (changedFlags & 8) != 0 && composer.changedInstance(tabState));
                    Object firstAction = composer.rememberedValue();
                    if (dispatchChanged || firstAction == empty) {
                        firstAction = new DispatchTask(3, navigator, tabState);
                        composer.updateRememberedValue(firstAction);
                    }
                    Function0 onFirstAction = (Function0) firstAction;
                    // The second action also captures visibleState and holder, so a change to
                    // either one rebuilds it.
                    boolean actionChanged = composer.changed(visibleState) | composer.changed(holder) | (flagsMasked == 4 || (changedFlags & 8) != 0 && composer.changedInstance(tabState));
                    Object secondAction = composer.rememberedValue();
                    if (actionChanged || secondAction == empty) {
                        secondAction = new DispatchAction2(holder, tabState, visibleState, 13);
                        composer.updateRememberedValue(secondAction);
                    }
                    Function0 onSecondAction = (Function0) secondAction;
                    boolean callbackChanged = composer.changed(holder) | (flagsMasked == 4 || (changedFlags & 8) != 0 && composer.changedInstance(tabState));
                    Object tabCallback = composer.rememberedValue();
                    if (callbackChanged || tabCallback == empty) {
                        tabCallback = new TabCallback(holder, tabState, 0);
                        composer.updateRememberedValue(tabCallback);
                    }
                    // Remembered slots are matched by call order, so adding, removing or
                    // reordering any rememberedValue call here shifts every slot after it.
                    GiftPanelComposables.GiftPanel(items, config, onFirstAction, onSecondAction, (Function1) tabCallback, null, tabState.extras, composer, 0);
                    // Ends in the same tabState-changed test as above; the ternary does not change
                    // the result.
                    boolean toggleChanged = composer.changed(holder) | (flagsMasked == 4 || (changedFlags & 8) != 0 && composer.changedInstance(tabState) ? true : falseFlag);
                    Object toggleCallback = composer.rememberedValue();
                    if (toggleChanged || toggleCallback == empty) {
                        toggleCallback = new TabCallback(holder, tabState, 1);
                        composer.updateRememberedValue(toggleCallback);
                    }
                    AppUtils.rememberCallback2(tabKey, holder, (Function1) toggleCallback, composer);
                    // While visibleState is true, shows a dialog whose callback is StateAccessor
                    // case 13, which sets visibleState back to false.
                    if (((Boolean) visibleState.getValue()).booleanValue()) {
                        // Each branch opens a replace group with its own key, so flipping
                        // visibility swaps a whole group instead of misaligning the slots.
                        composer.startReplaceGroup(496448190);
                        boolean visibleChanged = composer.changed(visibleState);
                        Object visibilityCallback = composer.rememberedValue();
                        if (visibleChanged || visibilityCallback == empty) {
                            visibilityCallback = new StateAccessor(visibleState, 13);
                            composer.updateRememberedValue(visibilityCallback);
                        }
                        Globals.showDialog((Function0) visibilityCallback, null, null, null, composer, 0, 14);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(496526992);
                        composer.endReplaceGroup();
                    }
                } else {
                    // Inputs are unchanged, so the group's previous output is kept.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                HomeViewModel viewModel = (HomeViewModel) captured;
                MediaKindUnknown mediaKind = (MediaKindUnknown) input;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                mediaKind.getClass();
                // Here the skip test uses mask 0x11 against 16, because this lambda's input is
                // only checked for presence.
                if (composer.shouldExecute((changedFlags & 0x11) != 16, changedFlags & 1)) {
                    String label = navigator.names.nameOf(MediaKindUnknown.INSTANCE);
                    // With no view model passed in, one is resolved from the local store owner;
                    // the else branch opens an empty group so both paths close one group at the
                    // same point.
                    if (viewModel == null) {
                        composer.startReplaceGroup(-195566750);
                        StoreOwner owner = LocalStoreOwnerProvider.current(composer);
                        // Without a store owner it logs, closes the open group and returns null
                        // instead of Unit.
                        if (owner == null) {
                            Logger2.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                            composer.endReplaceGroup();
                            return unit;
                        }
                        CreationKey factory = ViewModelHelpers.defaultFactory(owner, composer);
                        // Uses the owner's default creation extras when it provides them,
                        // otherwise empty extras.
                        CreationExtras extras = owner instanceof DefaultViewModelOwner ? ((DefaultViewModelOwner) owner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
                        viewModel = (HomeViewModel) AppUtil.getViewModel(ClassRefs.kotlinClass(HomeViewModel.class), owner, factory, extras, composer);
                    } else {
                        composer.startReplaceGroup(-195567153);
                    }
                    composer.endReplaceGroup();
                    Modifier modifier = SizeKt.fillMaxSize(ComposeScope.DEFAULT);
                    // The three callbacks below each capture only the navigator, so each is
                    // rebuilt only when the navigator instance changes.
                    boolean navChanged = composer.changedInstance(navigator);
                    Object navigateValue = composer.rememberedValue();
                    if (navChanged || navigateValue == empty) {
                        navigateValue = new NavigatorLambda(navigator, 1);
                        composer.updateRememberedValue(navigateValue);
                    }
                    Function1 onNavigate = (Function1) navigateValue;
                    boolean navChanged1 = composer.changedInstance(navigator);
                    Object actionValue = composer.rememberedValue();
                    if (navChanged1 || actionValue == empty) {
                        actionValue = new ActionWrapper(navigator, 0);
                        composer.updateRememberedValue(actionValue);
                    }
                    Function2 onAction = (Function2) actionValue;
                    boolean navChanged2 = composer.changedInstance(navigator);
                    Object navValue = composer.rememberedValue();
                    if (navChanged2 || navValue == empty) {
                        navValue = new NavigationActions(navigator, 2);
                        composer.updateRememberedValue(navValue);
                    }
                    LengthUtils.Content(onNavigate, onAction, modifier, viewModel, label, (Function0) navValue, composer, 4480);
                } else {
                    composer.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            }
            case 2: {
                Function1 onSuccess = (Function1) captured;
                MediaKindEmpty kind = (MediaKindEmpty) input;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                kind.getClass();
                if (composer.shouldExecute((changedFlags & 0x11) != 16 ? true : falseFlag, changedFlags & 1)) {
                    StoreOwner owner = LocalStoreOwnerProvider.current(composer);
                    // Without a store owner it logs and returns null; no replace group is open yet
                    // at this point.
                    if (owner == null) {
                        Logger2.error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                        return unit;
                    }
                    CreationKey factory = ViewModelHelpers.defaultFactory(owner, composer);
                    CreationExtras extras = owner instanceof DefaultViewModelOwner ? ((DefaultViewModelOwner) owner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
                    SignInViewModel viewModel = (SignInViewModel) AppUtil.getViewModel(ClassRefs.kotlinClass(SignInViewModel.class), owner, factory, extras, composer);
                    // onSuccess is optional; when it is present, a callback combining it with the
                    // view model is remembered against both and passed to rememberCallback2.
                    if (onSuccess != null) {
                        composer.startReplaceGroup(30159548);
                        boolean callbackChanged = composer.changed(onSuccess) | composer.changedInstance(viewModel);
                        Object callbackValue = composer.rememberedValue();
                        if (callbackChanged || callbackValue == empty) {
                            callbackValue = new SwitchLambda3(15, onSuccess, viewModel);
                            composer.updateRememberedValue(callbackValue);
                        }
                        AppUtils.rememberCallback2(viewModel, onSuccess, (Function1) callbackValue, composer);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(30354631);
                        composer.endReplaceGroup();
                    }
                    String label = navigator.names.nameOf(MediaKindEmpty.INSTANCE);
                    boolean navChanged = composer.changedInstance(navigator);
                    Object contentValue = composer.rememberedValue();
                    if (navChanged || contentValue == empty) {
                        // The content and the three actions below each capture only the navigator;
                        // the NavigationActions differ only in case numbers 4, 5 and 6.
                        contentValue = new LambdaDispatcher4(navigator, 4);
                        composer.updateRememberedValue(contentValue);
                    }
                    ComposableContent content = (ComposableContent) contentValue;
                    boolean navChanged1 = composer.changedInstance(navigator);
                    Object primaryValue = composer.rememberedValue();
                    if (navChanged1 || primaryValue == empty) {
                        primaryValue = new NavigationActions(navigator, 4);
                        composer.updateRememberedValue(primaryValue);
                    }
                    Function0 onPrimary = (Function0) primaryValue;
                    boolean navChanged2 = composer.changedInstance(navigator);
                    Object secondaryValue = composer.rememberedValue();
                    if (navChanged2 || secondaryValue == empty) {
                        secondaryValue = new NavigationActions(navigator, 5);
                        composer.updateRememberedValue(secondaryValue);
                    }
                    Function0 onSecondary = (Function0) secondaryValue;
                    boolean navChanged3 = composer.changedInstance(navigator);
                    Object tertiaryValue = composer.rememberedValue();
                    if (navChanged3 || tertiaryValue == empty) {
                        tertiaryValue = new NavigationActions(navigator, 6);
                        composer.updateRememberedValue(tertiaryValue);
                    }
                    LoginScreenKt.LoginScreen(content, onPrimary, onSecondary, (Function0) tertiaryValue, null, viewModel, label, composer, 262144);
                } else {
                    composer.skipToGroupEnd();
                }
                unit = Unit.INSTANCE;
                return unit;
            }
            default: {
                Function0 provider = (Function0) captured;
                Repository repository = (Repository) input;
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                repository.getClass();
                if (composer.shouldExecute((changedFlags & 0x11) != 16 ? true : falseFlag, changedFlags & 1)) {
                    // The enabled flag starts false and is remembered once, with no key.
                    Object enabledValue = composer.rememberedValue();
                    if (enabledValue == empty) {
                        enabledValue = KeyUtils.mutableStateOf(Boolean.FALSE);
                        composer.updateRememberedValue(enabledValue);
                    }
                    MutableState enabled = (MutableState) enabledValue;
                    // The provider runs on every recomposition to get the current kind, which then
                    // keys the event logger.
                    MediaKind kind = (MediaKind) provider.invoke();
                    Object toggleValue = composer.rememberedValue();
                    if (toggleValue == empty) {
                        // The toggle captures only the remembered flag, so it is created once and
                        // never rebuilt.
                        toggleValue = new ToggleAction(enabled, 1);
                        composer.updateRememberedValue(toggleValue);
                    }
                    LoadingOverlay.show(390, 2, composer, null, (Function0) toggleValue);
                    Boolean isEnabled = (Boolean) enabled.getValue();
                    // Unboxing makes a null flag throw here.
                    isEnabled.booleanValue();
                    boolean kindChanged = composer.changedInstance(kind);
                    ActionCallback current = this.state;
                    // The event logger is rebuilt when either the kind or the callback instance
                    // changes.
                    boolean eventChanged = composer.changedInstance(current) | kindChanged;
                    Object eventValue = composer.rememberedValue();
                    if (eventChanged || eventValue == empty) {
                        AppsFlyerEventLogger created = new AppsFlyerEventLogger(kind, current, enabled, null, 4);
                        composer.updateRememberedValue(created);
                        eventValue = created;
                    }
                    Function2 onEvent = (Function2) eventValue;
                    MediaKindCompanion companion = MediaKind.Companion;
                    // The callback, the flag, the kind and the logger all go to rememberEffect3
                    // together.
                    AppUtils.rememberEffect3(current, isEnabled, kind, onEvent, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
