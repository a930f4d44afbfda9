/*
 * Supplies item content for lazy lists and grids, called with a scope, an index, a composer and
 * change flags; its tag, fixed by the constructor used, picks one of two layouts. Tag 0 draws a
 * blocked-user row with remembered remove and click actions and a divider under every row except
 * the last. Tag 1 draws a selectable grid card with an image, a name and a coin price, which is
 * shortened to millions above 9,999,999. Both derive dirty bits from the flags, skip work when
 * nothing changed, and must close every group and node they open.
 */
package unnamed

import com.zalriren.lito.R

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

class ListItemContent2 : SuspendFunction4 {

    /**
     * 0 for the blocked-user row, 1 for the filter grid card; invoke treats every value other than
     * 0 as the card.
     */
    val tag: Int

    /**
     * The blocked users or filter options, read directly at the index argument.
     */
    val items: List<Any?>
    /**
     * onRemove in tag 0, onSelect in tag 1; lambda2 holds onClick in tag 0 and the placeholder
     * Painter in tag 1.
     */
    val lambda: Function1<*, *>
    /**
     * The full blocked list in tag 0, used only to find the last row; in tag 1, the selected
     * option id as a String.
     */
    val extra: Any?
    val lambda2: Any?

    constructor(
        items: List<BlockedUser>,
        onRemove: (BlockedUser) -> Unit,
        onClick: (BlockedUser) -> Unit,
        blockedList: List<BlockedUser>
    ) {
        // The blocked list passed here may differ from items; the divider check looks only at its
        // last element.
        tag = 0
        this.items = items
        this.lambda = onRemove
        this.lambda2 = onClick
        this.extra = blockedList
    }

    constructor(
        items: List<FilterOption>,
        selectedLabel: String,
        onSelect: Function1<FilterOption, Unit>,
        iconRes: Painter
    ) {
        // The selection string is compared with each option's id, not its name, to decide
        // highlighting.
        tag = 1
        this.items = items
        this.extra = selectedLabel
        this.lambda = onSelect
        this.lambda2 = iconRes
    }

    /**
     * All four arguments are cast without checks, so the caller must pass the types the tag
     * expects and a Number for index and flags; both branches return Unit.
     */
    override operator fun invoke(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        flagsArg: Any?
    ): Any? {
        when (tag) {
            0 -> {
                val itemScope = scopeArg as LazyItemScope
                val itemIndex = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val onClick = lambda2 as Function1<*, *>

                // When bits 0x6 of flags are clear, the caller gave no state for the scope, so the
                // composer is asked: 4 means changed, 2 means unchanged.
                var dirty = if ((flags and 6) == 0) {
                    flags or (if (!composer.changed(itemScope)) 2 else 4)
                } else {
                    flags
                }
                // The same check for the index in bits 0x30: 32 means changed, 16 means unchanged.
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(itemIndex)) 32 else 16)
                }

                // The second argument is false only when the bits under mask 0x93 equal 0x92
                // (scope and index unchanged, bit 0x80 set, bit 1 clear). For example, flags 0x80
                // with nothing changed gives dirty 0x92 and false, while flags 0 gives 0x12 and
                // true.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The index must lie within items and the element must be a BlockedUser, or
                    // this throws.
                    val user = items[itemIndex] as BlockedUser
                    // This group is closed by the end(false) after the divider choice; each
                    // divider branch opens and closes its own inner group.
                    composer.startReplaceGroup(2008146567)

                    val nickname = user.nickname
                    val avatarUrl = user.avatarUrl
                    val accountStatus = user.accountStatus
                    val actionType = ListActionType.Blocked
                    val rowModifier = SizeModifiers.fillMaxWidth(BaseModifier.Root, 1f)

                    // The remove action is rebuilt and stored when the callback or the user
                    // instance changed, or when nothing was remembered yet; otherwise the stored
                    // action is reused.
                    val removeChanged = composer.changed(lambda) or composer.changedInstance(user)
                    var removeAction = composer.rememberedValue()
                    if (removeChanged || removeAction === ComposerDefaults.Empty) {
                        removeAction = ItemClickAction(lambda, user, 0)
                        composer.updateRememberedValue(removeAction)
                    }
                    // The same rule applies to the click action, which is built from lambda2.
                    val clickChanged = composer.changed(onClick) or composer.changedInstance(user)
                    var clickAction = composer.rememberedValue()
                    if (clickChanged || clickAction === ComposerDefaults.Empty) {
                        clickAction = ItemClickAction(onClick, user, 1)
                        composer.updateRememberedValue(clickAction)
                    }

                    // Both remembered actions are passed as zero-argument callbacks, and the row
                    // spans the full width.
                    UserRows.userRow(
                        nickname,
                        avatarUrl,
                        actionType,
                        rowModifier,
                        false,
                        removeAction as Function0<*>,
                        clickAction as Function0<*>,
                        false,
                        false,
                        accountStatus,
                        composer,
                        3456,
                        400
                    )

