/*
 * Composable lambdas with two arguments, chosen by caseId. Each takes a Composer and an Integer of
 * changed flags and returns Unit. Case 1 provides keyed navigation content for a captured
 * NavigationRouter. The default case renders a captured NavEntry. Case 2 builds the main
 * activity's root screen: it collects view-model flows as State, remembers a back stack per
 * navigation key inside a saveable NavigationRouter, wraps that router in a NavigationController,
 * redirects logged-out users, and hands everything to the themed MainScreenContent. Remembered
 * slots are read and written by position, so the order of these calls must stay the same from one
 * composition to the next.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.saveable.Saver;
import androidx.navigation3.runtime.NavEntry;
import androidx.navigation3.runtime.NavBackStack;

import com.zalriren.lito.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class ComposeLambda implements Function2 {
    /**
     * Each case casts this object to its own type (NavigationRouter, MainActivity or NavEntry), so
     * a caseId that does not match the captured object fails with ClassCastException.
     */
    public final Object captured;
    public final int caseId;

    public ComposeLambda(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 1:
                NavigationRouter navigationRouter = (NavigationRouter) this.captured;
                ((Integer) obj2).getClass();
                ComposeScreens.ProvideKeyedContent(navigationRouter, (Composer) obj, KeyUtils.changedFlags(9));
                return Unit.INSTANCE;
            case 2:
                MainActivity mainActivity = (MainActivity) this.captured;
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = 0;
                // When the two low bits of the flags equal 2, the first argument is false and the
                // composer may skip the body; flags 1 or 3 force it to run. A skipped call has to
                // finish with skipToGroupEnd.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Each view-model stream becomes a State read during composition, so a new
                    // emission recomposes this body. loginState holds a Flow rather than a value,
                    // and its current Flow is collected separately.
                    State uiState = CoroutineScopeProvider.collectState(mainActivity.getMainViewModel().uiState, null, composer, 0, 7);
                    Flow flow = (Flow) mainActivity.getMainViewModel().loginState.getValue();
                    State loginState = CoroutineScopeProvider.collectFlow(flow, composer);
                    State pairState = CoroutineScopeProvider.collectState(mainActivity.getMainViewModel().pairFlow, null, composer, 0, 7);
                    State latestState = CoroutineScopeProvider.collectState(mainActivity.getMainViewModel().latestFlow, null, composer, 0, 7);
                    LiveStateCoordinator mainViewModel = mainActivity.getMainViewModel();
                    boolean h = composer.changedInstance(mainViewModel);
                    Object navigateFunction = composer.rememberedValue();
                    Object configOptions = ComposeConstants.EMPTY;
                    // The canNavigate reference is rebuilt only when the view-model instance
                    // changes, or on first composition while the slot still holds the EMPTY
                    // sentinel.
                    if (h || navigateFunction == configOptions) {
                        navigateFunction = new DispatchingFunctionReference(1, 12, LiveStateCoordinator.class, mainViewModel, "canNavigate", "canNavigate(Lcom/lorvodor/core/navigation/RouteNavKey;)Z");
                        composer.updateRememberedValue(navigateFunction);
                    }
                    Function1 function1 = (Function1) ((KFunction) navigateFunction);
                    Object scopeValue = composer.rememberedValue();
                    // The scope is created once and bound to this composition, so its jobs are
                    // cancelled when the composition is left.
                    if (scopeValue == configOptions) {
                        scopeValue = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.updateRememberedValue(scopeValue);
                    }
                    CoroutineScope coroutineScope = (CoroutineScope) scopeValue;
                    // The canNavigate function is wrapped in a MutableState, and the controller
                    // reads it through a StateLambda below.
                    MutableState canNavigateState = SerializationHelper.rememberLatest(function1, composer);
                    Object repositoryValue = composer.rememberedValue();
                    if (repositoryValue == configOptions) {
                        repositoryValue = SplashNavKey.INSTANCE;
                        composer.updateRememberedValue(repositoryValue);
                    }
                    SplashNavKey repository = (SplashNavKey) repositoryValue;
                    // The keys are the tab keys, then MainNavKey, then the splash key.
                    // LinkedHashSet keeps this order, so the per-key back stacks are remembered in
                    // the same order on every pass.
                    LinkedHashSet keys = SetUtils.plus(NavTabs.tabs.keySet(), MainNavKey.INSTANCE);
                    SplashNavKey repositoryInstance = SplashNavKey.INSTANCE;
                    repository.getClass();
                    LinkedHashSet navKeys = SetUtils.plus(keys, repository);
                    // The root back stack starts with only the splash key.
                    NavBackStack rememberPagComposition = MediaUtils.rememberPagComposition(new RouteNavKey[]{repository}, composer);
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    // The replace group lets the number of stacks remembered in the loop change
                    // without shifting the slots that follow it.
                    composer.startReplaceGroup(355958612);
                    Iterator it = navKeys.iterator();
                    while (it.hasNext()) {
                        RouteNavKey mediaKind = (RouteNavKey) it.next();
                        linkedHashMap.put(mediaKind, MediaUtils.rememberPagComposition(new RouteNavKey[]{mediaKind}, composer));
                    }
                    composer.endReplaceGroup();
                    // The start key and the key set are the inputs to rememberSaved. The saver and
                    // the initializer both capture the same root stack and per-key map.
                    Object[] objArr = {repository, navKeys};
                    Object saveValue = composer.rememberedValue();
                    if (saveValue == configOptions) {
                        saveValue = new SaverLambda(4);
                        composer.updateRememberedValue(saveValue);
                    }
                    Function2 function2 = (Function2) saveValue;
                    // The restore function captures the start key, root stack and map, so it is
                    // rebuilt when any of them changes. The initializer below follows the same
                    // rule.
                    boolean restoreChanged = composer.changed(repository) | composer.changedInstance(rememberPagComposition) | composer.changedInstance(linkedHashMap);
                    Object restoreValue = composer.rememberedValue();
                    if (restoreChanged || restoreValue == configOptions) {
                        restoreValue = new RestoreLambda(repository, rememberPagComposition, linkedHashMap, 0);
                        composer.updateRememberedValue(restoreValue);
                    }
                    Saver listContent = ListContent.saverOf(function2, (Function1) restoreValue);
                    boolean initChanged = composer.changed(repository) | composer.changedInstance(rememberPagComposition) | composer.changedInstance(linkedHashMap);
                    Object initValue = composer.rememberedValue();
                    if (initChanged || initValue == configOptions) {
                        initValue = new DispatchingAction(repository, rememberPagComposition, linkedHashMap, 2);
                        composer.updateRememberedValue(initValue);
                    }
                    NavigationRouter navigationRouter2 = (NavigationRouter) SaveableUtils.rememberSaved(objArr, listContent, (Function0) initValue, composer, 0);
                    ComposeScreens.ProvideKeyedContent(navigationRouter2, composer, 8);
                    // A new controller is built whenever the router or the scope changes.
                    boolean controllerChanged = composer.changed(navigationRouter2) | composer.changed(coroutineScope);
                    Object controllerValue = composer.rememberedValue();
                    if (controllerChanged || controllerValue == configOptions) {
                        controllerValue = new NavigationController(navigationRouter2, coroutineScope, new StateLambda(canNavigateState, 1));
                        composer.updateRememberedValue(controllerValue);
                    }
                    NavigationController controller = (NavigationController) controllerValue;
                    RouteNavKey currentKey = controller.state.current();
                    RouteNavKey previousKey = controller.state.previous();
                    // Redirect only when the UI state says LoggedOut and the current key is
                    // neither an AuthRoute nor a legal destination. For example, a logged-out user
                    // on MainNavKey gives true, while one on an AuthRoute gives false. This is
                    // re-evaluated on every composition.
                    boolean redirected = ((AppUiState) uiState.getValue()).loginStatus == LoginState.LoggedOut && !(currentKey instanceof AuthRoute) && !LegalRoutes.INSTANCE.isLegalDestination(currentKey);
                    if (redirected) {
                        SaveableUtils.replaceDestination(currentKey, previousKey);
                    }
                    // The effect restarts when the flag, the current key, the previous key or the
                    // controller changes. The RedirectEffect object itself is rebuilt only when
                    // the flag or the controller changes.
                    Object[] objArr2 = {Boolean.valueOf(redirected), currentKey, previousKey, controller};
                    boolean effectChanged = composer.changed(redirected) | composer.changed(controller);
                    Object effectValue = composer.rememberedValue();
                    if (effectChanged || effectValue == configOptions) {
                        effectValue = new RedirectEffect(redirected, controller, null);
                        composer.updateRememberedValue(effectValue);
                    }
                    Effects.launchedEffectKeys(objArr2, (Function2) effectValue, composer);
                    // The theme mode is read from the same UI state. The content receives every
                    // collected state, plus the redirect flag, the current key and the controller.
                    AppThemeWrapper.Themed(((AppUiState) uiState.getValue()).themeMode, SaveableUtils.composableOf(1558524554, new MainScreenContent(mainActivity, loginState, redirected, currentKey, controller, uiState, pairState, latestState), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Any caseId other than 1 or 2 lands here and renders the entry's content with
                // zero flags unless skipping is allowed.
                NavEntry navEntry = (NavEntry) this.captured;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    navEntry.Content(composer2, 0);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * The second int selects the case; the first int is not stored.
     */
    public ComposeLambda(Object obj, int i, int i2) {
        this.caseId = i2;
        this.captured = obj;
    }
}
