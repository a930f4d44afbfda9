/*
 * Compose UI for a gift panel, written directly against the Composer runtime. GiftPanel resolves a
 * GiftPanelViewModel, collects its uiState and passes it, with callbacks bound to that view model,
 * to GiftPanelContent, which shows a popup inside a full-size box. GiftTabBar, GiftPager,
 * GiftItemCard and CoinBalanceRow render a scrolling row of tab titles, a horizontal pager of
 * tabs, a four-column grid of one tab's gifts, and the coin balance with recharge and send
 * actions. Each function opens a restart group, folds per-parameter change bits into a dirty mask,
 * runs or skips its body, then registers a restart lambda with the same arguments. Remembered
 * values are read from composer slots by position, so each function must call rememberedValue in
 * the same order on every composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import android.content.res.Resources;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Every member is static, so the class is used without instances.
 */
public abstract class GiftPanelComposables {

    public static final CornerShape sheetShape = DpFactory.rounded(16.0F, 16.0F, 0.0F, 12);

    public static final CornerShape smallShape = DpFactory.roundedAll(8.0F);

    public static final float panelWidth;

    public static final CornerShape pillShape;

    public static final GradientBrush lightGradient;

    public static final GradientBrush purpleGradient;

    static {
        panelWidth = 288.0F;
        pillShape = DpFactory.roundedAll(16.0F);
        // Both gradients are built the same way: three stops converted by KeyEventUtils.color plus
        // a final white stop, passed as a list to Gradients.vertical.
        ColorDefaults[] lightStops = new ColorDefaults[4];
        long lightStop1 = KeyEventUtils.color(4293518335L);
        lightStops[0] = new ColorDefaults(lightStop1);
        long lightStop2 = KeyEventUtils.color(4294110975L);
        lightStops[1] = new ColorDefaults(lightStop2);
        long lightStop3 = KeyEventUtils.color(4294703615L);
        lightStops[2] = new ColorDefaults(lightStop3);
        long white = ColorDefaults.white;
        lightStops[3] = new ColorDefaults(white);
        lightGradient = Gradients.vertical(ArrayHelpersKt.listOf(lightStops), 0.0F, 14);
        long purpleStop1 = KeyEventUtils.color(4284628223L);
        ColorDefaults purple1 = new ColorDefaults(purpleStop1);
        long purpleStop2 = KeyEventUtils.color(4287196159L);
        ColorDefaults purple2 = new ColorDefaults(purpleStop2);
        long purpleStop3 = KeyEventUtils.color(4291279103L);
        purpleGradient = Gradients.vertical(
                ArrayHelpersKt.listOf(new ColorDefaults[]{purple1, purple2, new ColorDefaults(purpleStop3), new ColorDefaults(white)}),
                0.0F, 14);
    }

