/*
 * Builds one product cell in an item scope, taking the product from items by index. The body opens
 * layout nodes by hand, creating or reusing each one and then setting its measure policy, locals,
 * key hash and modifier. An outer box holds a padded, clickable column with icon, amount and a
 * price box, plus a footer row for tag and bonus. compact swaps most sizes, paddings and font
 * sizes for smaller ones. Clicks reach onSelect through a remembered callback, and the item
 * matching selectedProductId shows a progress indicator.
 */
package unnamed

import com.zalriren.lito.R

/**
 * Content of one recharge product in the list: card with icon, amount, price box,
 * an optional tag and an optional "+N" bonus badge.
 */
class PaymentOptionItem(
    val items: List<RechargeProductUiModel>,
    val compact: Boolean,
    val itemWidth: Float,
    val onSelect: (RechargeProductUiModel) -> Unit,
    val imageHeight: Float,
    val selectedProductId: String?,
) : ComposableItemContent {

    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as ItemScope
        val index = (indexArg as Number).toInt()
        val composer = composerArg as GroupComposer
        val changed = (changedArg as Number).toInt()
        // Without bits under mask 6 in the incoming flags, the scope check adds 4 when
        // composer.changed reports a change and 2 otherwise; mask 0x30 does the same for the index
        // with 32 or 16.
        var dirty = if ((changed and 6) == 0) (if (composer.changed(itemScope)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changedInt(index)) 32 else 16
        }
        // shouldExecute gets false as its second argument only when dirty and 0x93 equals 146,
        // e.g. dirty 146 gives false and 148 gives true; when it declines, the whole cell is
        // skipped.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            // index must lie within items; it is used without a bounds check, so an out-of-range
            // index throws.
            val item = items[index]
            composer.startReplaceGroup(-1882560824)
            val modifier = ModifierRoot.instance
            val fullWidth = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            // Compact cells are itemWidth tall, e.g. itemWidth 90 gives height 90, while regular
            // cells are 187 tall; width always fills the parent.
            val outerModifier = SizeModifiers.height(fullWidth, if (compact) itemWidth else 187.0f)
            val boxPolicy = BoxLayout.boxPolicy(UiConstants.itemBoxAlignment, false)
            // Key hash, locals and materialized modifier are read before startNode and written
            // into the node once it is created or reused.
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val materialized = ModifierMaterializer.materialize(composer, outerModifier)
            val factory = UiNodeOps.nodeFactory
            // Five nodes are opened in this method, and each is closed by one end(true); when
            // inserting, a new node comes from the factory, otherwise the existing one is reused.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These four setters and the key-hash action are shared by every node opened below.
            val setPolicy = UiNodeOps.setMeasurePolicy
            NodeUpdates.set(composer, boxPolicy, setPolicy)
            val setLocals = UiNodeOps.setLocals
            NodeUpdates.set(composer, locals, setLocals)
            val setKeyHash = UiNodeOps.setKeyHash
            NodeUpdates.set(composer, keyHash, setKeyHash)
            val keyHashAction = UiNodeOps.keyHashAction
            NodeUpdates.applyAction(composer, keyHashAction)
            val setModifier = UiNodeOps.setModifier
            NodeUpdates.set(composer, materialized, setModifier)

            // The card is itemWidth tall in both modes, gets 9 of top padding only in regular
            // mode, and its corners are clipped at radius 8.
            val topPadding = if (compact) 0.0f else 9.0f
            val cardModifier = DrawModifiers.clip(
                SizeModifiers.height(
                    SizeModifiers.fillMaxWidth(
                        LayoutUnits.paddingOrDefault(modifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
                        1.0f,
                    ),
                    itemWidth,
                ),
                CornerShapes.rounded(8.0f),
            )
            val cardBackground = AppColors.itemBackground
            val rectangle = ChatUtils.rectangleShape
            val backgroundModifier = BackgroundModifiers.background(cardModifier, cardBackground, rectangle)
            val select = onSelect
            // The click callback is rebuilt only when onSelect or the item changed, or when the
            // slot still holds the empty sentinel; otherwise the remembered instance is reused.
            val clickInvalid = composer.changed(select) or composer.changed(item)
            var onClick = composer.rememberedValue()
            val empty = ComposerSentinels.empty
            if (clickInvalid || onClick === empty) {
                onClick = ClickCallback(select, item, 5)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickableModifier =
                ClickModifiers.clickable(backgroundModifier, false, null, null, onClick as () -> Unit, 15)
            // Inner padding is 10 at the sides, 6 on top and 10 below in compact mode, and 16 on
            // every side otherwise.
            val start = if (compact) 10.0f else 16.0f
            val end = if (compact) 10.0f else 16.0f
            val top = if (compact) 6.0f else 16.0f
            val bottom = if (compact) 10.0f else 16.0f
            val paddedModifier = LayoutUnits.padding(clickableModifier, start, top, end, bottom)
            val columnAlignment = UiConstants.columnAlignment
            val arrangement = Arrangements.defaultArrangement
            val columnPolicy = ColumnLayout.measurePolicy(arrangement, columnAlignment, composer, 54)
            val columnKeyHash = composer.compoundKeyHash.hashCode()
            val columnLocals = composer.currentLocals()
            val columnModifier = ModifierMaterializer.materialize(composer, paddedModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, columnPolicy, setPolicy)
            NodeUpdates.set(composer, columnLocals, setLocals)
            // For the nested nodes, updateKeyHash replaces the separate key-hash set and action
            // calls used on the outer node.
            ComposeSupport.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, keyHashAction)
            NodeUpdates.set(composer, columnModifier, setModifier)

            PaymentItemViews.coinImage(item, SizeModifiers.size(modifier, if (compact) 53.0f else 66.0f), composer, 0)
            val amountText = item.amountText
            val amountColor = AppColors.titleColor
            val amountFontSize = if (compact) LayoutUnits.sp(16) else LayoutUnits.sp(20)
            val amountLineHeight = LayoutUnits.sp(if (compact) 22 else 24)
            TextViews.text(
                amountText, null, amountColor, amountFontSize, FontWeights.bold, 0L, null, null,
                amountLineHeight, 2, false, 1, 0, null, composer, 1572864, 24960, 239530,
            )

            // The price box fills the column width, is imageHeight tall, and has 16-radius corners
            // over the price background.
            val priceBoxModifier = BackgroundModifiers.background(
                DrawModifiers.clip(
                    SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 1.0f), imageHeight),
                    CornerShapes.rounded(16.0f),
                ),
                AppColors.priceBackground,
                rectangle,
            )
            val priceBoxPolicy = BoxLayout.boxPolicy(UiConstants.priceBoxAlignment, false)
            val priceBoxKeyHash = composer.compoundKeyHash.hashCode()
            val priceBoxLocals = composer.currentLocals()
            val priceBoxMaterialized = ModifierMaterializer.materialize(composer, priceBoxModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, priceBoxPolicy, setPolicy)
            NodeUpdates.set(composer, priceBoxLocals, setLocals)
            ComposeSupport.updateKeyHash(priceBoxKeyHash, composer, setKeyHash, composer, keyHashAction)
            NodeUpdates.set(composer, priceBoxMaterialized, setModifier)

            val priceRowModifier = LayoutUnits.symmetricPaddingOrDefault(modifier, 4.0f, 0.0f, 2)
            val priceRowPolicy = RowLayout.measurePolicy(
                SpacedArrangement(4.0f, true, ArrangementAlign(27)),
                UiConstants.rowAlignment,
                composer,
                54,
            )
            val priceRowKeyHash = composer.compoundKeyHash.hashCode()
            val priceRowLocals = composer.currentLocals()
            val priceRowMaterialized = ModifierMaterializer.materialize(composer, priceRowModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, priceRowPolicy, setPolicy)
            NodeUpdates.set(composer, priceRowLocals, setLocals)
            ComposeSupport.updateKeyHash(priceRowKeyHash, composer, setKeyHash, composer, keyHashAction)
            NodeUpdates.set(composer, priceRowMaterialized, setModifier)

            // Only the cell whose productId equals selectedProductId shows the indicator; a null
            // selectedProductId matches only an item whose productId is also null.
            if (selectedProductId == item.productId) {
                composer.startReplaceGroup(1857863290)
                val processing = StringResources.stringResource(R.string.pay_processing, composer)
                val indicatorModifier = SizeModifiers.size(modifier, 12.0f)
                // The semantics block is remembered and rebuilt only when the localized processing
                // string changes, then attached to the 12-sized indicator.
                val textChanged = composer.changed(processing)
                var semantics = composer.rememberedValue()
                if (textChanged || semantics === empty) {
                    semantics = SemanticsDescription(processing, 8)
                    composer.updateRememberedValue(semantics)
                }
                @Suppress("UNCHECKED_CAST")
                ProgressIndicators.circular(
                    SemanticsModifiers.semantics(indicatorModifier, false, semantics as (Any?) -> Unit),
                    AppColors.contentColor,
                    1.5f,
                    0L,
                    0,
                    0.0f,
                    composer,
                    384,
                    56,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(1858367815)
                composer.end(false)
            }

            // contentColor is set in both branches and reused below as the bonus badge text color.
            val contentColor: Long
            if (compact) {
                composer.startReplaceGroup(-1879713375)
                val priceText = item.priceText
                contentColor = AppColors.contentColor
                // Compact price text is 12 sp medium, auto-sized between 8 and 12 sp in 0.25 sp
                // steps, so a long price can shrink within that range.
                val style = TextStyleSpec(
                    contentColor, LayoutUnits.sp(12), FontWeights.medium, 0L, 3, 0, 0L, null, null, 16744440,
                )
                val minFontSize = LayoutUnits.sp(8)
                val maxFontSize = LayoutUnits.sp(12)
                val stepSize = LayoutUnits.spOf(0.25)
                BasicTextViews.basicText(
                    priceText, null, style, 0, false, 1, 0, AutoSizeSpec(minFontSize, maxFontSize, stepSize),
                    composer, 1572864, 442,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(1859003687)
                val priceText = item.priceText
                contentColor = AppColors.contentColor
                // Regular price text stays at 14 sp with a 20 sp line height.
                TextViews.text(
                    priceText, null, contentColor, LayoutUnits.sp(14), null, 0L, null, null,
                    LayoutUnits.sp(20), 2, false, 1, 0, null, composer, 24576, 25008, 239594,
                )
                composer.end(false)
            }
            // These close, innermost first, the price row, the price box and the column, so the
            // footer row opened next is a sibling of the column inside the outer box.
            composer.end(true)
            composer.end(true)
            composer.end(true)

            // Leading zeros are trimmed, e.g. "0050" becomes "50" and "000" becomes empty, which
            // hides the badge below.
            val bonus = item.bonusCoin.trimStart('0')
            val footerModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val footerPolicy = RowLayout.measurePolicy(arrangement, UiConstants.footerRowAlignment, composer, 54)
            val footerKeyHash = composer.compoundKeyHash.hashCode()
            val footerLocals = composer.currentLocals()
            val footerMaterialized = ModifierMaterializer.materialize(composer, footerModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdates.set(composer, footerPolicy, setPolicy)
            NodeUpdates.set(composer, footerLocals, setLocals)
            ComposeSupport.updateKeyHash(footerKeyHash, composer, setKeyHash, composer, keyHashAction)
            NodeUpdates.set(composer, footerMaterialized, setModifier)

            val tagStyle = item.tagStyle
            // A tag shows only for a non-zero tagStyle with non-blank text, and compact cells also
            // need a tagPlacement other than 1; otherwise a weighted spacer takes the same place
            // in the row.
            if (tagStyle != 0 && !item.tagText.isBlank() && (!compact || item.tagPlacement != 1)) {
                composer.startReplaceGroup(383631205)
                val weight = 1.0f
                if (!(weight > 0.0f)) {
                    Preconditions.illegalArgument("invalid weight; must be greater than zero")
                }
                PaymentItemViews.tagLabel(
                    item,
                    WeightModifier(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, false),
                    composer,
                    0,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(383737504)
                val weight = 1.0f
                if (!(weight > 0.0f)) {
                    Preconditions.illegalArgument("invalid weight; must be greater than zero")
                }
                LayoutUnits.spacer(composer, WeightModifier(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true))
                composer.end(false)
            }

            // The badge text is "+" plus the trimmed digits, e.g. "+50", drawn over a two-color
            // gradient background.
            if (bonus.length > 0) {
                composer.startReplaceGroup(383917986)
                val bonusText = "+" + bonus
                // Badge width is limited to at most 100, with a start padding of 4 and a top
                // padding of 0 in compact mode or 9 otherwise.
                val badgeModifier = DrawModifiers.clip(
                    SizeModifiers.widthIn(
                        LayoutUnits.paddingOrDefault(modifier, 4.0f, if (compact) 0.0f else 9.0f, 0.0f, 0.0f, 12),
                        0.0f,
                        100.0f,
                        1,
                    ),
                    CornerShapes.roundedCorners(0.0f, 8.0f, 8.0f, 5),
                )
                val gradientColors = arrayOf(
                    ColorValue(ColorUtils.fromArgb(4294459440L)),
                    ColorValue(ColorUtils.fromArgb(4294738218L)),
                )
                val colorList = CollectionUtils.fromArray(gradientColors)
                // End offset at infinity: both coordinates packed as raw float bits
                val gradientEnd = (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(Float.POSITIVE_INFINITY).toLong() and 0xffffffffL)
                val gradientModifier = LayoutUnits.symmetricPadding(
                    BackgroundModifiers.gradientBackground(
                        badgeModifier,
                        GradientBrush(colorList, null, 0L, gradientEnd),
                        null,
                        6,
                    ),
                    5.0f,
                    2.0f,
                )
                // Badge text is 11 sp over a 15 sp line height in compact mode, and 12 sp over 17
                // otherwise.
                val badgeFontSize = if (compact) LayoutUnits.sp(11) else LayoutUnits.sp(12)
                val badgeLineHeight = LayoutUnits.sp(if (compact) 15 else 17)
                TextViews.text(
                    bonusText, gradientModifier, contentColor, badgeFontSize, FontWeights.medium, 0L, null, null,
                    badgeLineHeight, 2, false, 1, 0, null, composer, 1572864, 24960, 239528,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(385117035)
                composer.end(false)
            }
            // The two end(true) calls close the footer row and then the outer box; end(false)
            // closes the replace group opened for the item.
            composer.end(true)
            composer.end(true)
            composer.end(false)
        } else {
            // When skipped, the composer jumps past the whole cell group without rebuilding any
            // node.
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
