package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public abstract class RewardComposables {

    /**
     * Shared 16 dp spacing value, created once when the class loads.
     */
    public static final DpValue defaultSpacing = DpValues.of(16.0f);

    static {
        // The instance is created and not kept
        new TaskCompleteReward("",
                "\u5df2\u9009\u62e9 3 \u4e2a\u5174\u8da3\u6807\u7b7e\n\u70b9\u51fb\u4e0b\u65b9\u6309\u94ae\u67e5\u770b\u5956\u52b1",
                "", "", "", "", "",
                "\u91d1\u5e01\u5956\u52b1\u5df2\u5b58\u5165\u8d26\u6237\n\u53ef\u5728\u4f59\u989d\u4e2d\u67e5\u770b\u5230\u8d26\u660e\u7ec6",
                "\u67e5\u770b\u8d26\u6237\u4f59\u989d", "", "");
    }

    /**
     * defaultMask marks omitted parameters. Bit 0x20 means onDismiss was omitted and bit 0x40
     * means isFromTaskCenter was omitted. changed carries the caller's known state for each
     * parameter.
     */
    public static final void taskRewardDialog(TaskCompleteReward reward,
                               Function0 onClick,
                               Modifier modifier,
                               Function1 onTabChange,
                               Gender gender,
                               Function0 onDismiss,
                               boolean isFromTaskCenter,
                               FlowSource flowSource,
                               Function0 onClaim,
                               Composer composer,
                               int changed,
                               int defaultMask) {
        // Both URLs are read before any group starts. They feed the icon loaders and the
        // hasCoinReward test below.
        String coinIconUrl = reward.coinIconUrl;
        String giftIconUrl = reward.giftIconUrl;

        composer.startRestartGroup(406859957);
        // Each parameter has a three-bit slot starting at bit 1. The higher value of each pair (4,
        // 32, 2048 and so on) means changed, and the lower means unchanged. The modifier slot gets
        // a fixed 0x180 without asking the composer.
        int dirty = changed
                | (composer.changed(reward) ? 4 : 2)
                | (composer.changedInstance(onClick) ? 32 : 16)
                | 0x180
                | (composer.changedInstance(onTabChange) ? 2048 : 1024)
                | (composer.changed(gender == null ? -1 : gender.ordinal()) ? 16384 : 8192);
        // When onDismiss was omitted, its slot is set to 0x30000 instead of being compared.
        int dismissDefault = defaultMask & 0x20;
        Function0 resolvedOnDismiss = onDismiss;
        if (dismissDefault != 0) {
            dirty |= 0x30000;
        } else {
            dirty |= composer.changedInstance(onDismiss) ? 131072 : 65536;
        }
        // A slot already filled in changed for isFromTaskCenter is kept, and the composer is not
        // asked again.
        int fromTaskCenterDefault = defaultMask & 0x40;
        if (fromTaskCenterDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x180000) == 0) {
            dirty |= composer.changed(isFromTaskCenter) ? 1048576 : 524288;
        }
        dirty |= composer.changedInstance(onClaim) ? 67108864 : 33554432;
        ReceiverHolder updateScope;
        Modifier contentModifier;
        // 38347922 is 0x2492492, which is the mask without bit 0. The comparison is false only
        // when bit 1 of every slot is set (unchanged or fixed) and bit 0 is clear. Any slot marked
        // changed (4) clears its bit 1 and forces the body to run.
        if (composer.shouldExecute((dirty & 0x2492493) != 38347922, dirty & 1)) {
            composer.startDefaults();
            Object emptyKey = ComposeConstants.EMPTY;
            // Bit 0 of changed with valid defaults means the caller already resolved the defaults.
            // In that case the default block is skipped and the passed modifier is kept.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                contentModifier = modifier;
            } else {
                if (dismissDefault != 0) {
                    // The default dismiss lambda is remembered, so it keeps one identity across
                    // recompositions.
                    Object defaultDismiss = composer.rememberedValue();
                    if (defaultDismiss == emptyKey) {
                        defaultDismiss = new DefaultValueLambda(21);
                        composer.updateRememberedValue(defaultDismiss);
                    }
                    resolvedOnDismiss = (Function0) defaultDismiss;
                }
                if (fromTaskCenterDefault != 0) {
                    isFromTaskCenter = false;
                }
                contentModifier = ComposeScope.INSTANCE;
            }
            composer.endDefaults();
            // Each icon falls back to a bundled image. The gift uses 80 dp. The coin uses 60 dp,
            // with the diamond image for Gender.Female and the coin image otherwise.
            RemoteIconPainter giftPainter = loadRewardIcon(giftIconUrl, 80.0f, ComposeHelpers.loadPainter(R.mipmap.task_complete_reward_gift, 0, composer), composer);
            RemoteIconPainter coinPainter = loadRewardIcon(coinIconUrl, 60.0f, ComposeHelpers.loadPainter(gender == Gender.Female ? R.mipmap.icon_diamond : R.mipmap.icon_coin, 0, composer), composer);
            // hasCoinReward is false only when K holds for both URLs. One URL failing K is enough
            // to take the waiting path below.
            boolean hasCoinReward = !(StringsKt.K(giftIconUrl) && StringsKt.K(coinIconUrl));
            // When opened from the task center with hasCoinReward true, drawing waits on a
            // remembered flag that the launched effect can set.
            if (isFromTaskCenter && hasCoinReward) {
                composer.startReplaceGroup(368448514);
                boolean iconsChanged = composer.changed(giftPainter) | composer.changed(coinPainter);
                // The flag state is recreated as false whenever either painter changes, so a new
                // icon starts the wait again.
                Object vibratedValue = composer.rememberedValue();
                if (iconsChanged || vibratedValue == emptyKey) {
                    vibratedValue = SerializationHelper.stateOf(Boolean.FALSE);
                    composer.updateRememberedValue(vibratedValue);
                }
                ObservableValue vibrated$delegate = (MutableObservableValue) vibratedValue;
                boolean effectChanged = composer.changed(giftPainter) | composer.changed(coinPainter) | composer.changed(vibrated$delegate);
                Object actionRef = composer.rememberedValue();
                // The effect block is rebuilt when either painter or the flag state changes. It is
                // launched with both painters as keys.
                if (effectChanged || actionRef == emptyKey) {
                    actionRef = new EffectBlock(giftPainter, coinPainter, vibrated$delegate, null, 25);
                    composer.updateRememberedValue(actionRef);
                }
                Effects.launch(giftPainter, coinPainter, (Function2) actionRef, composer);
                // Nothing is shown until the state turns true
                if (!(Boolean) vibrated$delegate.getValue()) {
                    // Both open groups must be closed before the early return. The restart scope
                    // still gets an updater, so this composable runs again once the flag it just
                    // read changes.
                    composer.endReplaceGroup();
                    updateScope = composer.endRestartGroup();
                    if (updateScope != null) {
                        updateScope.updateScope(new RewardContentUpdater(reward, onClick, contentModifier, onTabChange, gender, resolvedOnDismiss, isFromTaskCenter, flowSource, onClaim, changed, defaultMask, 0));
                    }
                    return;
                }
                composer.endReplaceGroup();
            } else {
                // The empty replace group keeps the group structure parallel to the branch above.
                composer.startReplaceGroup(368920365);
                composer.endReplaceGroup();
            }

            // The dismiss, claim and click callbacks each pass through rememberLatest. The dialog
            // body reads them back from the returned state objects.
            MutableObservableValue onDismissState = SerializationHelper.rememberLatest(resolvedOnDismiss, composer);
            MutableObservableValue onClaimState = SerializationHelper.rememberLatest(onClaim, composer);
            // The controller is built from flowSource and the reward's actionLink.
            ConfirmDialogController confirmController = SharedHelpers.rememberController(flowSource, reward.actionLink, composer, 6, 0);

            // (dirty & 0x70) == 32 means onClick's slot says changed. The click handler is
            // therefore rebuilt for a new onClick or a new controller.
            boolean clickChanged = composer.changedInstance(confirmController) | (dirty & 0x70) == 32;
            Object clickValue = composer.rememberedValue();
            if (clickChanged || clickValue == emptyKey) {
                clickValue = new ClickHandler(confirmController, onClick, 3);
                composer.updateRememberedValue(clickValue);
            }
            MutableObservableValue onClickState = SerializationHelper.rememberLatest((Function0) clickValue, composer);
            // The flip flag is saved with reward as its key. Its initial value comes from a
            // remembered initializer lambda.
            Object[] flippedKeys = {reward};
            Object flippedInit = composer.rememberedValue();
            if (flippedInit == emptyKey) {
                flippedInit = new DefaultValueLambda(22);
                composer.updateRememberedValue(flippedInit);
            }
            MutableObservableValue flipped$delegate = (MutableObservableValue) ComposableSupport.rememberSaved(flippedKeys, (Function0) flippedInit, composer, 48);
            // The rotation animation is placed in a movable group keyed on reward.
            composer.startMovableGroup(150462638, reward);
            // Rotation animates toward 180 when flipped and toward 0 otherwise, using a tween of
            // 600 with the standard easing.
            ObservableValue rotation$delegate = AnimationHelper.animateFloat(((Boolean) flipped$delegate.getValue()).booleanValue() ? 180.0f : 0.0f,
                    AnimationSpecs.tween(600, 2, EasingHelper.standard), "taskRewardFlip", composer, 3072, 20);
            composer.endReplaceGroup();

            // At 90 or more the back side is shown. For example, flipped at 120 gives showBackSide
            // and isFlipping both true. At 180 isFlipping turns false, and unflipping back through
            // 60 gives showBackSide false.
            boolean showBackSide = ((Number) rotation$delegate.getValue()).floatValue() >= 90.0f;
            boolean isFlipping = (Boolean) flipped$delegate.getValue() && ((Number) rotation$delegate.getValue()).floatValue() < 180.0f;
            // direction is -1 for right-to-left layouts and 1 otherwise. The body receives it
            // along with the current animation values.
            float direction = composer.consume(ConfigOptions.layoutDirection) == LayoutDir.Rtl ? -1.0f : 1.0f;
            Combine.dialog((Function0) onClickState.getValue(), new DialogOptions(true, true, false),
                    ComposableSupport.composableLambda(-1409652060, new RewardDialogBody(flowSource, onClaimState, confirmController, onDismissState, showBackSide, onClickState, contentModifier, direction, rotation$delegate, reward, giftPainter, flipped$delegate, coinPainter, isFlipping, onTabChange), composer),
                    composer, 432);
        } else {
            // When skipped, the body is not re-run and the caller's modifier is kept for the
            // restart updater.
            composer.skipToGroupEnd();
            contentModifier = modifier;
        }
        updateScope = composer.endRestartGroup();
        if (updateScope == null) {
            return;
        }
        updateScope.updateScope(new RewardContentUpdater(reward, onClick, contentModifier, onTabChange, gender, resolvedOnDismiss, isFromTaskCenter, flowSource, onClaim, changed, defaultMask, 1));
    }

    /**
     * Draws one side of the reward card. The title comes from backTitle or title. The back shows
     * the icon at 60, the amount and backMessage, while the front shows message and the icon at
     * 80. A box sized for the close button follows the scrollable column.
     */
    public static final void taskRewardCard(TaskCompleteReward reward, IconPainter iconPainter, boolean showBackSide, boolean canFlip, boolean isFromTaskCenter, Function0 onClickState, Composer composer, int changed) {
        composer.startRestartGroup(-1400583453);
        int dirty = changed
                | (composer.changed(reward) ? 4 : 2)
                | (composer.changed(iconPainter) ? 32 : 16)
                | (composer.changed(canFlip) ? 2048 : 1024)
                | (composer.changed(isFromTaskCenter) ? 16384 : 8192)
                | (composer.changedInstance(onClickState) ? 131072 : 65536);
        // 74898 is 0x12492. The body is skipped only when bit 0 is clear and the unchanged bits of
        // reward, iconPainter, canFlip, isFromTaskCenter and onClickState are all set.
        if (composer.shouldExecute((dirty & 0x12493) != 74898, dirty & 1)) {
            // closeButtonSize is 20 sp converted to dp under the current density, plus 16. For
            // example, if 20 sp converts to 20 dp, the size is 36.
            float closeButtonSize = ((ScreenDensity) composer.consume(ConfigOptions.density)).toDp(LayoutHelpers.sp(20)) + 16.0f;
            Modifier base = ComposeScope.INSTANCE;
            Modifier fullWidth = SizeModifiers.fillWidth(base, 1.0f);
            // When canFlip is false the card is fully transparent, through both the layer element
            // and alpha, and it gets an extra semantics block. When canFlip is true it is opaque
            // and adds no semantics.
            float layerValue = canFlip ? 1.0f : 0.0f;
            Modifier visibleModifier = CommonUtils.alpha(fullWidth.then(new LayerElement(layerValue)), canFlip ? 1.0f : 0.0f);
            Modifier semanticsModifier;
            if (canFlip) {
                composer.startReplaceGroup(-1635920277);
                composer.endReplaceGroup();
                semanticsModifier = base;
            } else {
                composer.startReplaceGroup(-1635919526);
                Object semanticsBlock = composer.rememberedValue();
                if (semanticsBlock == ComposeConstants.EMPTY) {
                    semanticsBlock = new SemanticsBlock(16);
                    composer.updateRememberedValue(semanticsBlock);
                }
                semanticsModifier = SemanticsModifiers.withSemantics(base, (Function1) semanticsBlock);
                composer.endReplaceGroup();
            }
            // Adds 24 of top padding and 16 of bottom padding around the card.
            Modifier cardModifier = LayoutHelpers.padding(visibleModifier.then(semanticsModifier), 0.0f, 24.0f, 0.0f, 16.0f, 5);
            HorizontalAlignment centerHorizontally = Alignments.centerHorizontally;
            VerticalArrangement top = Arrangements.top;
            MeasurePolicy columnPolicy = ColumnLayout.measurePolicy(top, centerHorizontally, composer, 48);
            // The key hash, locals map and materialized modifier are read before the node starts.
            // The setters below then write them into the node.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalsMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, cardModifier);
            Function0 nodeFactory = NodeSetters.factory;
            composer.startReusableNode();
            // A new node is created only while the composer is inserting. Otherwise the existing
            // node is reused and the setters update it.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setPolicy = NodeSetters.setPolicy;
            NodeUpdater.set(composer, columnPolicy, setPolicy);
            Function2 setLocals = NodeSetters.setLocals;
            NodeUpdater.set(composer, locals, setLocals);
            Integer keyHashValue = keyHash;
            Function2 setKeyHash = NodeSetters.setKeyHash;
            NodeUpdater.set(composer, keyHashValue, setKeyHash);
            Function1 keyHashCheck = NodeSetters.keyHashCheck;
            NodeUpdater.check(composer, keyHashCheck);
            Function2 setModifier = NodeSetters.setModifier;
            NodeUpdater.set(composer, materialized, setModifier);

            WeightElement weight = new WeightElement(1.0f, false);
            // The scroll position is remembered in a group keyed on reward.
            composer.startMovableGroup(858906782, reward);
            ScrollPosition scrollPosition = ComposeHelpers.rememberScroll(composer);
            composer.endReplaceGroup();
            // Scrolling is enabled only when canFlip and isFromTaskCenter both hold. Weight 1
            // gives the inner column the outer column's remaining space.
            Modifier contentModifier = ComposeHelpers.scrollable(weight, scrollPosition, canFlip && isFromTaskCenter, 12);
            MeasurePolicy contentPolicy = ColumnLayout.measurePolicy(top, centerHorizontally, composer, 48);
            int contentKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            LocalsMap contentLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentMaterialized = ModifierMaterializer.materialize(composer, contentModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, contentPolicy, setPolicy);
            NodeUpdater.set(composer, contentLocals, setLocals);
            NodeHelpers.updateKeyHash(contentKeyHash, composer, setKeyHash, composer, keyHashCheck);
            NodeUpdater.set(composer, contentMaterialized, setModifier);

            // showBackSide picks both the title text and which branch fills the rest of the
            // column.
            String title = showBackSide ? reward.backTitle : reward.title;
            Modifier titleModifier = LayoutHelpers.paddingSymmetric(SizeModifiers.fillWidth(base, 1.0f), 24.0f, 0.0f, 2);
            long titleColor = ColorPalette.textPrimary;
            long titleSize = LayoutHelpers.sp(16);
            long titleLineHeight = LayoutHelpers.sp(22);
            TextWeight titleWeight = TextWeight.titleWeight;
            LocalKey textStyleKey = TextComponents.localTextStyle;
            // The style copies the ambient local text style with a new TextPlatformOptions. The
            // amount and message styles below are built the same way.
            TextStyleSpec titleStyle = TextStyleSpec.copy((TextStyleSpec) composer.consume(textStyleKey), 0L, 0L, null, null, 0L, 0L, new TextPlatformOptions(), null, 16252927);
            TextComponents.text(title, titleModifier, titleColor, titleSize, titleWeight, 0L, null, new TextAlignment(3), titleLineHeight, 2, false, 0, 0, titleStyle, composer, 1597488, 432, 123816);
            if (showBackSide) {
                composer.startReplaceGroup(1129690204);
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 20.0f));
                // dirty >> 3 & 0xe moves iconPainter's slot bits from bits 4 to 6 down to bits 1
                // to 3, the image call's first slot, combined with the fixed flags 0x1b8.
                ImageComponents.image(iconPainter, null, SizeModifiers.size(base, 60.0f), null, null, 0.0f, null, composer, 0x1b8 | dirty >> 3 & 0xe, 120);
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 20.0f));
                String amount = reward.rewardAmount;
                Modifier amountModifier = LayoutHelpers.paddingSymmetric(SizeModifiers.fillWidth(base, 1.0f), 24.0f, 0.0f, 2);
                long amountColor = ColorPalette.highlight;
                long amountSize = LayoutHelpers.sp(24);
                long amountLineHeight = LayoutHelpers.sp(34);
                TextWeight amountWeight = TextWeight.amountWeight;
                TextStyleSpec amountStyle = TextStyleSpec.copy((TextStyleSpec) composer.consume(textStyleKey), 0L, 0L, null, null, 0L, 0L, new TextPlatformOptions(), null, 16252927);
                TextComponents.text(amount, amountModifier, amountColor, amountSize, amountWeight, 0L, null, new TextAlignment(3), amountLineHeight, 2, false, 0, 0, amountStyle, composer, 1597488, 432, 123816);
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 12.0f));
                rewardMessage(reward.backMessage, composer, 0);
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 24.0f));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1130769190);
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 8.0f));
                rewardMessage(reward.message, composer, 0);
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 33.0f));
                ImageComponents.image(iconPainter, null, SizeModifiers.size(base, 80.0f), null, null, 0.0f, null, composer, 0x1b8 | dirty >> 3 & 0xe, 120);
                LayoutHelpers.spacer(composer, SizeModifiers.height(base, 49.0f));
                composer.endReplaceGroup();
            }
            // This closes the inner scrollable column.
            composer.endNode();
            // The box sits inside the outer column after the inner one, sized by closeButtonSize,
            // and hosts the close button body.
            BoxLayout.box(ModifierRoot.base.with(new DpElement(closeButtonSize)),
                    ComposableSupport.composableLambda(-96820371, new CloseButtonBody(closeButtonSize, onClickState, isFromTaskCenter, showBackSide, reward), composer),
                    composer, 56);
            // This closes the outer column opened before the inner one.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ReceiverHolder updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new RewardCardUpdater(reward, iconPainter, showBackSide, canFlip, isFromTaskCenter, onClickState, changed));
        }
    }

    /**
     * Draws messageText full width with 16 of horizontal padding, 14 sp size and 20 sp line
     * height. The body is skipped when the text's slot says unchanged and bit 0 is clear.
     */
    public static final void rewardMessage(String messageText, Composer composer, int changed) {
        composer.startRestartGroup(-1814055744);
        int dirty = changed | (composer.changed(messageText) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            Modifier messageModifier = LayoutHelpers.paddingSymmetric(SizeModifiers.fillWidth(ComposeScope.INSTANCE, 1.0f), 16.0f, 0.0f, 2);
            long messageColor = ColorPalette.textPrimary;
            long messageSize = LayoutHelpers.sp(14);
            long messageLineHeight = LayoutHelpers.sp(20);
            TextStyleSpec messageStyle = TextStyleSpec.copy((TextStyleSpec) composer.consume(TextComponents.localTextStyle), 0L, 0L, null, null, 0L, 0L, new TextPlatformOptions(), null, 16252927);
            // 0xe & dirty forwards messageText's slot bits to the first slot of the text call,
            // combined with the fixed flags 0x6030.
            TextComponents.text(messageText, messageModifier, messageColor, messageSize, null, 0L, null, new TextAlignment(3), messageLineHeight, 2, false, 0, 0, messageStyle, composer, 0xe & dirty | 0x6030, 432, 123880);
        } else {
            composer.skipToGroupEnd();
        }
        ReceiverHolder updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            updateScope.updateScope(new TextGroupRestarter(messageText, changed, 4));
        }
    }

    /**
     * Builds and remembers an image request for iconUrl at a square pixel size, then returns a
     * remembered painter. placeholder is passed for both of the painter's fallback arguments.
     */
    public static final RemoteIconPainter loadRewardIcon(String iconUrl, float size, IconPainter placeholder, Composer composer) {
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
        // size is in dp and is rounded to pixels. A result below 1 is raised to 1, so a size of 0
        // still gives PixelDimension the value 1.
        int sizePx = ((ScreenDensity) composer.consume(ConfigOptions.density)).roundToPx(size);
        if (sizePx < 1) {
            sizePx = 1;
        }
        // The request is rebuilt only when the context, the URL or the pixel size changes.
        boolean requestChanged = composer.changed(context) | composer.changed(iconUrl) | composer.changed(sizePx);
        Object request = composer.rememberedValue();
        if (requestChanged || request == ComposeConstants.EMPTY) {
            IconRequestBuilder builder = new IconRequestBuilder(context);
            // A blank URL loads no data
            builder.data = !StringsKt.K(iconUrl) ? iconUrl : null;
            PixelDimension.check(sizePx);
            PixelDimension width = new PixelDimension(sizePx);
            PixelDimension.check(sizePx);
            PixelDimension height = new PixelDimension(sizePx);
            PixelSize pixelSize = new PixelSize(width, height);
            builder.sizeResolver = new FixedSizeResolver(pixelSize);
            request = builder.build();
            composer.updateRememberedValue(request);
        }
        IconRequest iconRequest = (IconRequest) request;
        // The painter is remembered inside a group keyed on iconUrl, so a different URL gets its
        // own painter slot.
        composer.startMovableGroup(868886618, iconUrl);
        RemoteIconPainter painter = AsyncPainters.rememberPainter(iconRequest, null, placeholder, placeholder, composer, 4608, 498);
        composer.endReplaceGroup();
        return painter;
    }
}