                    // No divider below the last entry.
                    val lastBlocked = (extra as List<*>).lastOrNull() as BlockedUser?
                    if (lastBlocked != null && user.userId == lastBlocked.userId) {
                        // The last row still opens and closes an empty group, keyed apart from the
                        // divider group. Because the match is by userId, any earlier row that
                        // shares the last user's id also gets no divider, and an empty blocked
                        // list gives every row a divider.
                        composer.startReplaceGroup(2009135435)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(2008802836)
                        val dividerColor = AppColors.dividerColor
                        Dividers.line(
                            SizeModifiers.height(
                                LayoutHelpers.paddingWithDefaults(BaseModifier.Root, 8f, 0f, 2),
                                0.5f
                            ),
                            0f,
                            dividerColor,
                            composer,
                            6,
                            2
                        )
                        composer.end(false)
                    }

                    // Closes the group opened for this user.
                    composer.end(false)
                } else {
                    // Nothing relevant changed, so the composer keeps the earlier output for this
                    // item.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val gridScope = scopeArg as GridItemScope
                val itemIndex = (indexArg as Number).toInt()
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()

                // The same dirty-bit logic as tag 0, applied to the grid scope and the index.
                var dirty = if ((flags and 6) == 0) {
                    flags or (if (composer.changed(gridScope)) 4 else 2)
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    dirty = dirty or (if (composer.changedInt(itemIndex)) 32 else 16)
                }

                if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                    // The index must lie within items and the element must be a FilterOption, or
                    // this throws.
                    val option = items[itemIndex] as FilterOption
                    composer.startReplaceGroup(-1440386633)

                    val selectedLabel = extra as String
                    val optionId = option.id
                    // Kept mutable because a large numeric price is replaced below by its
                    // shortened text.
                    var price = option.price
                    val isSelected = selectedLabel == optionId

                    // Outer box
                    val boxModifier = SizeModifiers.fillMaxWidth(BaseModifier.Root, 1f)
                    // Box node: it is created when inserting and reused otherwise, then its
                    // measure policy, local map, key hash, reconcile step and modifier are set in
                    // that order.
                    val boxPolicy = BoxLayout.measurePolicy(Alignments.start, false)
                    val boxKeyHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocalMap()
                    val boxMaterialized = ModifierMaterializer.materialize(composer, boxModifier)
                    // The factory and the setters fetched here are reused for the column and row
                    // nodes below.
                    val nodeFactory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    NodeUpdater.set(composer, boxLocals, setLocalMap)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    NodeUpdater.set(composer, boxKeyHash, setCompositeKeyHash)
                    val reconcile = NodeSetters.reconcile
                    NodeUpdater.apply(composer, reconcile)
                    val setModifier = NodeSetters.setModifier
                    NodeUpdater.set(composer, boxMaterialized, setModifier)

                    // Card, highlighted with background and border when selected
                    val cardShape = AppShapes.cardShape
                    val cardModifier = ClipModifiers.clip(
                        SizeModifiers.height(SizeModifiers.fillMaxWidth(BaseModifier.Root, 1f), 112f),
                        cardShape
                    )
                    // When selected, a background and a border 1 wide are added after the clip,
                    // both in the card shape.
                    val selectionModifier = if (isSelected) {
                        Backgrounds.background(BaseModifier.Root, AppShapes.selectedBackground, cardShape, 4)
                            .then(BorderElement(1f, AppShapes.selectedBorderBrush, cardShape))
                    } else {
                        BaseModifier.Root
                    }
                    val combinedModifier = cardModifier.then(selectionModifier)

                    // Reuses the remembered interaction source and creates one through the helper
                    // only when the slot is empty.
                    val rememberedSource = composer.rememberedValue()
                    val interactionSource = (if (rememberedSource === ComposerDefaults.Empty) {
                        ComposeHelpers.createInteractionSource(composer)
                    } else {
                        rememberedSource
                    }) as InteractionTracker
                    val role = SemanticRole(0)
                    // The select action follows the same rebuild rule as the row actions, keyed on
                    // onSelect and the option.
                    val selectChanged = composer.changed(lambda) or composer.changedInstance(option)
                    var selectAction = composer.rememberedValue()
                    if (selectChanged || selectAction === ComposerDefaults.Empty) {
                        selectAction = OptionClickAction(lambda, option, 1)
                        composer.updateRememberedValue(selectAction)
                    }
                    // The clickable wraps the clipped card so that taps run the remembered select
                    // action, with padding of 2 around it.
                    val clickableModifier = LayoutHelpers.padding(
                        UiComponents.clickable(
                            8,
                            combinedModifier,
                            interactionSource,
                            null,
                            role,
                            selectAction as Function0<*>,
                            isSelected
                        ),
                        2f,
                        2f
                    )

                    // Column: icon, title and price row
                    val centerArrangement = Arrangements.center
                    // The column centres its children on both axes and hosts the clickable
                    // modifier.
                    val columnPolicy = ColumnLayout.measurePolicy(
                        centerArrangement,
                        Alignments.horizontalCenter,
                        composer,
                        54
                    )
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocalMap()
                    val columnMaterialized = ModifierMaterializer.materialize(composer, clickableModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, columnPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, columnLocals, setLocalMap)
                    // Combines the key-hash update and the reconcile step, which the box did in
                    // two separate calls.
                    ComposeHelpers.updateCompositeKey(columnKeyHash, composer, setCompositeKeyHash, composer, reconcile)
                    NodeUpdater.set(composer, columnMaterialized, setModifier)

                    val iconUrl = option.iconUrl
                    // A blank URL is passed as null, and the same Painter fills all three image
                    // slots.
                    val imageUrl = if (iconUrl.isBlank()) null else iconUrl
                    val imageModifier = ClipModifiers.clip(SizeModifiers.size(BaseModifier.Root, 64f), cardShape)
                    val placeholder = lambda2 as Painter
                    UiComponents.asyncImage(
                        imageUrl,
                        null,
                        imageModifier,
                        placeholder,
                        placeholder,
                        placeholder,
                        null,
                        null,
                        ContentScales.crop,
                        composer,
                        299440,
                        6,
                        31680
                    )
                    LayoutHelpers.spacer(composer, SizeModifiers.height(BaseModifier.Root, 6f))

                    val name = option.name
                    val titleColor = AppColors.titleColor
                    val titleSize = LayoutHelpers.sp(14)
                    val titleLineHeight = LayoutHelpers.sp(17)
                    Texts.text(
                        name,
                        LayoutHelpers.paddingEdgesWithDefaults(
                            SizeModifiers.fillMaxWidth(BaseModifier.Root, 1f),
                            0f,
                            0f,
                            0f,
                            0f,
                            13
                        ),
                        titleColor,
                        titleSize,
                        null,
                        0L,
                        null,
                        TextAlignment(3),
                        titleLineHeight,
                        2,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        24624,
                        25008,
                        238568
                    )
                    LayoutHelpers.spacer(composer, SizeModifiers.height(BaseModifier.Root, 4f))

                    // Price row
                    val verticalCenter = Alignments.verticalCenter
                    // A row 16 high, sized to its content, that centres the coin icon and the
                    // amount.
                    val rowModifier = SizeModifiers.height(SizeModifiers.wrapContent(BaseModifier.Root, 1), 16f)
                    val rowPolicy = RowLayout.measurePolicy(centerArrangement, verticalCenter, composer, 54)
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentLocalMap()
                    val rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(composer, rowPolicy, setMeasurePolicy)
                    NodeUpdater.set(composer, rowLocals, setLocalMap)
                    ComposeHelpers.updateCompositeKey(rowKeyHash, composer, setCompositeKeyHash, composer, reconcile)
                    NodeUpdater.set(composer, rowMaterialized, setModifier)

                    // Coin icon, 14 square, described by the coin string resource.
                    UiComponents.image(
                        R.mipmap.icon_coin,
                        StringResources.string(R.string.gift_panel_coin, composer),
                        SizeModifiers.size(BaseModifier.Root, 14f),
                        null,
                        null,
                        composer,
                        384,
                        2040
                    )
                    LayoutHelpers.spacer(composer, SizeModifiers.width(BaseModifier.Root, 2f))

                    // Amounts above 9,999,999 are shown in millions with one decimal, e.g. "12.5M".
                    val priceChanged = composer.changed(price)
                    // The formatted text is remembered and rebuilt only when price changed or
                    // nothing was stored yet.
                    var priceText = composer.rememberedValue()
                    if (priceChanged || priceText === ComposerDefaults.Empty) {
                        // A price that does not parse as a number is shown unchanged, and exactly
                        // 9999999 is not shortened.
                        val decimal = price.toBigDecimalOrNull()
                        if (decimal != null && decimal.compareTo(BigDecimal("9999999")) > 0) {
                            // For example, 12560000 becomes 12.560000, cut to 12.5 and shown as
                            // 12.5M; 9999999.5 gives 9.9M, because RoundingMode.DOWN truncates.
                            val millions = decimal.movePointLeft(6).setScale(1, RoundingMode.DOWN)
                            // For 10000000, stripTrailingZeros turns 10.0 into 1E+1 and
                            // toPlainString turns that back into 10, giving 10M.
                            price = TextJoin.concat(
                                (if (millions.signum() == 0) BigDecimal(BigInteger.ZERO, 0)
                                else millions.stripTrailingZeros()).toPlainString(),
                                "M"
                            )
                        }
                        // Stores either the shortened text or the original text.
                        composer.updateRememberedValue(price)
                        priceText = price
                    }
                    val amountColor = AppColors.amountColor
                    val amountSize = LayoutHelpers.sp(12)
                    val amountLineHeight = LayoutHelpers.sp(14)
                    Texts.text(
                        priceText as String,
                        SizeModifiers.wrapContent(BaseModifier.Root, 1),
                        amountColor,
                        amountSize,
                        null,
                        0L,
                        null,
                        null,
                        amountLineHeight,
                        0,
                        false,
                        1,
                        0,
                        null,
                        composer,
                        24624,
                        27696,
                        235496
                    )

                    // The three node ends close the row, the column and the box, innermost first;
                    // the last end closes the replace group opened for this option.
                    composer.end(true)
                    composer.end(true)
                    composer.end(true)
                    composer.end(false)
                } else {
                    // Nothing relevant changed, so the earlier card stays in place.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
