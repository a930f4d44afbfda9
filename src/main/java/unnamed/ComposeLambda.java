package unnamed;

import com.zalriren.lito.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * One Function2 serving several composable bodies: caseId picks the body, and captured holds that
 * body's only argument, cast to the type the case expects.
 */
public final class ComposeLambda implements Function2 {
    public final Object captured;
    public final int caseId;

    public ComposeLambda(Object obj, int i) {
        this.caseId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                GlobalRechargeViewModel globalRechargeViewModel = (GlobalRechargeViewModel) this.captured;
                ((Integer) obj2).getClass();
                ComposeScreens.RenderViewModelContent(globalRechargeViewModel, (wg3) obj, KeyUtils.changedFlags(1));
                return Unit.INSTANCE;
            case 1:
                NavigationRouter navigationRouter = (NavigationRouter) this.captured;
                ((Integer) obj2).getClass();
                ComposeScreens.ProvideKeyedContent(navigationRouter, (wg3) obj, KeyUtils.changedFlags(9));
                return Unit.INSTANCE;
            case 2:
                MainActivity mainActivity = (MainActivity) this.captured;
                wg3 composer = (wg3) obj;
                int intValue = ((Integer) obj2).intValue();
                int i = MainActivity.UNSET_VALUE;
                // The low two bits of the incoming flags, through composer.X, decide whether this
                // body runs; otherwise only a0 is called.
                if (composer.X(intValue & 1, (intValue & 3) != 2)) {
                    k56 uiState = CoroutineScopeProvider.collectState(mainActivity.getMainViewModel().uiState, null, composer, 0, 7);
                    p63 flow = (p63) mainActivity.getMainViewModel().loginState.getValue();
                    k56 loginState = CoroutineScopeProvider.collectFlow(flow, composer);
                    k56 pairState = CoroutineScopeProvider.collectState(mainActivity.getMainViewModel().pairFlow, null, composer, 0, 7);
                    k56 latestState = CoroutineScopeProvider.collectState(mainActivity.getMainViewModel().latestFlow, null, composer, 0, 7);
                    LiveStateCoordinator mainViewModel = mainActivity.getMainViewModel();
                    boolean h = composer.h(mainViewModel);
                    Object navigateFunction = composer.S();
                    ConfigOptions configOptions = ComposeConstants.EMPTY;
                    // The canNavigate reference is rebuilt and stored with p0 when h reports a
                    // different view model or S yields the EMPTY marker; otherwise the earlier
                    // value is reused.
                    if (h || navigateFunction == configOptions) {
                        navigateFunction = new DispatchingFunctionReference(1, 12, LiveStateCoordinator.class, mainViewModel, "canNavigate", "canNavigate(Lcom/lorvodor/core/navigation/RouteNavKey;)Z");
                        composer.p0(navigateFunction);
                    }
                    Function1 function1 = (Function1) ((LambdaHolder) navigateFunction);
                    Object scopeValue = composer.S();
                    // The scope is built only when S yields EMPTY, so later compositions keep the
                    // first scope.
                    if (scopeValue == configOptions) {
                        scopeValue = AppUtils.createScope(EmptyCoroutineContext.INSTANCE, composer);
                        composer.p0(scopeValue);
                    }
                    lp1 coroutineScope = (lp1) scopeValue;
                    k56 canNavigateState = KeyUtils.rememberLatest(function1, composer);
                    Object repositoryValue = composer.S();
                    if (repositoryValue == configOptions) {
                        repositoryValue = Repository.INSTANCE;
                        composer.p0(repositoryValue);
                    }
                    Repository repository = (Repository) repositoryValue;
                    // Tab keys, then RootNavKey, then the repository; LinkedHashSet keeps this
                    // order, and the loop below follows it.
                    LinkedHashSet keys = SetUtils.plus(NavTabs.tabs.keySet(), RootNavKey.INSTANCE);
                    Repository repositoryInstance = Repository.INSTANCE;
                    repository.getClass();
                    LinkedHashSet navKeys = SetUtils.plus(keys, repository);
                    ContentMapper rememberPagComposition = MediaUtils.rememberPagComposition(new MediaKind[]{repository}, composer);
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    composer.g0(355958612);
                    // One entry per key, so the map cannot hold duplicates because navKeys is a
                    // set.
                    Iterator it = navKeys.iterator();
                    while (it.hasNext()) {
                        MediaKind mediaKind = (MediaKind) it.next();
                        linkedHashMap.put(mediaKind, MediaUtils.rememberPagComposition(new MediaKind[]{mediaKind}, composer));
                    }
                    composer.u();
                    Object[] objArr = {repository, navKeys};
                    Object saveValue = composer.S();
                    if (saveValue == configOptions) {
                        saveValue = new SaverLambda(4);
                        composer.p0(saveValue);
                    }
                    Function2 function2 = (Function2) saveValue;
                    // The non-short-circuit | makes every f and h call run each time; || would
                    // skip the later ones once one returns true.
                    boolean restoreChanged = composer.f(repository) | composer.h(rememberPagComposition) | composer.h(linkedHashMap);
                    Object restoreValue = composer.S();
                    if (restoreChanged || restoreValue == configOptions) {
                        restoreValue = new RestoreLambda(repository, rememberPagComposition, linkedHashMap, 0);
                        composer.p0(restoreValue);
                    }
                    LogTag listContent = ListContent.saverOf(function2, (Function1) restoreValue);
                    boolean initChanged = composer.f(repository) | composer.h(rememberPagComposition) | composer.h(linkedHashMap);
                    Object initValue = composer.S();
                    if (initChanged || initValue == configOptions) {
                        initValue = new DispatchingAction(repository, rememberPagComposition, linkedHashMap, 2);
                        composer.p0(initValue);
                    }
                    // The router is restored from or initialised with repository, the shared
                    // composition and the per-key map, with repository and navKeys passed as the
                    // inputs.
                    NavigationRouter navigationRouter2 = (NavigationRouter) SaveableUtils.rememberSaved(objArr, listContent, (Function0) initValue, composer, 0);
                    ComposeScreens.ProvideKeyedContent(navigationRouter2, composer, 8);
                    boolean controllerChanged = composer.f(navigationRouter2) | composer.f(coroutineScope);
                    Object controllerValue = composer.S();
                    if (controllerChanged || controllerValue == configOptions) {
                        // Rebuilt when the router or scope changes; canNavigate is reached through
                        // canNavigateState.
                        controllerValue = new NavigationController(navigationRouter2, coroutineScope, new StateLambda(canNavigateState, 1));
                        composer.p0(controllerValue);
                    }
                    NavigationController controller = (NavigationController) controllerValue;
                    MediaKind currentKey = controller.state.current();
                    MediaKind previousKey = controller.state.previous();
                    // Redirect only when logged out and the current key is neither an AuthRoute
                    // nor a legal destination; replaceDestination then runs during composition,
                    // before the effect.
                    boolean redirected = ((AppUiState) uiState.getValue()).loginStatus == LoginState.LoggedOut && !(currentKey instanceof AuthRoute) && !LegalRoutes.isLegalDestination(currentKey);
                    if (redirected) {
                        SaveableUtils.replaceDestination(currentKey, previousKey);
                    }
                    // Effect inputs. The effect lambda itself is rebuilt only when redirected or
                    // the controller changes.
                    Object[] objArr2 = {Boolean.valueOf(redirected), currentKey, previousKey, controller};
                    boolean effectChanged = composer.g(redirected) | composer.f(controller);
                    Object effectValue = composer.S();
                    if (effectChanged || effectValue == configOptions) {
                        effectValue = new RedirectEffect(redirected, controller, null);
                        composer.p0(effectValue);
                    }
                    AppUtils.rememberEffectArray(objArr2, (Function2) effectValue, composer);
                    AppThemeWrapper.Themed(((AppUiState) uiState.getValue()).themeMode, SaveableUtils.composableOf(1558524554, new MainScreenContent(mainActivity, loginState, redirected, currentKey, controller, uiState, pairState, latestState), composer), composer, 48);
                } else {
                    composer.a0();
                }
                return Unit.INSTANCE;
            default:
                // The default case calls a on the captured o76, behind the same flag check as case
                // 2.
                o76 navEntry = (o76) this.captured;
                wg3 composer2 = (wg3) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.X(intValue2 & 1, (intValue2 & 3) != 2)) {
                    navEntry.a(0, composer2);
                } else {
                    composer2.a0();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Here caseId comes from the third argument, not the second.
     */
    public ComposeLambda(Object obj, int i, int i2) {
        this.caseId = i2;
        this.captured = obj;
    }
}
