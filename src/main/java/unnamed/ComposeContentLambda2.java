/*
 * Holds several Compose content bodies behind one TriFunction. A constructor stores up to four
 * captured values and a variant number. invoke switches on that number, casts the captured values
 * to the types that body needs, and composes the body with the given scope, composer and flag
 * word. The bodies cover a deactivation intro with a countdown-gated confirm button, a lazy layout
 * with optional prefetching, a blocked-users list, a labelled item, a retry screen, an empty state
 * for following, followers and friends tabs, a text-field cursor modifier, a sized sheet box and a
 * labelled input field. Each body keeps its composer group and node calls paired, and wraps
 * conditional remembered reads in keyed replace groups so slots line up across recompositions.
 */
package unnamed;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;

import android.app.Activity;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Composable content lambdas sharing one class; {@link #variant} selects which body runs.
 */
public final class ComposeContentLambda2 implements TriFunction {
    /**
     * Chooses the body that invoke runs. The typed constructors fix it at 8, 6 or 3, and the
     * others take it as an argument. Any value without its own case falls to the default
     * labelled-field body.
     */
    public final int variant;
    /**
     * The captured values are stored as Object, and each case casts them to its own types. A
     * variant paired with values of other types therefore fails with ClassCastException when
     * invoke runs. Which captured value lands in which field differs per constructor.
     */
    public final Object first;
    public final Object fourth;
    public final Object second;
    public final Object third;

    /**
     * Builds the sheet body, variant 8: onBack, the layout-state holder, the inner content block
     * and the host state, placed in the slots case 8 reads.
     */
    public ComposeContentLambda2(Function0 second, ObservableValue first, ComposableBlock third, HostState fourth) {
        variant = 8;
        this.second = second;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Runs the body for this variant and returns Unit. The cursor body instead returns a Modifier,
     * and the empty-state body may return null on a tab ordinal it does not map.
     */
    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object flagsArg) {
        // These values are hoisted for all cases. modifier is the base modifier used by the
        // empty-state and sheet bodies, and it is also the cursor body's return value.
        // unchangedBits and enabled are only read by the default body.
        int variant = this.variant;
        float weight = 1.0F;
        Modifier modifier = ModifierRoot.INSTANCE;
        // rememberedValue returns this sentinel for a slot never written. Every remember step
        // below compares against it to decide whether to build and store a new value.
        LayoutAlignment emptyValue = ComposerSentinels.EMPTY;
        int unchangedBits = 2;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        boolean enabled = true;
        switch (variant) {
            case 0:
                {
                    // Deactivation intro screen: scrollable intro column and a row of two buttons.
                    ObservableValue uiState = (ObservableValue) first;
                    Function0 onConfirm = (Function0) second;
                    Function0 onCancel = (Function0) third;
                    // This countdown gates the confirm button: its label and its third argument
                    // both depend on whether it reads zero.
                    IntValueState countdown = (IntValueState) fourth;
                    Modifier contentModifier = (Modifier) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) flagsArg;
                    // Throws NullPointerException if the scope modifier is null, before anything
                    // is composed.
                    contentModifier.getClass();
                    // If the caller left bits 1–2 for the scope parameter empty, the composer is
                    // asked instead: 4 marks the parameter changed and 2 marks it the same.
                    // Example: flags 0 with an unchanged modifier become 2.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(contentModifier) ? 4 : 2;
                    }
                    // The first argument is false only when the masked flags equal 18, that is,
                    // bit 4 set, the parameter bits reading 2 and bit 0 clear. With flags 2 the
                    // mask gives 2, so the body runs. When it is false, the composer may skip to
                    // the end of the group.
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // The outer column fills all space and stacks its children from the top,
                        // aligned to the start edge.
                        Modifier rootModifier = contentModifier.then(SizeModifiers.FILL_MAX_SIZE);
                        VerticalArrangement top = Arrangements.TOP;
                        ThemeColorDefaults columnPolicy = DefaultsAction.columnPolicy(top, LayoutAlignment.START, composer, 0);
                        // The composite key is folded from long to int for the node's hash slot.
                        int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = UtilityHelpers2.composedModifier(composer, rootModifier);
                        UiNodeApi.COMPANION.getClass();
                        Function0 constructor = ComposeUiNodeCompanion.CONSTRUCTOR;
                        // A new node is created only while the composer is inserting; otherwise
                        // the existing node is reused. The measure policy, locals, hash and
                        // modifier are then written into it. Each startReusableNode here is closed
                        // by a matching endNode further down, in nesting order.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNodeCompanion.SET_MEASURE_POLICY;
                        UtilityHelpers.set(composer, columnPolicy, setMeasurePolicy);
                        Function2 setLocalMap = ComposeUiNodeCompanion.SET_LOCAL_MAP;
                        UtilityHelpers.set(composer, localMap, setLocalMap);
                        Integer boxedHash = hash;
                        Function2 setHash = ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH;
                        UtilityHelpers.set(composer, boxedHash, setHash);
                        Function1 applyHash = ComposeUiNodeCompanion.APPLY_COMPOSITE_KEY_HASH;
                        UtilityHelpers.applyHash(composer, applyHash);
                        Function2 setModifier = ComposeUiNodeCompanion.SET_MODIFIER;
                        UtilityHelpers.set(composer, materialized, setModifier);
                        // The inner column takes weight 1 of the outer height and the full width,
                        // scrolls vertically with a remembered scroll state, and gets 15 of
                        // horizontal padding. The button row composed after it therefore sits
                        // outside the scrolling area.
                        Modifier scrollModifier = LengthUtils.paddingHorizontal(ScrollModifiers.verticalScroll(SizeModifiers.fillMaxWidth(new WeightModifier(1.0F, true), 1.0F), ScrollModifiers.rememberScrollState(composer), false, 14), 15.0F, 0.0F, 2);
                        // The intro children, meaning header, text and item list, are centred
                        // horizontally inside the scrolling column.
                        ThemeColorDefaults introPolicy = DefaultsAction.columnPolicy(top, LayoutAlignment.CENTER_HORIZONTALLY, composer, 48);
                        int introHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap introLocals = composer.getCurrentCompositionLocalMap();
                        Modifier introMaterialized = UtilityHelpers2.composedModifier(composer, scrollModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        UtilityHelpers.set(composer, introPolicy, setMeasurePolicy);
                        UtilityHelpers.set(composer, introLocals, setLocalMap);
                        // Performs the same hash set-and-apply steps as the outer node, done
                        // through one helper.
                        HashAndFormat.updateCompositeHash(introHash, composer, setHash, composer, applyHash);
                        UtilityHelpers.set(composer, introMaterialized, setModifier);
                        IntroHeader.Content(0, composer);
                        String introText = StringResources.stringResource(R.string.deactivate_intro_text2, composer);
                        Modifier baseModifier = ModifierRoot.INSTANCE;
                        Modifier introTextModifier = LengthUtils.paddingSides(baseModifier, 0.0F, 16.0F, 0.0F, 0.0F, 13);
                        long accentColor = AppColors.PRIMARY;
                        TextComposables.Text(introText, introTextModifier, accentColor, LengthUtils.sp(15), FontWeights.EMPHASIZED, 0L, null, new TextAlignCenter(3), 0L, 0, false, 0, 0, null, composer, 1597488,
                                0, 261032);
                        // The list items come from the state holder's current value, read while
                        // composing this body.
                        ListContent.Items(((BlockListUiState) uiState.getValue()).items, LengthUtils.paddingSides(baseModifier, 0.0F, 16.0F, 0.0F, 0.0F, 13), composer, 48);
                        // Closes the scrolling column, so the row that follows becomes the outer
                        // column's second child.
                        composer.endNode();
                        // The button row has full width and is padded with 17, 16, 17 and 30. Its
                        // two buttons are spaced 7 apart and centred vertically.
                        Modifier rowModifier = LengthUtils.padding(SizeModifiers.fillMaxWidth(baseModifier, 1.0F), 17.0F, 16.0F, 17.0F, 30.0F);
                        HorizontalPlacement placement = new HorizontalPlacement(26);
                        RowPolicy rowPolicy = RowPolicies.rowPolicy(new SpacedArrangement(7.0F, true, placement), LayoutAlignment.CENTER_VERTICALLY, composer, 6);
                        int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                        Modifier rowMaterialized = UtilityHelpers2.composedModifier(composer, rowModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        UtilityHelpers.set(composer, rowPolicy, setMeasurePolicy);
                        UtilityHelpers.set(composer, rowLocals, setLocalMap);
                        HashAndFormat.updateCompositeHash(rowHash, composer, setHash, composer, applyHash);
                        UtilityHelpers.set(composer, rowMaterialized, setModifier);
                        String confirmText;
                        // At zero the plain confirm text is used; above zero the formatted text
                        // shows the remaining count. Example: countdown 3 gives button1 formatted
                        // with "3". The two branches sit in groups with different keys, so the
                        // composer can tell them apart when the count reaches zero.
                        if (countdown.intValue() == 0) {
                            confirmText = GroupedResources.stringInGroup(composer, 708120315, R.string.deactivate_intro_button3, composer, false);
                        } else {
                            composer.startReplaceGroup(708123385);
                            confirmText = StringResources.formattedStringResource(R.string.deactivate_intro_button1, new Object[]{String.valueOf(countdown.intValue())}, composer);
                            composer.endReplaceGroup();
                        }
                        // This is true only once the countdown reads zero, the same test that
                        // chose the label above, and it is passed as the confirm button's third
                        // argument.
                        boolean confirmEnabled = countdown.intValue() == 0;
                        if (!(1.0F > 0.0)) {
                            InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        float confirmWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F;
                        // The confirm button takes weight 1 in the row and 41 as its lower height
                        // bound. The cancel button below gets the same weight and bound, so the
                        // two share the row equally.
                        UiElements.ActionButton(confirmText, SizeModifiers.heightIn(new WeightModifier(confirmWeight, true), 41.0F, 0.0F, 2), confirmEnabled, accentColor, onConfirm, composer, 0, 0);
                        String cancelText = StringResources.stringResource(R.string.deactivate_intro_button2, composer);
                        if (!(1.0F > 0.0)) {
                            InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero");
                        }
                        float cancelWeight = 1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : weight;
                        // The cancel button always uses its fixed label and invokes onCancel when
                        // pressed.
                        UiElements.ActionButton(cancelText, SizeModifiers.heightIn(new WeightModifier(cancelWeight, true), 41.0F, 0.0F, 2), false, 0L, onCancel, composer, 0, 12);
                        // Closes the row and then the outer column, in the reverse of the order
                        // they were opened.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        // On a skip, the composer keeps what this body emitted last time.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Lazy layout body: remembers the item factory and subcompose state, wires prefetching.
                    PrefetchState prefetchState = (PrefetchState) first;
                    // This value is reassigned below when prefetching adds its own modifier.
                    Modifier layoutModifier = (Modifier) second;
                    ItemProviderSource itemProvider = (ItemProviderSource) third;
                    MutableStateHolder providerState = (MutableStateHolder) fourth;
                    // Here the scope argument is the saveable state holder that the item factory
                    // keeps.
                    SaveableHolder saveableHolder = (SaveableHolder) scopeArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // The first remembered slot holds the item content factory. It is built once,
                    // with a state lambda over providerState, and kept for this composition
                    // position.
                    Object factoryValue = composer.rememberedValue();
                    if (factoryValue == emptyValue) {
                        StateLambda providerLambda = new StateLambda(providerState, 18);
                        factoryValue = new ItemContentFactory(saveableHolder, providerLambda);
                        composer.updateRememberedValue(factoryValue);
                    }
                    ItemContentFactory factory = (ItemContentFactory) factoryValue;
                    // The second remembered slot holds the subcompose state. Its reuse policy
                    // points at the factory and starts with a fresh slot set, and it too is built
                    // only once.
                    Object subcomposeValue = composer.rememberedValue();
                    if (subcomposeValue == emptyValue) {
                        SlotReusePolicy policy = new SlotReusePolicy();
                        policy.factory = factory;
                        SlotSet emptySlots = SlotSets.EMPTY;
                        policy.slots = new SlotSet();
                        subcomposeValue = new SubcomposeState(policy);
                        composer.updateRememberedValue(subcomposeValue);
                    }
                    SubcomposeState subcomposeState = (SubcomposeState) subcomposeValue;
                    // The prefetch wiring sits in a replace group, and the no-prefetch path opens
                    // an empty group with a different key. The slots read inside therefore keep
                    // their positions when prefetchState switches between null and non-null.
                    if (prefetchState != null) {
                        composer.startReplaceGroup(1743490539);
                        composer.startReplaceGroup(887527095);
                        LocalsConfiguration scheduler = PrefetchSchedulers.DEFAULT;
                        // A non-null default scheduler is used as is; otherwise one is obtained
                        // from the current Android view.
                        if (scheduler != null) {
                            composer.startReplaceGroup(1345554384);
                        } else {
                            composer.startReplaceGroup(1345603457);
                            View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                            boolean viewChanged = composer.changed(view);
                            Object schedulerValue = composer.rememberedValue();
                            // The scheduler is resolved again when the view changes, and on first
                            // composition. The tag lookup lets every layout in the same view reuse
                            // one scheduler object.
                            if (viewChanged || schedulerValue == emptyValue) {
                                // Reuse the scheduler cached on the view, creating it on first use.
                                Object tag = view.getTag(R.id.compose_prefetch_scheduler);
                                if (tag instanceof LocalsConfiguration) {
                                    schedulerValue = (LocalsConfiguration) tag;
                                } else {
                                    schedulerValue = null;
                                }
                                // If the tag is absent or holds another type, a new view-bound
                                // scheduler is made and stored under the tag.
                                if (schedulerValue == null) {
                                    schedulerValue = new ViewLocalsConfiguration(view);
                                    view.setTag(R.id.compose_prefetch_scheduler, schedulerValue);
                                }
                                composer.updateRememberedValue(schedulerValue);
                            }
                            scheduler = (LocalsConfiguration) schedulerValue;
                        }
                        composer.endReplaceGroup();
                        composer.endReplaceGroup();
                        // These are the four keys of the disposable effect. The effect lambda is
                        // rebuilt when any key changes, compared by equality for prefetchState and
                        // by instance for the rest. A new key set restarts the effect.
                        Object[] keys = {prefetchState, factory, subcomposeState, scheduler};
                        // Uses | rather than || so every changed call runs. Each call reads and
                        // records its own slot, and skipping some would shift the slots read after
                        // it.
                        boolean keysChanged = composer.changed(prefetchState) | composer.changedInstance(factory) | composer.changedInstance(subcomposeState) | composer.changedInstance(scheduler);
                        Object effectValue = composer.rememberedValue();
                        if (keysChanged || effectValue == emptyValue) {
                            PrefetchEffectLambda effect = new PrefetchEffectLambda(prefetchState, factory, subcomposeState, scheduler, 11);
                            composer.updateRememberedValue(effect);
                            effectValue = effect;
                        }
                        EffectHandlers.disposableEffect(keys, (Function1) effectValue, composer);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1744076749);
                        composer.endReplaceGroup();
                    }
                    int layoutId = LazyLayoutIds.ID;
                    // The prefetch modifier is chained after the caller's modifier only while
                    // prefetching is on.
                    if (prefetchState != null) {
                        Modifier prefetchModifier = layoutModifier.then(new PrefetchModifier(prefetchState));
                        if (prefetchModifier != null) {
                            layoutModifier = prefetchModifier;
                        }
                    }
                    // The measure lambda pairs factory and itemProvider and is rebuilt when either
                    // of them changes.
                    boolean measureChanged = composer.changed(factory) | composer.changed(itemProvider);
                    Object measureValue = composer.rememberedValue();
                    if (measureChanged || measureValue == emptyValue) {
                        measureValue = new PairLambda(24, factory, itemProvider);
                        composer.updateRememberedValue(measureValue);
                    }
                    // Hands the remembered subcompose state, the final modifier and the measure
                    // lambda to the subcompose layout.
                    SubcomposeLayouts.Layout(subcomposeState, layoutModifier, (Function2) measureValue, composer, 8);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Blocked users list.
                    BlockedUsersViewModel viewModel = (BlockedUsersViewModel) second;
                    AppNavigator navigator = (AppNavigator) third;
                    Function1 onUserClick = (Function1) fourth;
                    ObservableValue uiState = (ObservableValue) first;
                    Modifier contentModifier = (Modifier) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) flagsArg;
                    contentModifier.getClass();
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(contentModifier) ? 4 : 2;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // Each field is read from the state holder's current value.
                        List users = ((BlockedUsersUiState) uiState.getValue()).users;
                        boolean loading = ((BlockedUsersUiState) uiState.getValue()).loading;
                        boolean refreshing = ((BlockedUsersUiState) uiState.getValue()).refreshing;
                        boolean loadingMore = ((BlockedUsersUiState) uiState.getValue()).loadingMore;
                        boolean hasMore = ((BlockedUsersUiState) uiState.getValue()).hasMore;
                        String error = ((BlockedUsersUiState) uiState.getValue()).error;
                        // Each method reference is remembered and rebuilt only when the view model
                        // instance changes. The list therefore receives the same callback objects
                        // across recompositions with the same view model.
                        boolean refreshChanged = composer.changedInstance(viewModel);
                        Object refreshValue = composer.rememberedValue();
                        if (refreshChanged || refreshValue == emptyValue) {
                            refreshValue = new FunctionRef0(0, viewModel, BlockedUsersViewModel.class, "refresh", "refresh()V", 0, 2);
                            composer.updateRememberedValue(refreshValue);
                        }
                        Function0 onRefresh = (Function0) refreshValue;
                        boolean nextPageChanged = composer.changedInstance(viewModel);
                        Object nextPageValue = composer.rememberedValue();
                        if (nextPageChanged || nextPageValue == emptyValue) {
                            FunctionRef0 nextPageRef = new FunctionRef0(0, viewModel, BlockedUsersViewModel.class, "loadNextPage", "loadNextPage()V", 0, 3);
                            composer.updateRememberedValue(nextPageRef);
                            nextPageValue = nextPageRef;
                        }
                        Function0 onLoadNextPage = (Function0) nextPageValue;
                        boolean unblockChanged = composer.changedInstance(viewModel);
                        Object unblockValue = composer.rememberedValue();
                        if (unblockChanged || unblockValue == emptyValue) {
                            FunctionRef1 unblockRef = new FunctionRef1(1, viewModel, BlockedUsersViewModel.class, "unblockUser",
                                    "unblockUser(Lcom/lorvodor/core/bean/user/BlockedUser;)V", 0, 1);
                            composer.updateRememberedValue(unblockRef);
                            unblockValue = unblockRef;
                        }
                        Function1 onUnblock = (Function1) unblockValue;
                        // The click handler combines the navigator with onUserClick and is rebuilt
                        // when either changes.
                        boolean clickChanged = composer.changedInstance(navigator) | composer.changed(onUserClick);
                        Object clickValue = composer.rememberedValue();
                        if (clickChanged || clickValue == emptyValue) {
                            clickValue = new BlockedUserLambda(navigator, onUserClick, 0);
                            composer.updateRememberedValue(clickValue);
                        }
                        // changed & 0xe keeps only bits 1–3, the scope modifier's flags, and
                        // passes them as the second flag word. The first slot of that word belongs
                        // to contentModifier, the eleventh argument. Example: flags 5 pass 4.
                        BlockedUsersList.Content(users, loading, refreshing, loadingMore, hasMore, error, onRefresh, onLoadNextPage, onUnblock, (Function1) clickValue, contentModifier, composer, 0,
                                changed & 0xe);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Labelled item; the label must not be blank.
                    Function2 labelProvider = (Function2) first;
                    LabelDefaults defaults = (LabelDefaults) third;
                    TriFunction content = (TriFunction) fourth;
                    Function0 onClick = (Function0) second;
                    LabelScope scope = (LabelScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) flagsArg;
                    // Fills the scope flags the same way as the other bodies, here for the label
                    // scope.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(scope) ? 4 : 2;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // The label is itself produced by composable code: the provider runs with
                        // this composer and flags 0.
                        String label = (String) labelProvider.invoke(composer, 0);
                        // Blank covers both empty and whitespace-only text, so "" and "  " both
                        // reach throwIllegalArgument before LabeledItem is called.
                        if (StringsKt.isBlank(label)) {
                            PreconditionChecks.throwIllegalArgument("Label must not be blank");
                        }
                        // Throws NullPointerException if defaults is null.
                        defaults.getClass();
                        // changed << 9 & 0x1c00 moves the scope's flag bits 1–3 up to bits 10–12
                        // and drops the rest. Example: 4 becomes 0x800.
                        ScreenContents.SHARED.LabeledItem(label, Boolean.TRUE, scope, content, onClick, composer, changed << 9 & 0x1c00);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    // Screen with navigation and retry callbacks.
                    RetryScreenState screenState = (RetryScreenState) first;
                    Activity activity = (Activity) second;
                    AppNavigator navigator = (AppNavigator) third;
                    RetryViewModel viewModel = (RetryViewModel) fourth;
                    Modifier contentModifier = (Modifier) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) flagsArg;
                    contentModifier.getClass();
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(contentModifier) ? 4 : 2;
                    }
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // The navigate lambda depends on both navigator and view model and is
                        // rebuilt when either instance changes. Because of |, both changed calls
                        // always run.
                        boolean navigateChanged = composer.changedInstance(navigator) | composer.changedInstance(viewModel);
                        Object navigateValue = composer.rememberedValue();
                        if (navigateChanged || navigateValue == emptyValue) {
                            navigateValue = new NavigateLambda(2, navigator, viewModel);
                            composer.updateRememberedValue(navigateValue);
                        }
                        Function2 onNavigate = (Function2) navigateValue;
                        boolean retryChanged = composer.changedInstance(viewModel);
                        Object retryValue = composer.rememberedValue();
                        if (retryChanged || retryValue == emptyValue) {
                            // Retry is a bound reference to the view model's retry method, kept
                            // while the same view model is passed in.
                            retryValue = new BoundFunctionRef0(0, viewModel, RetryViewModel.class, "retry", "retry()V", 0, 7);
                            composer.updateRememberedValue(retryValue);
                        }
                        // 0xe & changed forwards only the modifier's flag bits, since
                        // contentModifier is also the first argument of RetryScreen.
                        ScreenContents.RetryScreen(contentModifier, screenState, activity, onNavigate, (Function0) retryValue, composer, 0xe & changed);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // Empty state for the following / followers / friends tabs.
                    ChunkState state = (ChunkState) first;
                    UiEvent tab = (UiEvent) fourth;
                    Function0 onFollowersAction = (Function0) second;
                    Function0 onOtherAction = (Function0) third;
                    ItemScope itemScope = (ItemScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) flagsArg;
                    itemScope.getClass();
                    // Only bits 4 and 0 are tested here; the item scope gets no changed check of
                    // its own.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // A non-null title from the state overrides the tab default. A null title
                        // falls back to a per-tab string.
                        String customTitle = state.title;
                        String title;
                        if (customTitle == null) {
                            // Ordinal 0 maps to following, 1 to followers and 2 to friends. Any
                            // other ordinal calls noWhenBranchMatched, and if that call returns,
                            // invoke returns null.
                            int ordinal = tab.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        WhenErrors.noWhenBranchMatched();
                                        return null;
                                    }
                                    title = StringLookup.getString(R.string.im_friends_title1, null);
                                    title.getClass();
                                } else {
                                    title = StringLookup.getString(R.string.im_followers_title1, null);
                                    title.getClass();
                                }
                            } else {
                                title = StringLookup.getString(R.string.im_following_title1, null);
                                title.getClass();
                            }
                        } else {
                            title = customTitle;
                        }
                        // The subtitle stays empty unless the custom title is null or empty. In
                        // that case ordinals 1 and 2 get their tab text, while ordinal 0 keeps the
                        // empty string. Example: a custom title "" on the followers tab gives
                        // title "", the followers text and a shown button.
                        String subtitle = "";
                        if (customTitle == null || customTitle.length() == 0) {
                            int ordinal = tab.ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        WhenErrors.noWhenBranchMatched();
                                        return null;
                                    }
                                    subtitle = StringLookup.getString(R.string.im_friends_text1, null);
                                    subtitle.getClass();
                                } else {
                                    subtitle = StringLookup.getString(R.string.im_followers_text1, null);
                                    subtitle.getClass();
                                }
                            }
                        }
                        // The button shows under the same condition that allowed a subtitle.
                        boolean showButton = customTitle == null || customTitle.length() == 0;
                        // The button text always follows the tab, even when a non-empty custom
                        // title hides the button.
                        int ordinal = tab.ordinal();
                        String buttonText;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    WhenErrors.noWhenBranchMatched();
                                    return null;
                                }
                                buttonText = StringLookup.getString(R.string.im_friends_button1, null);
                                buttonText.getClass();
                            } else {
                                buttonText = StringLookup.getString(R.string.im_followers_button1, null);
                                buttonText.getClass();
                            }
                        } else {
                            buttonText = StringLookup.getString(R.string.im_following_button1, null);
                            buttonText.getClass();
                        }
                        // The followers tab gets onFollowersAction; following and friends share
                        // onOtherAction. The view fills the width of the base modifier.
                        EmptyStateView.Content(title, SizeModifiers.fillMaxWidth(modifier, 1.0F), subtitle, showButton, buttonText, tab == UiEvent.Followers ? onFollowersAction : onOtherAction, 0, composer, 48, 64);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // Cursor modifier: only drawn while the window and field are focused and the selection is collapsed.
                    BrushBase brush = (BrushBase) first;
                    FocusInfo focusInfo = (FocusInfo) second;
                    TextFieldContent content = (TextFieldContent) third;
                    OffsetMapper offsetMapper = (OffsetMapper) fourth;
                    Modifier fieldModifier = (Modifier) scopeArg;
                    Composer composer = (Composer) composerArg;
                    ((Integer) flagsArg).getClass();
                    // The outer replace group wraps the whole cursor body and is closed just
                    // before the modifier is returned, on both paths.
                    composer.startReplaceGroup(-84507373);
                    // The cursor animation is remembered against the consumed cursor flag and
                    // replaced when the flag changes.
                    boolean cursorFlag = (Boolean) composer.consume(UiLocals.CURSOR_FLAG);
                    boolean flagChanged = composer.changed(cursorFlag);
                    Object animationValue = composer.rememberedValue();
                    if (flagChanged || animationValue == emptyValue) {
                        animationValue = new CursorAnimation(cursorFlag);
                        composer.updateRememberedValue(animationValue);
                    }
                    CursorAnimation animation = (CursorAnimation) animationValue;
                    // 16L is the unspecified color: a solid brush of it draws nothing.
                    int visibleBrush = brush instanceof SolidBrush && ((SolidBrush) brush).color == 16L ? 0 : 1;
                    // All four must hold: the window has focus, the field has focus, the selection
                    // is collapsed to a caret, and the brush is visible. A selected range, or a
                    // brush of the unspecified color, leaves the base modifier as the result.
                    if ((Boolean) ((WindowState) composer.consume(UiLocals.WINDOW_INFO)).focused.getValue() && focusInfo.isFocused() && (TextSelectionRange.isCollapsed(content.selection) && visibleBrush != 0)) {
                        composer.startReplaceGroup(-707487962);
                        AnnotatedText text = content.text;
                        long selection = content.selection;
                        TextSelectionRange selectionRange = new TextSelectionRange(selection);
                        boolean blinkChanged = composer.changedInstance(animation);
                        Object blinkValue = composer.rememberedValue();
                        if (blinkChanged || blinkValue == emptyValue) {
                            blinkValue = new CursorBlinkLambda(animation, null, 14);
                            composer.updateRememberedValue(blinkValue);
                        }
                        // The blink effect is keyed on the text and the selection range, so it
                        // restarts whenever either one changes.
                        EffectHandlers.launchedEffect(text, selectionRange, (Function2) blinkValue, composer);
                        // The draw lambda captures the animation, offset mapping, content, focus
                        // info and brush. It is rebuilt if any of them changes.
                        boolean drawChanged = composer.changedInstance(animation) | composer.changedInstance(offsetMapper) | composer.changed(content) | composer.changedInstance(focusInfo) | composer.changed(brush);
                        Object drawValue = composer.rememberedValue();
                        if (drawChanged || drawValue == emptyValue) {
                            CursorDrawLambda drawLambda = new CursorDrawLambda(animation, offsetMapper, content, focusInfo, brush, 11);
                            composer.updateRememberedValue(drawLambda);
                            drawValue = drawLambda;
                        }
                        // Attaches the draw handler to the field's modifier, and the result
                        // becomes the return value.
                        modifier = UiElements.withTextHandler(fieldModifier, (Function1) drawValue);
                        composer.endReplaceGroup();
                    } else {
                        // An empty group with its own key keeps this path's group structure
                        // distinct from the drawing path.
                        composer.startReplaceGroup(-705473241);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    // Returns a Modifier rather than Unit: the field modifier with the draw
                    // handler when the cursor shows, otherwise the base modifier from the start of
                    // invoke.
                    return modifier;
                }
            case 8:
                {
                    // Sheet content in a sized box with back handling.
                    Function0 onBack = (Function0) second;
                    ObservableValue layoutState = (ObservableValue) first;
                    ComposableBlock content = (ComposableBlock) third;
                    HostState hostState = (HostState) fourth;
                    SheetScope scope = (SheetScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) flagsArg;
                    scope.getClass();
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // Registers onBack with the back handler before the box is emitted.
                        BackHandlers.BackHandler(false, onBack, composer, 0, 1);
                        // The box fills the width and takes its height from the layout state's
                        // current value, read on each composition of this body.
                        Modifier boxModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), ((SheetLayoutState) layoutState.getValue()).height);
                        // The box's children are aligned to its centre.
                        BoxPolicy boxPolicy = BoxPolicies.boxPolicy(LayoutAlignment.CENTER, false);
                        int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = UtilityHelpers2.composedModifier(composer, boxModifier);
                        UiNodeApi.COMPANION.getClass();
                        Function0 constructor = ComposeUiNodeCompanion.CONSTRUCTOR;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(constructor);
                        } else {
                            composer.useNode();
                        }
                        UtilityHelpers.set(composer, boxPolicy, ComposeUiNodeCompanion.SET_MEASURE_POLICY);
                        UtilityHelpers.set(composer, localMap, ComposeUiNodeCompanion.SET_LOCAL_MAP);
                        UtilityHelpers.set(composer, hash, ComposeUiNodeCompanion.SET_COMPOSITE_KEY_HASH);
                        UtilityHelpers.applyHash(composer, ComposeUiNodeCompanion.APPLY_COMPOSITE_KEY_HASH);
                        UtilityHelpers.set(composer, materialized, ComposeUiNodeCompanion.SET_MODIFIER);
                        // The inner content comes first, then the host state's output, both as
                        // children of the one box node.
                        content.invoke(composer, 6);
                        HostStateContent.Render(hostState, null, composer, 0, 2);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Labelled input field.
                    String label = (String) first;
                    InputFieldState fieldState = (InputFieldState) second;
                    FocusRequesterRef focusRef = (FocusRequesterRef) third;
                    Function2 trailing = (Function2) fourth;
                    Modifier fieldModifier = (Modifier) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) flagsArg;
                    fieldModifier.getClass();
                    // Fills the flags as elsewhere; unchangedBits is the same 2 that the other
                    // bodies use inline.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(fieldModifier) ? 4 : unchangedBits;
                    }
                    // Applies the same 18 test as the other bodies, with enabled supplying the
                    // true result.
                    if (composer.shouldExecute((changed & 0x13) == 18 ? false : enabled, changed & 1)) {
                        // The input lambda is rebuilt when the focus reference instance or the
                        // field state changes.
                        boolean lambdaChanged = composer.changedInstance(focusRef) | composer.changed(fieldState);
                        Object lambdaValue = composer.rememberedValue();
                        if (lambdaChanged || lambdaValue == emptyValue) {
                            lambdaValue = new InputLambda(9, focusRef, fieldState);
                            composer.updateRememberedValue(lambdaValue);
                        }
                        // changed << 6 & 0x380 moves the modifier's flag bits 1–3 to bits 7–9, the
                        // slot of the third argument. Example: 2 becomes 0x80.
                        InputFields.Field(label, fieldState, fieldModifier, focusRef, trailing, (Function1) lambdaValue, composer, changed << 6 & 0x380);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The parameter names do not match where the values go. viewModel is stored in second, value
     * in third, callback in fourth and state in first, which is the arrangement case 2 casts them
     * back from.
     */
    public ComposeContentLambda2(BaseViewModel viewModel, Object value, Function1 callback, MutableStateHolder state, int variant) {
        this.variant = variant;
        second = viewModel;
        third = value;
        fourth = callback;
        first = state;
    }

    /**
     * Stores the four values in the fields of the same names, with a variant chosen by the caller.
     */
    public ComposeContentLambda2(Object first, Object second, Object third, Object fourth, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Builds the empty-state body, variant 6: the tab state, the tab value and the two button
     * actions.
     */
    public ComposeContentLambda2(ChunkState first, UiEvent fourth, Function0 second, Function0 third) {
        variant = 6;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Builds the labelled item body, variant 3: the label provider, the defaults, the content and
     * the click handler.
     */
    public ComposeContentLambda2(Function2 first, LabelDefaults third, TriFunction fourth, Function0 second) {
        variant = 3;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }
}