    /**
     * Row of a clickable pill that calls onRechargeClick and holds a coin icon, the balance, a
     * divider and a recharge label, followed by a 60 by 32 send button that calls onSendClick and
     * gets enabled as its enabled state.
     */
    public static final void CoinBalanceRow(String coinBalance, boolean enabled, Function0 onRechargeClick, Function0 onSendClick,
            Composer composer, int changed) {
        composer.startRestartGroup(1598476780);
        // Each parameter gets a three-bit slot in dirty, starting at bit 1, and bit 0 comes from
        // the caller's flags; 4 in a slot means the composer saw a change and 2 means unchanged,
        // so coinBalance uses 4/2, enabled 32/16, onRechargeClick 256/128 and onSendClick
        // 2048/1024.
        int dirty = changed | (composer.changed(coinBalance) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16)
                | (composer.changedInstance(onRechargeClick) ? 256 : 128)
                | (composer.changedInstance(onSendClick) ? 2048 : 1024);
        // 0x493 picks bit 0 plus the unchanged bit of each slot, and the body runs unless all four
        // read unchanged (1170 = 2+16+128+1024). If only enabled changed, its slot holds 32, the
        // masked value is 1154 and the row is recomposed.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier modifier = ModifierCompanion.INSTANCE;
            Modifier fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            long white = ColorDefaults.white;
            UiShape rectangle = DelayHelper.rectangle;
            // The background is applied before the insets and padding, so it also covers the
            // padded area.
            Modifier rowModifier = PaddingModifierKt.paddingEach(
                    WindowInsetModifiers.insetsPadding(BackgroundModifiers.background(fullWidth, white, rectangle),
                            WindowInsetModifiers.defaultInsets),
                    16.0F, 8.0F, 16.0F, 16.0F);
            HorizontalArrangement rowArrangement = ArrangementKt.rowArrangement;
            VerticalAlignment rowAlignment = Alignments.rowAlignment;
            RowLayoutPolicy rowPolicy = RowLayouts.rowPolicy(rowArrangement, rowAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            ComposerScope localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ChannelFactory.materialize(composer, rowModifier);
            Function0 nodeFactory = ComposeUiNodeCompanion.nodeFactory;
            // Layout node emission: startReusableNode, then createNode when the composer is
            // inserting new content or useNode to reuse the existing node, then the measure
            // policy, locals, key hash and modifier are written. Each startReusableNode is paired
            // with an endNode, and this outer row closes at the last endNode in the method.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
            ComposerSetterKt.set(composer, rowPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNodeCompanion.setLocals;
            ComposerSetterKt.set(composer, localMap, setLocals);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = ComposeUiNodeCompanion.setKeyHash;
            ComposerSetterKt.set(composer, keyHashValue, setKeyHash);
            Function1 nodeCheck = ComposeUiNodeCompanion.nodeCheck;
            ComposerSetterKt.apply(composer, nodeCheck);
            Function2 setModifier = ComposeUiNodeCompanion.setModifier;
            ComposerSetterKt.set(composer, materialized, setModifier);
            // The weight must be positive and is capped at Float.MAX_VALUE before WeightElement is
            // built; with the constant 1 both checks pass and the pill takes one share of the
            // row's free width.
            if (!(1.0F > 0.0)) {
                ErrorChecks.illegalArgument("invalid weight; must be greater than zero");
            }
            Modifier pillSize = SizeModifiers.height(new WeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, false), 32.0F);
            CornerShape shape = GiftPanelComposables.pillShape;
            // The pill is clipped to pillShape before its background and click handling are
            // applied, so the fill follows the rounded outline; clicks call onRechargeClick.
            Modifier pillModifier = PaddingModifierKt.paddingSymmetric(
                    ClickModifiers.clickable(
                            BackgroundModifiers.background(ContextUtils.clip(pillSize, shape), ColorPalette.pillBackground, rectangle),
                            false, null, new ButtonSpec(0), onRechargeClick, 11),
                    10.0F, 0.0F, 2);
            RowLayoutPolicy pillPolicy = RowLayouts.rowPolicy(ArrangementKt.startArrangement, rowAlignment, composer, 48);
            int pillKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            ComposerScope pillLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier pillMaterialized = ChannelFactory.materialize(composer, pillModifier);
            // Nested node for the pill's own row, closed by the endNode just before the send
            // button.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetterKt.set(composer, pillPolicy, setMeasurePolicy);
            ComposerSetterKt.set(composer, pillLocalMap, setLocals);
            ComposeHelpers.setKeyHash(pillKeyHash, composer, setKeyHash, composer, nodeCheck);
            ComposerSetterKt.set(composer, pillMaterialized, setModifier);
            Images.image(R.mipmap.icon_coin, WidgetHelpers.stringResource(R.string.gift_panel_coin, composer),
                    SizeModifiers.squareSize(modifier, 14.0F), null, null, composer, 384, 2040);
            PaddingModifierKt.spacer(composer, SizeModifiers.width(modifier, 4.0F));
            // True when coinBalance's slot reads changed (4); the cached text is then rebuilt.
            int balanceChanged = (dirty & 0xe) == 4 ? 1 : 0;
            Object formatted = composer.rememberedValue();
            // The formatted text is cached in the composer slot and rebuilt only when coinBalance
            // changed or on first composition; a null balance shows "--".
            if (balanceChanged != 0 || formatted == RememberMarkers.EMPTY) {
                if (coinBalance == null) {
                    formatted = "--";
                } else {
                    // Re-format with US grouping while keeping the original number of decimals.
                    BigDecimal decimal = kotlin.text.b.g(kotlin.text.c.r(coinBalance, ",", ""));
                    // When b.g returns null, the balance text is shown as given.
                    if (decimal == null) {
                        formatted = coinBalance;
                    } else {
                        // Locale.US gives comma grouping and a dot separator, and the fraction
                        // limit is the decimal's scale: a value with scale 2 such as 1234567.89
                        // prints as 1,234,567.89, and a negative scale such as that of 1E+3 is
                        // treated as 0 fraction digits.
                        NumberFormat numberInstance = NumberFormat.getNumberInstance(Locale.US);
                        int scale = decimal.scale();
                        numberInstance.setMaximumFractionDigits(scale < 0 ? 0 : scale);
                        formatted = numberInstance.format(decimal);
                    }
                }
                composer.updateRememberedValue(formatted);
            }
            String balanceText = (String) formatted;
            long textColor = ColorPalette.textPrimary;
            long fontSize = PaddingModifierKt.sp(14);
            if (!(1.0F > 0.0)) {
                ErrorChecks.illegalArgument("invalid weight; must be greater than zero");
            }
            // The balance takes the remaining width inside the pill and scrolls horizontally, so a
            // long balance stays within its share.
            TextViews.text(balanceText,
                    UiHelpers.horizontalScroll(new WeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F, false),
                            UiHelpers.rememberScrollState(composer), true, false),
                    textColor, fontSize, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 24576, 27648, 237544);
            PaddingModifierKt.spacer(composer, SizeModifiers.width(modifier, 4.0F));
            // A 1 by 12 dp box filled with the divider color separates the balance from the
            // recharge label.
            BoxLayouts.box(BackgroundModifiers.background(SizeModifiers.height(SizeModifiers.width(modifier, 1.0F), 12.0F),
                    ColorPalette.divider, rectangle), composer, 0);
            PaddingModifierKt.spacer(composer, SizeModifiers.width(modifier, 4.0F));
            String rechargeText = WidgetHelpers.stringResource(R.string.recharge, composer);
            long accent = ColorPalette.accent;
            TextViews.text(rechargeText, null, accent, PaddingModifierKt.sp(14), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, 24576, 0, 262122);
            // Closes the pill node; it must come before the send button so that the button becomes
            // a child of the outer row.
            composer.endNode();
            PaddingModifierKt.spacer(composer, SizeModifiers.width(modifier, 8.0F));
            ButtonColorSet colors = ButtonStyle.colors(accent, 0L, ColorPalette.disabledContainer, ColorPalette.textSecondary,
                    composer, 2);
            // The button's flags remap this function's slots: dirty >> 9 & 0xe moves onSendClick's
            // slot (bits 10-12) to slot 0, and dirty << 3 & 0x380 moves enabled's slot (bits 4-6)
            // to slot 2, the button's onClick and enabled parameters. If enabled changed, 32 << 3
            // = 256 marks the button's slot 2 as changed.
            Buttons.button(onSendClick, SizeModifiers.size(modifier, 60.0F, 32.0F), enabled, shape, colors, null, null,
                    new PaddingSpec(0.0F, 0.0F, 0.0F, 0.0F), null, AppHolder.buttonContent,
                    composer, dirty >> 9 & 0xe | 0x30c00c30 | dirty << 3 & 0x380, 352);
            composer.endNode();
        } else {
            // Nothing changed and skipping is allowed, so the previous output is kept.
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed on its own; the restart lambda calls
        // the function again with the same arguments and caller flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CoinBalanceRestart(coinBalance, enabled, onRechargeClick, onSendClick, changed, 1));
        }
    }

    /**
     * Shows one page per tab in a horizontal pager and keeps the pager and selectedIndex in step
     * through two effects; nothing is emitted when tabs is empty.
     */
    public static final void GiftPager(List tabs, int selectedIndex, String selectedGiftId, Function1 onTabSelected,
            Function1 onGiftSelected, Composer composer, int changed) {
        composer.startRestartGroup(-767982985);
        int dirty = changed | (composer.changedInstance(tabs) ? 4 : 2) | (composer.changed(selectedIndex) ? 32 : 16)
                | (composer.changed(selectedGiftId) ? 256 : 128)
                | (composer.changedInstance(onTabSelected) ? 2048 : 1024)
                | (composer.changedInstance(onGiftSelected) ? 16384 : 8192);
        ScopeUpdateScope scope;
        GiftPagerRestart restart;
        // Mask 0x2493 and 9362 work as in CoinBalanceRow, over five slots.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            // Even with empty tabs, the restart group is ended and a restart lambda registered
            // before returning, so start and end calls stay paired and a later call with tabs can
            // recompose.
            if (tabs.isEmpty()) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new GiftPagerRestart(tabs, selectedIndex, selectedGiftId, onTabSelected, onGiftSelected, changed, 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            // Clamps the first page into range: selectedIndex 5 with 3 tabs gives 2, and -1 gives
            // 0.
            int initialPage = RangeUtils.coerceIn(selectedIndex, 0, tabs.size() - 1);
            boolean tabsChanged = composer.changedInstance(tabs);
            Object pageCount = composer.rememberedValue();
            Object empty = RememberMarkers.EMPTY;
            // The Function0 handed to rememberPager is rebuilt only when the tabs list instance
            // changes.
            if (tabsChanged || pageCount == empty) {
                pageCount = new ListLambda(2, tabs);
                composer.updateRememberedValue(pageCount);
            }
            PagerController pager = Pagers.rememberPager(initialPage, (Function0) pageCount, composer, 0, 2);
            Integer indexKey = selectedIndex;
            Integer sizeKey = tabs.size();
            // (dirty & 0x70) == 32 means selectedIndex changed; the sync block is rebuilt then, or
            // when tabs or the pager change, and is launched with selectedIndex and the tab count
            // as keys.
            boolean syncChanged = (dirty & 0x70) == 32 | composer.changedInstance(tabs) | composer.changed(pager);
            Object syncEffect = composer.rememberedValue();
            if (syncChanged || syncEffect == empty) {
                syncEffect = new PagerEffect(selectedIndex, tabs, pager, null);
                composer.updateRememberedValue(syncEffect);
            }
            ContextUtils.launchEffect2Keys(indexKey, sizeKey, (Function2) syncEffect, composer);
            // (dirty & 0x1c00) == 2048 means onTabSelected changed; this block is rebuilt then or
            // when the pager changes, and is launched keyed on the pager.
            boolean pageChanged = (dirty & 0x1c00) == 2048 | composer.changed(pager);
            Object pageEffect = composer.rememberedValue();
            if (pageChanged || pageEffect == empty) {
                pageEffect = new SuspendBlockEffect(pager, onTabSelected, null, 19);
                composer.updateRememberedValue(pageEffect);
            }
            ContextUtils.launchEffect1Key(composer, pager, (Function2) pageEffect);
            // The pager fills the available size and gets tabs.size() > 1 as a flag, which is
            // false for a single tab; page content is a remembered composable lambda built from
            // tabs, selectedGiftId and onGiftSelected.
            LayoutHelpers.horizontalPager(pager, SizeModifiers.fillMaxSize, null, null, 0, Alignments.itemAlignment, null,
                    tabs.size() > 1, null, null, null, null,
                    ComposableLambdas.remember(118315542, new GiftPageContent(tabs, selectedGiftId, onGiftSelected), composer),
                    composer, 1572912, 24576, 16060);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new GiftPagerRestart(tabs, selectedIndex, selectedGiftId, onTabSelected, onGiftSelected, changed, 1);
        scope.updateScope(restart);
    }

    /**
     * Lays out one tab's gifts in a four-column grid, with a loading placeholder painter and a
     * remembered grid state; a load block is launched keyed on the tab and selectedGiftId.
     */
    public static final void GiftItemCard(GiftListItem tab, String selectedGiftId, Function1 onGiftSelected, Composer composer,
            int changed) {
        composer.startRestartGroup(-1622306887);
        int dirty = changed | (composer.changedInstance(tab) ? 4 : 2) | (composer.changed(selectedGiftId) ? 32 : 16)
                | (composer.changedInstance(onGiftSelected) ? 256 : 128);
        boolean callbackChanged = false;
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            BasePainter placeholder = UiHelpers.painterResource(R.mipmap.gift_loading_placeholder, 0, composer);
            GridScrollState gridState = CoroutineScopeProvider.rememberGridState(composer);
            int tabBits = dirty & 0xe;
            // tabBits == 4 means the caller's slot already reports a change; otherwise the
            // composer compares the instance.
            boolean tabChanged = tabBits == 4 || composer.changedInstance(tab);
            int selectedBits = dirty & 0x70;
            // The load block is rebuilt when the tab, selectedGiftId (slot value 32) or the grid
            // state changes.
            boolean loadChanged = tabChanged | selectedBits == 32 | composer.changed(gridState);
            Object load = composer.rememberedValue();
            Object empty = RememberMarkers.EMPTY;
            if (loadChanged || load == empty) {
                BuildTaskQuery query = new BuildTaskQuery(tab, gridState, selectedGiftId, null, 15);
                composer.updateRememberedValue(query);
                load = query;
            }
            Function2 loadEffect = (Function2) load;
            ContextUtils.launchEffect2Keys(tab, selectedGiftId, loadEffect, composer);
            // Four fixed columns, 8 dp horizontal padding, 2 dp between columns and 8 dp between
            // rows.
            GridColumns columns = new GridColumns(4);
            Modifier gridModifier = PaddingModifierKt.paddingSymmetric(SizeModifiers.fillMaxWidth(ModifierCompanion.INSTANCE, 1.0F),
                    8.0F, 0.0F, 2);
            SpacedArrangement horizontalSpacing = new SpacedArrangement(2.0F, true, new ArrangementAligner(26));
            VerticalAlignment itemAlignment = Alignments.itemAlignment;
            SpacedArrangement verticalSpacing = new SpacedArrangement(8.0F, false, new VerticalAligner(itemAlignment, 2));
            PaddingSpec contentPadding = PaddingModifierKt.paddingValues(0.0F, 6.0F, 1);
            // The item builder is rebuilt when selectedGiftId, the tab, onGiftSelected (slot value
            // 256) or the placeholder painter changes, so the grid items always see the current
            // selection.
            boolean itemsChanged = selectedBits == 32 | (tabBits == 4 || composer.changedInstance(tab))
                    | ((dirty & 0x380) == 256 ? true : callbackChanged) | composer.changedInstance(placeholder);
            Object items = composer.rememberedValue();
            if (itemsChanged || items == empty) {
                GiftGridItems gridItems = new GiftGridItems(tab, selectedGiftId, onGiftSelected, placeholder, 7);
                composer.updateRememberedValue(gridItems);
                items = gridItems;
            }
            WidgetHelpers.verticalGrid(columns, gridModifier, gridState, contentPadding, verticalSpacing, horizontalSpacing, null,
                    false, null, (Function1) items, composer, 1772592, 912);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GiftGridRestart(tab, selectedGiftId, onGiftSelected, changed, 7));
        }
    }

    /**
     * Stateless part of the panel: a full-size box holding a popup that gets onDismiss and a
     * content lambda carrying the ui state, the callbacks and messageTarget.
     */
    public static final void GiftPanelContent(GiftPanelUiState uiState, Function0 onDismiss, Function0 onRechargeClick,
            Function1 onTabSelected, Function1 onGiftSelected, Function0 onSendClick, Function0 onRefresh,
            BlockTarget messageTarget, Composer composer, int changed) {
        composer.startRestartGroup(-1087609077);
        int dirty;
        // A slot is computed only when the caller left it at 0. Bits the caller already supplied,
        // such as those GiftPanel forwards for onDismiss and onRechargeClick, are kept without
        // asking the composer.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(uiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onRechargeClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onTabSelected) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onGiftSelected) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onSendClick) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changedInstance(onRefresh) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(messageTarget) ? 8388608 : 4194304;
        }
        // 0x492493 and 4793490 test bit 0 and the unchanged bit of all eight slots, as in
        // CoinBalanceRow.
        if (composer.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            // The defaults group holds no defaults; when bit 0 is set and defaults are still
            // valid, the composer skips to the group's end.
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            Modifier fillMaxSize = SizeModifiers.fillMaxSize;
            BoxLayoutPolicy boxPolicy = BoxLayouts.boxPolicy(Alignments.boxAlignment, false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            ComposerScope localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ChannelFactory.materialize(composer, fillMaxSize);
            Function0 nodeFactory = ComposeUiNodeCompanion.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetterKt.set(composer, boxPolicy, ComposeUiNodeCompanion.setMeasurePolicy);
            ComposerSetterKt.set(composer, localMap, ComposeUiNodeCompanion.setLocals);
            ComposerSetterKt.set(composer, keyHash, ComposeUiNodeCompanion.setKeyHash);
            ComposerSetterKt.apply(composer, ComposeUiNodeCompanion.nodeCheck);
            ComposerSetterKt.set(composer, materialized, ComposeUiNodeCompanion.setModifier);
            // dirty << 3 & 0x380 moves onDismiss's slot (bits 4-6) to bits 7-9, the popup's second
            // parameter, so a changed onDismiss (32) arrives as 256.
            ArrangementKt.popup(Alignments.popupAlignment, onDismiss, new PopupOptions(false, 24),
                    ComposableLambdas.remember(1135973440, new GiftPanelLambdas(messageTarget, uiState, onTabSelected,
                            onRechargeClick, onSendClick, onGiftSelected, onRefresh), composer),
                    composer, dirty << 3 & 0x380 | 0x6c06);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart is installed by setting the scope's block directly, with the same
            // arguments and caller flags.
            scope.block = new GiftPanelContentRestart(uiState, onDismiss, onRechargeClick, onTabSelected, onGiftSelected, onSendClick,
                    onRefresh, messageTarget, changed);
        }
    }

    /**
     * Obtains a GiftPanelViewModel while defaults are computed, launches load and event blocks,
     * and passes the collected state and view-model-bound callbacks to GiftPanelContent.
     */
    public static final void GiftPanel(List items, GiftPanelMode mode, Function0 onDismiss, Function0 onRechargeClick,
            Function1 onGiftSent, GiftPanelViewModel viewModel, String selectedGiftId, Composer composer, int changed) {
        composer.startRestartGroup(-1314562385);
        // mode is compared by ordinal; 0x10000 marks viewModel's slot (bits 16-18) as unchanged
        // without asking the composer, and selectedGiftId uses slot 6 (1048576 changed, 524288
        // unchanged).
        int dirty = changed | (composer.changedInstance(items) ? 4 : 2) | (composer.changed(mode.ordinal()) ? 32 : 16)
                | (composer.changedInstance(onDismiss) ? 256 : 128)
                | (composer.changedInstance(onRechargeClick) ? 2048 : 1024)
                | (composer.changedInstance(onGiftSent) ? 16384 : 8192) | 0x10000
                | (composer.changed(selectedGiftId) ? 1048576 : 524288);
        boolean dismissFlag = true;
        GiftPanelViewModel resolvedViewModel;
        // 0x92493 covers bit 0 and the unchanged bit of slots 0 to 6; 599186 is that value without
        // bit 0.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            composer.startDefaults();
            GiftPanelViewModel currentViewModel;
            int dirtyAfterDefaults;
            // When the caller says defaults are already applied and they are still valid, the
            // passed viewModel is kept. Otherwise the viewModel argument is not read, and one is
            // obtained from the current store owner with its factory and creation extras.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing 0x70000 drops viewModel's slot from dirty in both branches.
                dirtyAfterDefaults = dirty & ~0x70000;
                currentViewModel = viewModel;
            } else {
                StoreOwner owner = LocalStoreOwnerProvider.current(composer);
                // Without a store owner, the defaults and restart groups are ended before
                // returning, keeping start and end calls paired; no restart lambda is registered.
                if (owner == null) {
                    Logger2.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    composer.endDefaults();
                    composer.endRestartGroup();
                    return;
                }
                ViewModelFactory factory = AppHolder.viewModelFactory(owner, composer);
                // Extras come from the owner when it is a DefaultFactoryOwner, otherwise from
                // EmptyExtras.
                ExtrasBundle extras = owner instanceof DefaultFactoryOwner
                        ? ((DefaultFactoryOwner) owner).getDefaultViewModelCreationExtras()
                        : EmptyExtras.INSTANCE;
                currentViewModel = (GiftPanelViewModel) LayoutHelpers.viewModel(ClassRefs.kotlinClass(GiftPanelViewModel.class), owner,
                        null, factory, extras, composer);
                dirtyAfterDefaults = dirty & ~0x70000;
            }
            composer.endDefaults();
            // state.getValue() is read further down, so changes to uiState reach this function's
            // body.
            ObservedState state = ScopeFactory.collectAsState(currentViewModel.uiState, null, composer, 0, 7);
            Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.c);
            BlockTarget target = LocalsConfiguration.current(composer);
            BlockTarget localTarget = (BlockTarget) composer.consume(LocalsConfiguration.local);
            // The load block is rebuilt when the view model or items instance, mode (slot value
            // 32) or selectedGiftId (1048576) changes, and it is launched keyed on all four.
            Object[] loadKeys = {currentViewModel, items, mode, selectedGiftId};
            boolean loadChanged = composer.changedInstance(currentViewModel) | composer.changedInstance(items)
                    | (dirtyAfterDefaults & 0x70) == 32 | (0x380000 & dirtyAfterDefaults) == 1048576;
            Object loadEffect = composer.rememberedValue();
            Object empty = RememberMarkers.EMPTY;
            if (loadChanged || loadEffect == empty) {
                BlockScope4 load = new BlockScope4(currentViewModel, items, mode, selectedGiftId, null);
                composer.updateRememberedValue(load);
                loadEffect = load;
            }
            ContextUtils.launchEffectKeys(loadKeys, (Function2) loadEffect, composer);
            // The event block captures onGiftSent, onDismiss, both BlockTargets and resources, and
            // is launched with all six as keys.
            Object[] eventKeys = new Object[6];
            eventKeys[0] = currentViewModel;
            eventKeys[1] = onGiftSent;
            eventKeys[2] = onDismiss;
            eventKeys[3] = target;
            eventKeys[4] = localTarget;
            eventKeys[5] = resources;
            // Because dismissFlag stays true, the onDismiss term is (dirty & 0x380) == 256.
            boolean eventsChanged = composer.changedInstance(currentViewModel) | (0xe000 & dirtyAfterDefaults) == 16384
                    | composer.changed(localTarget) | composer.changedInstance(resources)
                    | ((dirtyAfterDefaults & 0x380) != 256 ? false : dismissFlag) | composer.changed(target);
            Object eventEffect = composer.rememberedValue();
            if (eventsChanged || eventEffect == empty) {
                eventEffect = new SuspendLambda2(currentViewModel, onGiftSent, localTarget, resources, onDismiss, target, null, 3);
                composer.updateRememberedValue(eventEffect);
            }
            ContextUtils.launchEffectKeys(eventKeys, (Function2) eventEffect, composer);
            GiftPanelUiState value = (GiftPanelUiState) state.getValue();
            // Each callback is a function reference bound to the current view model and remembered
            // per view-model instance. Their identities therefore stay the same across
            // recompositions, and GiftPanelContent's changedInstance checks see no change.
            boolean selectTabChanged = composer.changedInstance(currentViewModel);
            Object selectTabRef = composer.rememberedValue();
            if (selectTabChanged || selectTabRef == empty) {
                selectTabRef = new FunctionRef1(1, currentViewModel, GiftPanelViewModel.class, "selectTab", "selectTab(I)V", 0, 6);
                composer.updateRememberedValue(selectTabRef);
            }
            Function1 onTabSelected = (Function1) selectTabRef;
            boolean selectGiftChanged = composer.changedInstance(currentViewModel);
            Object selectGiftRef = composer.rememberedValue();
            if (selectGiftChanged || selectGiftRef == empty) {
                selectGiftRef = new FunctionRef1(1, currentViewModel, GiftPanelViewModel.class, "selectGift",
                        "selectGift(Ljava/lang/String;)V", 0, 7);
                composer.updateRememberedValue(selectGiftRef);
            }
            Function1 onGiftSelected = (Function1) selectGiftRef;
            boolean sendChanged = composer.changedInstance(currentViewModel);
            Object sendRef = composer.rememberedValue();
            if (sendChanged || sendRef == empty) {
                sendRef = new FunctionRef0(0, currentViewModel, GiftPanelViewModel.class, "sendSelectedGift", "sendSelectedGift()V", 0,
                        22);
                composer.updateRememberedValue(sendRef);
            }
            Function0 onSendClick = (Function0) sendRef;
            boolean refreshChanged = composer.changedInstance(currentViewModel);
            Object refreshRef = composer.rememberedValue();
            if (refreshChanged || refreshRef == empty) {
                refreshRef = new FunctionRef0(0, currentViewModel, GiftPanelViewModel.class, "refresh", "refresh()V", 0, 23);
                composer.updateRememberedValue(refreshRef);
            }
            resolvedViewModel = currentViewModel;
            // dirtyAfterDefaults >> 3 & 0x3f0 moves onDismiss (bits 7-9) and onRechargeClick (bits
            // 10-12) into GiftPanelContent's slots 1 and 2, so a changed onDismiss, 256, arrives
            // as 32. The other slots stay 0, and GiftPanelContent asks the composer for them
            // itself.
            GiftPanelContent(value, onDismiss, onRechargeClick, onTabSelected, onGiftSelected, onSendClick, (Function0) refreshRef,
                    target, composer, dirtyAfterDefaults >> 3 & 0x3f0);
        } else {
            // On skip no view model is resolved, so the restart lambda receives the viewModel
            // argument.
            composer.skipToGroupEnd();
            resolvedViewModel = viewModel;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new GiftPanelLambdas(items, mode, onDismiss, onRechargeClick, onGiftSent, resolvedViewModel, selectedGiftId,
                    changed);
        }
    }

    /**
     * A horizontally scrolling 42 dp row of tab titles, spaced 16 dp apart. The selected title is
     * bold in the primary text color and the others are normal weight in the secondary color; each
     * title's click lambda captures onTabSelected and its index.
     */
    public static final void GiftTabBar(List tabs, int selectedIndex, Function1 onTabSelected, Composer composer, int changed) {
        composer.startRestartGroup(421912959);
        int dirty = changed | (composer.changedInstance(tabs) ? 4 : 2) | (composer.changed(selectedIndex) ? 32 : 16)
                | (composer.changedInstance(onTabSelected) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            Modifier modifier = ModifierCompanion.INSTANCE;
            Modifier barSize = SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0F), 42.0F);
            Object semanticsBlock = composer.rememberedValue();
            Object empty = RememberMarkers.EMPTY;
            // The semantics block has no keys, so it is created once and kept.
            if (semanticsBlock == empty) {
                semanticsBlock = new SemanticsLambda(29);
                composer.updateRememberedValue(semanticsBlock);
            }
            Modifier barModifier = PaddingModifierKt.paddingSymmetric(
                    UiHelpers.horizontalScroll(SemanticsModifiers.semantics(barSize, (Function1) semanticsBlock),
                            UiHelpers.rememberScrollState(composer), true, false),
                    16.0F, 0.0F, 2);
            RowLayoutPolicy rowPolicy = RowLayouts.rowPolicy(new SpacedArrangement(16.0F, true, new ArrangementAligner(26)),
                    Alignments.rowAlignment, composer, 54);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            ComposerScope localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ChannelFactory.materialize(composer, barModifier);
            Function0 nodeFactory = ComposeUiNodeCompanion.nodeFactory;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposerSetterKt.set(composer, rowPolicy, ComposeUiNodeCompanion.setMeasurePolicy);
            ComposerSetterKt.set(composer, localMap, ComposeUiNodeCompanion.setLocals);
            ComposerSetterKt.set(composer, keyHash, ComposeUiNodeCompanion.setKeyHash);
            ComposerSetterKt.apply(composer, ComposeUiNodeCompanion.nodeCheck);
            ComposerSetterKt.set(composer, materialized, ComposeUiNodeCompanion.setModifier);
            // A replace group around the loop lets the number of tabs change between compositions;
            // slots inside it are read in tab order.
            composer.startReplaceGroup(2016216250);
            Iterator iterator = tabs.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                Object next = iterator.next();
                int nextIndex = index + 1;
                // index turns negative only after Integer.MAX_VALUE items, and the overflow helper
                // is called then.
                if (index < 0) {
                    ArrayHelpersKt.throwIndexOverflow();
                    throw null;
                }
                GiftListItem tab = (GiftListItem) next;
                boolean selected;
                if (selectedIndex == index) {
                    selected = true;
                } else {
                    selected = false;
                }
                // A new ClickCounter is made for a tab whenever that tab's id changes;
                // bringIntoView on the title uses it.
                boolean tabChanged = composer.changed(tab.id);
                Object requester = composer.rememberedValue();
                if (tabChanged || requester == empty) {
                    requester = new ClickCounter();
                    composer.updateRememberedValue(requester);
                }
                ClickCounter revealRequester = (ClickCounter) requester;
                Boolean selectedKey = selected;
                // The reveal block is launched with the selected flag, the tab list and the
                // requester as keys, so it runs again when this tab's selection changes.
                boolean revealChanged = composer.changed(selected) | composer.changedInstance(revealRequester);
                Object reveal = composer.rememberedValue();
                if (revealChanged || reveal == empty) {
                    reveal = new TabRevealEffect(selected, revealRequester, null, 0);
                    composer.updateRememberedValue(reveal);
                }
                ContextUtils.launchEffect3Keys(selectedKey, tabs, revealRequester, (Function2) reveal, composer);
                String title = tab.title;
                long color = selected ? ColorPalette.textPrimary : ColorPalette.textSecondary;
                long fontSize = PaddingModifierKt.sp(16);
                TextWeight weight = selected ? TextWeight.bold : TextWeight.normal;
                Modifier tabModifier = ComposeScope.bringIntoView(modifier, revealRequester);
                Object source = composer.rememberedValue();
                // The interaction source is read from the slot and is created when the slot is
                // empty.
                if (source == empty) {
                    source = ComposeHelpers.newInteractionSource(composer);
                }
                StringFormatter2 interactionSource = (StringFormatter2) source;
                ButtonSpec role = new ButtonSpec(4);
                // The click lambda is rebuilt when onTabSelected changed (slot value 256) or when
                // this position's index changed.
                boolean clickChanged = (dirty & 0x380) == 256 | composer.changed(index);
                Object click = composer.rememberedValue();
                if (clickChanged || click == empty) {
                    click = new TabClick(onTabSelected, index, 0);
                    composer.updateRememberedValue(click);
                }
                TextViews.text(title,
                        PaddingModifierKt.paddingSymmetric(
                                ClickModifiers.clickableWithSource(12, tabModifier, interactionSource, null, role, (Function0) click,
                                        false),
                                0.0F, 6.0F, 1),
                        color, fontSize, weight, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 24576, 27648, 237480);
                index = nextIndex;
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        // Registers a restart lambda that calls the function again with the same tabs, index,
        // callback and flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new GiftTabBarRestart(tabs, selectedIndex, onTabSelected, changed));
        }
    }
}
