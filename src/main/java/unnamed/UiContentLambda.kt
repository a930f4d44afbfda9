/*
 * Holds one of seven composable bodies picked by kind, which each constructor fixes to a value
 * from 0 to 6, plus up to six captured values and a boolean. invoke casts the captured fields back
 * to the types that variant's constructor took. It then either forwards them to one UI function
 * with a fixed changed-flags value, or, for kinds 1 and 3, checks the incoming changed bits and
 * composes inline. A given captured slot holds different values for different kinds, so each
 * constructor and its invoke branch must agree on the slot mapping. Kind 1 lays out a
 * recommendation panel with a row and a button, and kind 3 wires the main activity's view-model
 * callbacks into the main content.
 */
package unnamed

import com.zalriren.lito.MainActivity
import com.zalriren.lito.R

/**
 * Composable content lambda with several variants, selected by [kind].
 */
class UiContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors. invoke handles 0 to 5 explicitly and sends every other value,
     * which in practice is the kind-6 constructor's, to the input-field branch.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning by kind: 0 onFirst, 1 onConfirm, 2 listState, 3 the MainActivity, 4 spec, 5
     * onConfirm, 6 config. The casts in invoke must match this.
     */
    @JvmField
    val captured0: Any?

    @JvmField
    val captured1: Any?

    @JvmField
    val captured2: Any?

    @JvmField
    val flag: Boolean

    /**
     * Meaning by kind: 0 onSelect, 1 onItemClick, 2 onFirst, 3 checkInState, 4 icon, 5
     * confirmText, 6 onFirst.
     */
    @JvmField
    val captured3: Any?

    @JvmField
    val captured4: Any?

    @JvmField
    val captured5: Any?

    constructor(
        listState: ListState?,
        items: List<*>?,
        config: ScreenConfig?,
        flag: Boolean,
        onFirst: Function1<*, *>?,
        onSecond: Function1<*, *>?,
        onThird: Function1<*, *>?,
        changedFlags: Int
    ) {
        // The changedFlags argument is not kept; invoke computes this variant's flags from a fixed
        // constant.
        kind = 2
        this.captured0 = listState
        this.captured1 = items
        this.captured2 = config
        this.flag = flag
        this.captured3 = onFirst
        this.captured4 = onSecond
        this.captured5 = onThird
    }

    /**
     * p1 is always cast to UiComposer. p2 is read as an Int only in kinds 1 and 3 and is ignored
     * otherwise. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        // Each remember block below compares a stored slot to this marker by identity to detect a
        // slot that has not been written yet, and then builds and stores the value.
        val empty = ComposerConstants.EMPTY
        val flag = this.flag
        val captured4 = this.captured4
        val captured5 = this.captured5
        val captured2 = this.captured2
        val captured3 = this.captured3
        val captured0 = this.captured0
        val captured1 = this.captured1
        when (kind) {
            // Pure forwarding: the flag comes from this.flag and the changed flags from
            // ChangedFlags.update(1), not from p2.
            0 -> {
                val items = captured1 as List<*>?
                val onFirst = captured0 as Function0<*>?
                val onSecond = captured2 as Function0<*>?
                val onSelect = captured3 as Function1<*, *>?
                val modifier = captured5 as UiModifier?
                val onThird = captured4 as Function0<*>?
                val composer = p1 as UiComposer
                val flags = ChangedFlags.update(1)
                RecommendationComponents.recommendationList(
                    items, this.flag, onFirst, onSecond, onSelect, modifier, onThird, composer, flags
                )
                return Unit
            }
            1 -> {
                // items and recommended are cast as non-null, so a null in captured1 or captured4
                // makes this branch throw before anything is composed.
                val items = captured1 as List<*>
                val stats = captured2 as RecommendationStats?
                val recommended: Collection<*> = captured4 as List<*>
                val onItemClick = captured3 as Function1<*, *>?
                val selectionState = captured5 as SelectionState?
                val onConfirm = captured0 as Function0<*>?
                val composer = p1 as UiComposer
                val changed = p2 as Int
                // For example, changed = 2 passes 0 and false. Whenever shouldExecute returns
                // false, the whole panel is skipped through skipToGroupEnd and nothing below runs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier = ModifierRoot.INSTANCE
                    val boxModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val boxContent = RuntimeUtils.materializeModifier(composer, boxModifier)
                    val nodeFactory = NodeSetters.constructor
                    // Opens the outer box node. On first insertion a node is created from
                    // nodeFactory; otherwise the existing node is reused. The second end(true) at
                    // the bottom closes it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    // Node properties are applied in a fixed sequence: measure policy, local map,
                    // key hash, the applyKeyHash action, then the modifier. The column below
                    // repeats the same sequence, with NodeKeys.applyKeyHash covering the key
                    // steps.
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    UiHelpers.updateNode(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    UiHelpers.updateNode(composer, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    UiHelpers.updateNode(composer, keyHash, setKeyHash)
                    val applyKeyHash = NodeSetters.applyKeyHash
                    UiHelpers.runNodeAction(composer, applyKeyHash)
                    val setModifier = NodeSetters.setModifier
                    UiHelpers.updateNode(composer, boxContent, setModifier)
                    val background = PainterResources.load(
                        R.mipmap.image_daily_recommendation_users_dialog_bg, 0, composer
                    )
                    val imageModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                    val imageAlignment = Alignments.imageAlignment
                    // The background is the box's first child. It fills the width, is cropped, and
                    // is aligned with the box scope's align using imageAlignment.
                    ImageComponents.image(
                        background,
                        null,
                        BoxScopeImpl.INSTANCE.align(imageModifier, imageAlignment),
                        null,
                        ContentScales.crop,
                        0.0f,
                        null,
                        composer,
                        24632,
                        104
                    )
                    // The column fills the width and is padded by 16, 16, 16 and 20. It is opened
                    // inside the box and closed by the first end(true).
                    val columnModifier = LayoutUtils.padding(
                        SizeModifiers.fillMaxWidth(modifier, 1.0f), 16.0f, 16.0f, 16.0f, 20.0f
                    )
                    val horizontalAlignment = Alignments.columnAlignment
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.top, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentLocalMap()
                    val columnContent = RuntimeUtils.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    UiHelpers.updateNode(composer, columnPolicy, setMeasurePolicy)
                    UiHelpers.updateNode(composer, columnLocalMap, setLocalMap)
                    NodeKeys.applyKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    UiHelpers.updateNode(composer, columnContent, setModifier)
                    // The string resource receives the item count as text; for example, three
                    // items pass the argument "3".
                    val title = CommonUtils.stringResource(
                        R.string.home_main_text2,
                        arrayOf<Any>(items.size.toString()),
                        composer
                    )
                    val textColor = AppColors.textPrimary
                    val fontSize = LayoutUtils.sp(15)
                    val lineHeight = LayoutUtils.sp(26)
                    TextComponents.text(
                        title, null, textColor, fontSize, FontWeights.medium, 0L, null, TextAlignment(3),
                        lineHeight, 2, false, 2, 0, null, composer, 1597440, 25008, 238506
                    )
                    LayoutUtils.spacer(composer, SizeModifiers.height(modifier, 16.0f))
                    RecommendationComponents.recommendationSummary(stats, null, composer, 8)
                    // Each branch opens a replace group with its own key and closes it with
                    // end(false). The empty else branch still opens and closes its group, so the
                    // composer sees which branch ran.
                    if (!recommended.isEmpty()) {
                        composer.startReplaceGroup(-1087823038)
                        LayoutUtils.spacer(composer, SizeModifiers.height(modifier, 16.0f))
                        val rowModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
                        val rowArrangement = Arrangements.spaced
                        val contentPadding = LayoutUtils.paddingValues(2.0f, 0.0f, 2)
                        // The non-short-circuit or means both changed checks are evaluated on
                        // every pass.
                        val invalid = composer.changed(recommended) or composer.changedInstance(onItemClick)
                        var rowContent = composer.rememberedValue()
                        if (invalid || rowContent === empty) {
                            // The row's item content is rebuilt only when recommended or the
                            // onItemClick instance changes, or on first composition; otherwise the
                            // stored lambda is reused.
                            rowContent = ListLambda(19, recommended, onItemClick)
                            composer.updateRememberedValue(rowContent)
                        }
                        LazyLists.lazyRow(
                            rowModifier, null, contentPadding, rowArrangement, null, null, false, null,
                            rowContent as Function1<*, *>, composer, 24966, 490
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1086565089)
                        composer.end(false)
                    }
                    LayoutUtils.spacer(composer, SizeModifiers.height(modifier, 20.0f))
                    // The button is 40 high and 187 wide with a 32 corner radius, and only its
                    // background color is set; the other three colors are unspecified.
                    val buttonModifier = SizeModifiers.width(SizeModifiers.height(modifier, 40.0f), 187.0f)
                    val shape = Shapes.rounded(32.0f)
                    val buttonPadding = Padding(12.0f, 0.0f, 12.0f, 0.0f)
                    val buttonBackground = AppColors.buttonBackground
                    val unspecified = ColorDefaults.unspecified
                    val buttonColors = ButtonStyles.colors(
                        buttonBackground, unspecified, unspecified, unspecified, composer, 0
                    )
                    // The click handler is cached like the row content, keyed on selectionState
                    // and the onConfirm instance.
                    val clickInvalid = composer.changed(selectionState) or composer.changedInstance(onConfirm)
                    var onClick = composer.rememberedValue()
                    if (clickInvalid || onClick === empty) {
                        onClick = ActionLambda(selectionState, onConfirm, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    UiControls.button(
                        onClick as Function0<*>, buttonModifier, false, shape, buttonColors, null, null,
                        buttonPadding, null,
                        ComposableLambdas.remember(1997403315, LabelContent(flag, 2), composer),
                        composer, 817889328, 356
                    )
                    // Nodes close in reverse of opening: the column first, then the box.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Pure forwarding like kind 0, using the same fixed ChangedFlags.update(1).
                val listState = captured0 as ListState?
                val items = captured1 as List<*>?
                val config = captured2 as ScreenConfig?
                val onFirst = captured3 as Function1<*, *>?
                val onSecond = captured4 as Function1<*, *>?
                val onThird = captured5 as Function1<*, *>?
                val composer = p1 as UiComposer
                val flags = ChangedFlags.update(1)
                ListSections.section(listState, items, config, this.flag, onFirst, onSecond, onThird, composer, flags)
                return Unit
            }
            3 -> {
                val route = captured1 as ScreenRoute?
                val activity = captured0 as MainActivity
                // launchInfo is fetched before the skip check, but its value is read only inside
                // the executed branch.
                val launchInfo = activity.launchInfo
                val navigator = captured2 as AppNavigator?
                val appState: ObservableState = captured4 as MutableObservableState
                val checkInState = captured3 as ObservableState
                val rewardState = captured5 as ObservableState
                val composer = p1 as UiComposer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // state may be null here, and the restoring check then treats it as not restoring.
                    // That check is only reached when flag is false. Because && binds tighter than
                    // ||, restoring is flag || (Restoring && route != InitialRoute). For example,
                    // flag false and Restoring while on InitialRoute gives false.
                    val state = appState.value as AppState?
                    val restoring = flag ||
                        state?.restoreStatus == RestoreStatus.Restoring &&
                        route != InitialRoute.INSTANCE
                    // Each ViewModelFunctionRef block below has the same shape. It reads
                    // activity.mainViewModel afresh, rebuilds the reference when that instance
                    // changes or its slot is empty, and stores it. These consecutive remembered
                    // reads are each cast to their own callback, so their order must stay fixed.
                    val viewModel = activity.mainViewModel
                    val viewModelChanged = composer.changed(viewModel)
                    var tabsEnteredRef = composer.rememberedValue()
                    if (viewModelChanged || tabsEnteredRef === empty) {
                        tabsEnteredRef = ViewModelFunctionRef(
                            1, viewModel, MainViewModel::class.java, "onMainTabsEntered",
                            "onMainTabsEntered(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 3
                        )
                        composer.updateRememberedValue(tabsEnteredRef)
                    }
                    val onTabsEntered = tabsEnteredRef as BoundFunction
                    // The event and progress objects are taken from the view model on each pass
                    // and are not remembered.
                    val checkInEvents = activity.mainViewModel.checkInEvents
                    val checkInProgress = activity.mainViewModel.checkInProgress
                    // A snapshot of the check-in state taken during this composition; it may be
                    // null.
                    val checkInValue = checkInState.value as CheckInState?
                    val prepareCheckInViewModel = activity.mainViewModel
                    val prepareCheckInChanged = composer.changed(prepareCheckInViewModel)
                    var prepareCheckInRef = composer.rememberedValue()
                    if (prepareCheckInChanged || prepareCheckInRef === empty) {
                        prepareCheckInRef = ViewModelFunctionRef(
                            1, prepareCheckInViewModel, MainViewModel::class.java, "prepareAutoCheckIn",
                            "prepareAutoCheckIn(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 4
                        )
                        composer.updateRememberedValue(prepareCheckInRef)
                    }
                    val prepareCheckIn = prepareCheckInRef as BoundFunction
                    val prepareRewardViewModel = activity.mainViewModel
                    val prepareRewardChanged = composer.changed(prepareRewardViewModel)
                    var prepareRewardRef = composer.rememberedValue()
                    if (prepareRewardChanged || prepareRewardRef === empty) {
                        prepareRewardRef = ViewModelFunctionRef(
                            1, prepareRewardViewModel, MainViewModel::class.java, "prepareRegistrationReward",
                            "prepareRegistrationReward(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0,
                            5
                        )
                        composer.updateRememberedValue(prepareRewardRef)
                    }
                    val prepareReward = prepareRewardRef as BoundFunction
                    val dismissCheckInViewModel = activity.mainViewModel
                    val dismissCheckInChanged = composer.changed(dismissCheckInViewModel)
                    var dismissCheckInRef = composer.rememberedValue()
                    if (dismissCheckInChanged || dismissCheckInRef === empty) {
                        dismissCheckInRef = ViewModelFunctionRef(
                            1, dismissCheckInViewModel, MainViewModel::class.java, "dismissPendingCheckIn",
                            "dismissPendingCheckIn(Lcom/zalriren/lito/ui/PendingCheckIn;)Z", 0, 6
                        )
                        composer.updateRememberedValue(dismissCheckInRef)
                    }
                    val dismissCheckIn = dismissCheckInRef as BoundFunction
                    val checkInPresentedViewModel = activity.mainViewModel
                    val checkInPresentedChanged = composer.changed(checkInPresentedViewModel)
                    var checkInPresentedRef = composer.rememberedValue()
                    if (checkInPresentedChanged || checkInPresentedRef === empty) {
                        checkInPresentedRef = ViewModelFunctionRef(
                            1, checkInPresentedViewModel, MainViewModel::class.java, "onPendingCheckInPresented",
                            "onPendingCheckInPresented(Lcom/zalriren/lito/ui/PendingCheckIn;)V", 0, 7
                        )
                        composer.updateRememberedValue(checkInPresentedRef)
                    }
                    val checkInPresented = checkInPresentedRef as BoundFunction
                    val canPresentCheckInViewModel = activity.mainViewModel
                    val canPresentCheckInChanged = composer.changed(canPresentCheckInViewModel)
                    var canPresentCheckInRef = composer.rememberedValue()
                    if (canPresentCheckInChanged || canPresentCheckInRef === empty) {
                        canPresentCheckInRef = ViewModelFunctionRef(
                            1, canPresentCheckInViewModel, MainViewModel::class.java, "canPresentPendingCheckIn",
                            "canPresentPendingCheckIn(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0,
                            8
                        )
                        composer.updateRememberedValue(canPresentCheckInRef)
                    }
                    val canPresentCheckIn = canPresentCheckInRef as BoundFunction
                    val rewardEvents = activity.mainViewModel.rewardEvents
                    // Same pattern as checkInValue: the reward state's current value, possibly
                    // null.
                    val rewardValue = rewardState.value as RegistrationRewardState?
                    val dismissRewardViewModel = activity.mainViewModel
                    val dismissRewardChanged = composer.changed(dismissRewardViewModel)
                    var dismissRewardRef = composer.rememberedValue()
                    if (dismissRewardChanged || dismissRewardRef === empty) {
                        dismissRewardRef = ViewModelFunctionRef(
                            1, dismissRewardViewModel, MainViewModel::class.java, "dismissPendingRegistrationReward",
                            "dismissPendingRegistrationReward(Lcom/zalriren/lito/ui/PendingRegistrationReward;)Z",
                            0, 9
                        )
                        composer.updateRememberedValue(dismissRewardRef)
                    }
                    val dismissReward = dismissRewardRef as BoundFunction
                    val rewardPresentedViewModel = activity.mainViewModel
                    val rewardPresentedChanged = composer.changed(rewardPresentedViewModel)
                    var rewardPresentedRef = composer.rememberedValue()
                    if (rewardPresentedChanged || rewardPresentedRef === empty) {
                        rewardPresentedRef = ViewModelFunctionRef(
                            1, rewardPresentedViewModel, MainViewModel::class.java,
                            "onPendingRegistrationRewardPresented",
                            "onPendingRegistrationRewardPresented(Lcom/zalriren/lito/ui/PendingRegistrationReward;)V",
                            0, 10
                        )
                        composer.updateRememberedValue(rewardPresentedRef)
                    }
                    val rewardPresented = rewardPresentedRef as BoundFunction
                    val canPresentRewardViewModel = activity.mainViewModel
                    val canPresentRewardChanged = composer.changed(canPresentRewardViewModel)
                    var canPresentRewardRef = composer.rememberedValue()
                    if (canPresentRewardChanged || canPresentRewardRef === empty) {
                        canPresentRewardRef = ViewModelFunctionRef(
                            1, canPresentRewardViewModel, MainViewModel::class.java, "canPresentRegistrationReward",
                            "canPresentRegistrationReward(Lcom/zalriren/lito/ui/PendingRegistrationReward;)Z", 0,
                            11
                        )
                        composer.updateRememberedValue(canPresentRewardRef)
                    }
                    val canPresentReward = canPresentRewardRef as BoundFunction
                    val tracker = activity.analyticsTracker
                    // source is null when launchInfo holds no value. origin falls back to
                    // LaunchOrigin.UNKNOWN when either the info or its origin is null; for
                    // example, a null value gives source null and origin UNKNOWN.
                    val info = launchInfo.value as LaunchInfo?
                    val source = info?.source
                    val originInfo = launchInfo.value as LaunchInfo?
                    val origin = originInfo?.origin ?: LaunchOrigin.UNKNOWN
                    val onTabsEnteredFunction = onTabsEntered as Function1<*, *>
                    // The activity action is cached and rebuilt only when the activity instance
                    // changes.
                    val activityChanged = composer.changed(activity)
                    var onAction = composer.rememberedValue()
                    if (activityChanged || onAction === empty) {
                        onAction = ActivityAction(activity, 2)
                        composer.updateRememberedValue(onAction)
                    }
                    // Receives the restoring flag computed above and the cached references cast to
                    // Function1. The changed argument is fixed at 0 and does not come from p2.
                    MainScreens.mainContent(
                        navigator, state, onTabsEnteredFunction, tracker, source, origin, onAction as Function0<*>,
                        null, checkInEvents, checkInProgress, checkInValue, dismissCheckIn as Function1<*, *>,
                        checkInPresented as Function1<*, *>, canPresentCheckIn as Function1<*, *>, rewardEvents,
                        rewardValue, dismissReward as Function1<*, *>, rewardPresented as Function1<*, *>,
                        canPresentReward as Function1<*, *>, prepareReward as Function1<*, *>,
                        prepareCheckIn as Function1<*, *>, restoring, composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                // Pure forwarding to FormFields.field with its own fixed changed-flags constant.
                val text = captured1 as String?
                val spec = captured0 as FieldSpec?
                val firstColors = captured2 as ColorPair?
                val secondColors = captured4 as ColorPair?
                val modifier = captured5 as UiModifier?
                val icon = captured3 as FieldIcon?
                val composer = p1 as UiComposer
                val flags = ChangedFlags.update(805306375)
                FormFields.field(text, this.flag, spec, firstColors, secondColors, modifier, icon, composer, flags)
                return Unit
            }
            5 -> {
                // Pure forwarding to messageDialog; this.flag is passed after the two button
                // callbacks.
                val title = captured1 as String?
                val message = captured4 as String?
                val confirmText = captured3 as String?
                val onConfirm = captured0 as Function0<*>?
                val dismissText = captured5 as String?
                val onDismiss = captured2 as Function0<*>?
                val composer = p1 as UiComposer
                val flags = ChangedFlags.update(1572865)
                UiHelpers.messageDialog(
                    title, message, confirmText, onConfirm, dismissText, onDismiss, this.flag, composer, flags
                )
                return Unit
            }
            else -> {
                // Reached for kind 6 and for any kind not listed above; forwards to
                // UiControls.inputField.
                val text = captured1 as String?
                val config = captured0 as InputConfig?
                val onFirst = captured3 as Function1<*, *>?
                val onSecond = captured2 as Function1<*, *>?
                val modifier = captured5 as UiModifier?
                val hint = captured4 as String?
                val composer = p1 as UiComposer
                val flags = ChangedFlags.update(1)
                UiControls.inputField(text, this.flag, config, onFirst, onSecond, modifier, hint, composer, flags)
                return Unit
            }
        }
    }

    constructor(
        title: String?,
        message: String?,
        confirmText: String?,
        onConfirm: Function0<*>?,
        dismissText: String?,
        onDismiss: Function0<*>?,
        flag: Boolean,
        changedFlags: Int
    ) {
        // Kind 5 mapping: title goes to captured1, message to captured4, confirmText to captured3,
        // onConfirm to captured0, dismissText to captured5 and onDismiss to captured2.
        // changedFlags is not kept.
        kind = 5
        this.captured1 = title
        this.captured4 = message
        this.captured3 = confirmText
        this.captured0 = onConfirm
        this.captured5 = dismissText
        this.captured2 = onDismiss
        this.flag = flag
    }

    constructor(
        text: String?,
        flag: Boolean,
        spec: FieldSpec?,
        firstColors: ColorPair?,
        secondColors: ColorPair?,
        modifier: UiModifier?,
        icon: FieldIcon?,
        changedFlags: Int
    ) {
        // Kind 4 mapping: text goes to captured1, spec to captured0, the two color pairs to
        // captured2 and captured4, modifier to captured5 and icon to captured3.
        kind = 4
        this.captured1 = text
        this.flag = flag
        this.captured0 = spec
        this.captured2 = firstColors
        this.captured4 = secondColors
        this.captured5 = modifier
        this.captured3 = icon
    }

    constructor(
        text: String?,
        flag: Boolean,
        config: InputConfig?,
        onFirst: Function1<*, *>?,
        onSecond: Function1<*, *>?,
        modifier: UiModifier?,
        hint: String?,
        changedFlags: Int
    ) {
        // Kind 6 is handled only through invoke's else branch.
        kind = 6
        this.captured1 = text
        this.flag = flag
        this.captured0 = config
        this.captured3 = onFirst
        this.captured2 = onSecond
        this.captured5 = modifier
        this.captured4 = hint
    }

    constructor(
        items: List<*>?,
        stats: RecommendationStats?,
        recommended: List<*>?,
        onItemClick: Function1<*, *>?,
        selectionState: SelectionState?,
        onConfirm: Function0<*>?,
        flag: Boolean
    ) {
        // Kind 1 takes no changedFlags; its invoke branch reads the changed bits from p2 instead.
        kind = 1
        this.captured1 = items
        this.captured2 = stats
        this.captured4 = recommended
        this.captured3 = onItemClick
        this.captured5 = selectionState
        this.captured0 = onConfirm
        this.flag = flag
    }

    constructor(
        items: List<*>?,
        flag: Boolean,
        onFirst: Function0<*>?,
        onSecond: Function0<*>?,
        onSelect: Function1<*, *>?,
        modifier: UiModifier?,
        onThird: Function0<*>?,
        changedFlags: Int
    ) {
        // Kind 0 mapping: onFirst goes to captured0, onSecond to captured2, onSelect to captured3,
        // onThird to captured4 and modifier to captured5.
        kind = 0
        this.captured1 = items
        this.flag = flag
        this.captured0 = onFirst
        this.captured2 = onSecond
        this.captured3 = onSelect
        this.captured5 = modifier
        this.captured4 = onThird
    }

    constructor(
        flag: Boolean,
        route: ScreenRoute?,
        activity: MainActivity?,
        navigator: AppNavigator?,
        appState: MutableObservableState?,
        checkInState: ObservableState?,
        rewardState: ObservableState?
    ) {
        // activity may be null here, but invoke casts it as non-null, so a null activity fails
        // only when this variant is invoked.
        kind = 3
        this.flag = flag
        this.captured1 = route
        this.captured0 = activity
        this.captured2 = navigator
        this.captured4 = appState
        this.captured3 = checkInState
        this.captured5 = rewardState
    }
}
