/*
 * Returns one of thirty fixed UI fragments, picked by the index given at construction. Most
 * branches are composable blocks that receive a scope, a Composer and an int of change bits. They
 * emit a text from a string resource, a background image, a thin full-width box, a loading
 * indicator inside a hand-built layout node, a message card or a gradient, and they return Unit.
 * Branches 2, 3 and 4 instead take a Density, a Measurable and Constraints, measure the child and
 * return what the layout call builds. Composable branches emit only when shouldExecute passes, and
 * otherwise they call skipToGroupEnd.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;

import com.zalriren.lito.R;

import kotlin.Pair;
import kotlin.Unit;

public final class ScreenContentLambda implements TriFunction {
    /**
     * Fixed at construction. Values 0 to 28 select their own branch, and any other value, negative
     * ones included, runs the default branch.
     */
    public final int caseIndex;

    public ScreenContentLambda(int i) {
        this.caseIndex = i;
    }

    /**
     * Each branch casts the three arguments to the types it expects, so a caller that passes the
     * wrong types for the chosen index fails with ClassCastException at the first cast.
     */
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int i = this.caseIndex;
        // Value OR-ed into the change bits when the composer reports the scope unchanged; a
        // changed scope gets 4 instead. Only the branches that read their scope use it.
        int i2 = 2;
        // Starting modifier for the padding, size and alignment chains built in the branches
        // below.
        Modifier modifier = ComposeScope.companion;
        switch (i) {
            case 0:
                String it = (String) first;
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                // Under mask 17 the change bits match 16 only when bit 4 is set and the low bit is
                // clear. So 16 and 48 give false, while 0 and 17 give true. Together with the low
                // bit, shouldExecute decides between emitting and skipToGroupEnd, and the text
                // branches reuse this same test.
                if (composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.mipmap.image_diamond, 0, composer), null, SizeKt.defaultSize, null, null, 0.0f, null, composer, 440, 120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Identical to case 0, so an edit to one of these image branches does not carry over
            // to the other.
            case 1:
                String it2 = (String) first;
                Composer composer2 = (Composer) second;
                int intValue2 = ((Integer) third).intValue();
                if (composer2.shouldExecute((intValue2 & 17) != 16, intValue2 & 1)) {
                    androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.mipmap.image_diamond, 0, composer2), null, SizeKt.defaultSize, null, null, 0.0f, null, composer2, 440, 120);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Density modifier2 = (Density) first;
                Measurable it3 = (Measurable) second;
                Constraints it4 = (Constraints) third;
                // Ten units through toPx. Twice the result is passed as the first argument of
                // constraintsOf and is later taken off the measured width.
                int paddingPx = modifier2.toPx(10.0f);
                Placeable p = it3.measure(SizeUtils.constraintsOf(paddingPx * 2, 0, it4.packed));
                // Example: if toPx returns 30 and the child measures 400 by 100, the reported size
                // is 340 by 100, and PlacementLambda receives 30, mode 1 and the placeable.
                return Density.layout(modifier2, p.width - (paddingPx * 2), p.height, new PlacementLambda(paddingPx, 1, p));
            // Vertical counterpart of case 2. The doubled padding goes into the second argument of
            // constraintsOf, the height rather than the width is reduced, and PlacementLambda gets
            // mode 0.
            case 3:
                Density modifier3 = (Density) first;
                Measurable it5 = (Measurable) second;
                long constraints = ((Constraints) third).packed;
                int paddingPx2 = modifier3.toPx(10.0f);
                Placeable p2 = it5.measure(SizeUtils.constraintsOf(0, paddingPx2 * 2, constraints));
                return Density.layout(modifier3, p2.width, p2.height - (paddingPx2 * 2), new PlacementLambda(paddingPx2, 0, p2));
            case 4:
                Density modifier4 = (Density) first;
                Measurable measurable = (Measurable) second;
                long constraints2 = ((Constraints) third).packed;
                // Measured with the incoming constraints unchanged, so the layout reports exactly
                // the child's size. Counter(14) and PlacementCallback in mode 2 are handed to
                // layoutWithAlign.
                Placeable placeable = measurable.measure(constraints2);
                return Density.layoutWithAlign(modifier4, placeable.width, placeable.height, new Counter(14), new PlacementCallback(placeable, 2));
            // The text branches (5–8, 11–14, 16, 18, 19, 25, 28) each emit one Text from a string
            // resource and differ only in the string and the style arguments. Unlike the box
            // branches, they make no changed() call on their receiver.
            case 5:
                TextHolder receiver = (TextHolder) first;
                Composer composer3 = (Composer) second;
                int intValue3 = ((Integer) third).intValue();
                if (composer3.shouldExecute((intValue3 & 17) != 16, intValue3 & 1)) {
                    // Set at 16 sp in labelWeight; case 12 uses the same style at 15 sp for the
                    // save label.
                    TextKt.Text(StringResources.stringResource(R.string.register_bio_button1, composer3), (Modifier) null, 0L, LengthUtils.sp(16), FontWeight.labelWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer3, 1597440, 0, 262062);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                TextHolder receiver2 = (TextHolder) first;
                Composer composer4 = (Composer) second;
                int intValue4 = ((Integer) third).intValue();
                if (composer4.shouldExecute((intValue4 & 17) != 16, intValue4 & 1)) {
                    // Same string as case 5, but at 14 sp with the default weight and a padded
                    // modifier instead of none.
                    TextKt.Text(StringResources.stringResource(R.string.register_bio_button1, composer4), LengthUtils.paddingOf(modifier, 10.0f, 0.0f, 2), 0L, LengthUtils.sp(14), (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer4, 24624, 0, 262124);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                TextHolder receiver3 = (TextHolder) first;
                Composer composer5 = (Composer) second;
                int intValue5 = ((Integer) third).intValue();
                if (composer5.shouldExecute((intValue5 & 17) != 16, intValue5 & 1)) {
                    // Colored with loadFailedColor; case 11 shows the same string with the color
                    // argument left at 0.
                    TextKt.Text(StringResources.stringResource(R.string.common_load_failed_tap, composer5), (Modifier) null, ColorPalette.loadFailedColor, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262138);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                TextHolder receiver4 = (TextHolder) first;
                Composer composer6 = (Composer) second;
                int intValue6 = ((Integer) third).intValue();
                if (composer6.shouldExecute((intValue6 & 17) != 16, intValue6 & 1)) {
                    // Every styling argument is left at zero or null.
                    TextKt.Text(StringResources.stringResource(R.string.circular_crop_close, composer6), (Modifier) null, 0L, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Unlike the text branches, this one reads its first argument, so it first folds the
            // scope's change state into the bits.
            case 9:
                Insets it6 = (Insets) first;
                Composer composer7 = (Composer) second;
                int intValue7 = ((Integer) third).intValue();
                // The scope is checked only when bits 1 and 2 are both clear; then 4 (changed) or
                // 2 (unchanged) is OR-ed in. Example: 16 with an unchanged scope becomes 18, and
                // 18 & 19 == 18 makes the first argument false. A changed scope gives 20, and 20 &
                // 19 = 16, so the result is true.
                if ((intValue7 & 6) == 0) {
                    intValue7 |= composer7.changed(it6) ? 4 : i2;
                }
                if (composer7.shouldExecute((intValue7 & 19) != 18, intValue7 & 1)) {
                    // A full-width box of strokeWidth height, with iconSpacing passed to
                    // paddingOf. Its background call takes the insets' padding value and
                    // indicatorShape.
                    RenderLayout.box(PaddingKt.background(SizeKt.height(SizeKt.fillMaxWidth(LengthUtils.paddingOf(modifier, 0.0f, ComponentDefaults.iconSpacing, 1), 1.0f), ComponentDefaults.strokeWidth), it6.padding, ChatUtils.indicatorShape), composer7, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Background-image pattern shared with cases 15, 21, 27 and the default. The image
            // fills the width, is aligned in the box scope by backgroundAlignment and is cropped;
            // only the mipmap differs.
            case 10:
                BoxScope receiver5 = (BoxScope) first;
                Composer composer8 = (Composer) second;
                int intValue8 = ((Integer) third).intValue();
                // Same change-bit folding as case 9. It is needed here because the box scope feeds
                // align.
                if ((intValue8 & 6) == 0) {
                    intValue8 |= composer8.changed(receiver5) ? 4 : i2;
                }
                if (composer8.shouldExecute((intValue8 & 19) != 18, intValue8 & 1)) {
                    androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.mipmap.image_login_bg, 0, composer8), null, receiver5.align(SizeKt.fillMaxWidth(modifier, 1.0f), ConfigOptions.backgroundAlignment), null, IconDefaults.crop, 0.0f, null, composer8, 24632, 104);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                TextHolder receiver6 = (TextHolder) first;
                Composer composer9 = (Composer) second;
                int intValue9 = ((Integer) third).intValue();
                if (composer9.shouldExecute((intValue9 & 17) != 16, intValue9 & 1)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_load_failed_tap, composer9), (Modifier) null, 0L, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer9, 0, 0, 262142);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 12:
                TextHolder receiver7 = (TextHolder) first;
                Composer composer10 = (Composer) second;
                int intValue10 = ((Integer) third).intValue();
                if (composer10.shouldExecute((intValue10 & 17) != 16, intValue10 & 1)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_save, composer10), (Modifier) null, 0L, LengthUtils.sp(15), FontWeight.labelWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer10, 1597440, 0, 262062);
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                TextHolder receiver8 = (TextHolder) first;
                Composer composer11 = (Composer) second;
                int intValue11 = ((Integer) third).intValue();
                if (composer11.shouldExecute((intValue11 & 17) != 16, intValue11 & 1)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_reload, composer11), (Modifier) null, 0L, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer11, 0, 0, 262142);
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 14:
                TextHolder receiver9 = (TextHolder) first;
                Composer composer12 = (Composer) second;
                int intValue12 = ((Integer) third).intValue();
                if (composer12.shouldExecute((intValue12 & 17) != 16, intValue12 & 1)) {
                    // Passes 1 in the int slot after the false flag, as cases 18 and 19 do; the
                    // other text branches pass 0 there.
                    TextKt.Text(StringResources.stringResource(R.string.gift_panel_send, composer12), (Modifier) null, 0L, LengthUtils.sp(14), (FontWeight) null, 0L, null, null, 0L, 0, false, 1, 0, null, composer12, 24576, 27648, 237550);
                } else {
                    composer12.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Home-screen variant of the background image in case 10.
            case 15:
                BoxScope receiver10 = (BoxScope) first;
                Composer composer13 = (Composer) second;
                int intValue13 = ((Integer) third).intValue();
                if ((intValue13 & 6) == 0) {
                    intValue13 |= composer13.changed(receiver10) ? 4 : i2;
                }
                if (composer13.shouldExecute((intValue13 & 19) != 18, intValue13 & 1)) {
                    androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.mipmap.image_home_screen_bg, 0, composer13), null, receiver10.align(SizeKt.fillMaxWidth(modifier, 1.0f), ConfigOptions.backgroundAlignment), null, IconDefaults.crop, 0.0f, null, composer13, 24632, 104);
                } else {
                    composer13.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 16:
                TextHolder receiver11 = (TextHolder) first;
                Composer composer14 = (Composer) second;
                int intValue14 = ((Integer) third).intValue();
                if (composer14.shouldExecute((intValue14 & 17) != 16, intValue14 & 1)) {
                    // The color comes from the theme, read through composer.consume at run time
                    // rather than from a fixed palette entry, so it follows whatever LocalTheme
                    // supplies.
                    TextKt.Text(StringResources.stringResource(R.string.common_load_failed, composer14), (Modifier) null, ((ThemeValue) composer14.consume(LocalTheme.instance)).errorColor, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262138);
                } else {
                    composer14.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 17:
                TextHolder receiver12 = (TextHolder) first;
                Composer composer15 = (Composer) second;
                int intValue15 = ((Integer) third).intValue();
                // Emits nothing. The change test is still made, so that skipToGroupEnd runs when
                // shouldExecute returns false.
                if (!composer15.shouldExecute((intValue15 & 17) != 16, intValue15 & 1)) {
                    composer15.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 18:
                TextHolder receiver13 = (TextHolder) first;
                Composer composer16 = (Composer) second;
                int intValue16 = ((Integer) third).intValue();
                if (composer16.shouldExecute((intValue16 & 17) != 16, intValue16 & 1)) {
                    // Cancel text in cancelTextColor with an explicit TextStyleFactory of 14 sp,
                    // bodyWeight and 20 sp. Case 19 builds the same style for the confirm text,
                    // with the color argument at 0.
                    TextKt.Text(StringResources.stringResource(R.string.common_cancel, composer16), (Modifier) null, ColorPalette.cancelTextColor, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 1, 0, new TextStyleFactory(0L, LengthUtils.sp(14), FontWeight.bodyWeight, 0L, 0, 0, LengthUtils.sp(20), null, null, 16646137), composer16, 0, 12607488, 114682);
                } else {
                    composer16.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 19:
                TextHolder receiver14 = (TextHolder) first;
                Composer composer17 = (Composer) second;
                int intValue17 = ((Integer) third).intValue();
                if (composer17.shouldExecute((intValue17 & 17) != 16, intValue17 & 1)) {
                    TextKt.Text(StringResources.stringResource(R.string.common_confirm, composer17), (Modifier) null, 0L, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 1, 0, new TextStyleFactory(0L, LengthUtils.sp(14), FontWeight.bodyWeight, 0L, 0, 0, LengthUtils.sp(20), null, null, 16646137), composer17, 0, 12607488, 114686);
                } else {
                    composer17.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 20:
                // Emits a layout node by hand that holds a 20-unit circular indicator. Case 22 is
                // the same code, and case 24 differs only in its padding and indicator arguments.
                LazyItemScope receiver15 = (LazyItemScope) first;
                Composer composer18 = (Composer) second;
                int intValue18 = ((Integer) third).intValue();
                if (composer18.shouldExecute((intValue18 & 17) != 16, intValue18 & 1)) {
                    Modifier modifier5 = LengthUtils.paddingOf(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, 12.0f, 1);
                    MeasurePolicy resolveOverride = RenderLayout.resolveOverride(ConfigOptions.contentAlignment, false);
                    // Long.hashCode folds the 64-bit key into an int by XOR-ing its high and low
                    // halves, so 0x1_00000002 becomes 1 ^ 2 = 3.
                    int k = Long.hashCode(composer18.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer18.getCurrentCompositionLocalMap();
                    Modifier composed = UtilityHelpers2.composedModifier(composer18, modifier5);
                    NodeConstructor constructor = ComposeUiNodeCompanion.constructor;
                    // startNode opens the node. When the composer is inserting, a new node is
                    // built with the constructor; otherwise useNode takes the existing one.
                    composer18.startNode();
                    if (composer18.getInserting()) {
                        composer18.createNode(constructor);
                    } else {
                        composer18.useNode();
                    }
                    // The measure policy, local map, key hash and modifier computed above go
                    // through updateIfChanged to their setters, and the unit effect is recorded
                    // before the modifier.
                    UtilityHelpers.updateIfChanged(composer18, resolveOverride, ComposeUiNodeCompanion.setMeasurePolicy);
                    UtilityHelpers.updateIfChanged(composer18, localMap, ComposeUiNodeCompanion.setLocalMap);
                    UtilityHelpers.updateIfChanged(composer18, (Integer) k, ComposeUiNodeCompanion.setKeyHash);
                    UtilityHelpers.recordUnitEffect(composer18, ComposeUiNodeCompanion.unitEffect);
                    UtilityHelpers.updateIfChanged(composer18, composed, ComposeUiNodeCompanion.setModifier);
                    // Emitted between startNode and endNode, so the indicator sits inside this
                    // node, with size 20 and a stroke argument of 2.0.
                    ProgressIndicatorKt.CircularIndicator(SizeKt.size(modifier, 20.0f), 0, 2.0f, 0, 0, 0.0f, composer18, 390, 58);
                    // Closes the node opened by startNode; nothing is emitted after it in this
                    // branch.
                    composer18.endNode(true);
                } else {
                    composer18.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Background image for the message list, using the same pattern as case 10.
            case 21:
                BoxScope receiver16 = (BoxScope) first;
                Composer composer19 = (Composer) second;
                int intValue19 = ((Integer) third).intValue();
                if ((intValue19 & 6) == 0) {
                    intValue19 |= composer19.changed(receiver16) ? 4 : i2;
                }
                if (composer19.shouldExecute((intValue19 & 19) != 18, intValue19 & 1)) {
                    androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.mipmap.image_message_list_screen_bg, 0, composer19), null, receiver16.align(SizeKt.fillMaxWidth(modifier, 1.0f), ConfigOptions.backgroundAlignment), null, IconDefaults.crop, 0.0f, null, composer19, 24632, 104);
                } else {
                    composer19.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Same code as case 20, so an edit to one of them does not reach the other.
            case 22:
                LazyItemScope receiver17 = (LazyItemScope) first;
                Composer composer20 = (Composer) second;
                int intValue20 = ((Integer) third).intValue();
                if (composer20.shouldExecute((intValue20 & 17) != 16, intValue20 & 1)) {
                    Modifier modifier6 = LengthUtils.paddingOf(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, 12.0f, 1);
                    MeasurePolicy resolveOverride2 = RenderLayout.resolveOverride(ConfigOptions.contentAlignment, false);
                    int k2 = Long.hashCode(composer20.getCompositeKeyHashCode());
                    CompositionLocalMap localMap2 = composer20.getCurrentCompositionLocalMap();
                    Modifier composed2 = UtilityHelpers2.composedModifier(composer20, modifier6);
                    NodeConstructor constructor2 = ComposeUiNodeCompanion.constructor;
                    composer20.startNode();
                    if (composer20.getInserting()) {
                        composer20.createNode(constructor2);
                    } else {
                        composer20.useNode();
                    }
                    UtilityHelpers.updateIfChanged(composer20, resolveOverride2, ComposeUiNodeCompanion.setMeasurePolicy);
                    UtilityHelpers.updateIfChanged(composer20, localMap2, ComposeUiNodeCompanion.setLocalMap);
                    UtilityHelpers.updateIfChanged(composer20, (Integer) k2, ComposeUiNodeCompanion.setKeyHash);
                    UtilityHelpers.recordUnitEffect(composer20, ComposeUiNodeCompanion.unitEffect);
                    UtilityHelpers.updateIfChanged(composer20, composed2, ComposeUiNodeCompanion.setModifier);
                    ProgressIndicatorKt.CircularIndicator(SizeKt.size(modifier, 20.0f), 0, 2.0f, 0, 0, 0.0f, composer20, 390, 58);
                    composer20.endNode(true);
                } else {
                    composer20.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                LazyItemScope receiver18 = (LazyItemScope) first;
                Composer composer21 = (Composer) second;
                int intValue21 = ((Integer) third).intValue();
                if (composer21.shouldExecute((intValue21 & 17) != 16, intValue21 & 1)) {
                    // Message card for the moment comment string, with 10 units passed to
                    // paddingOf.
                    CommonUtilsKt.MessageCard(StringResources.stringResource(R.string.moment_comment_text2, composer21), LengthUtils.paddingOf(modifier, 0.0f, 10.0f, 1), null, false, null, null, 0, composer21, 48, 124);
                } else {
                    composer21.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 24:
                LazyItemScope receiver19 = (LazyItemScope) first;
                Composer composer22 = (Composer) second;
                int intValue22 = ((Integer) third).intValue();
                if (composer22.shouldExecute((intValue22 & 17) != 16, intValue22 & 1)) {
                    // Pads all sides by 16 through paddingAll, where cases 20 and 22 pass 12 to
                    // paddingOf. The indicator below gets a null modifier and zero values.
                    Modifier modifier7 = LengthUtils.paddingAll(SizeKt.fillMaxWidth(modifier, 1.0f), 16.0f);
                    MeasurePolicy resolveOverride3 = RenderLayout.resolveOverride(ConfigOptions.contentAlignment, false);
                    int k3 = Long.hashCode(composer22.getCompositeKeyHashCode());
                    CompositionLocalMap localMap3 = composer22.getCurrentCompositionLocalMap();
                    Modifier composed3 = UtilityHelpers2.composedModifier(composer22, modifier7);
                    NodeConstructor constructor3 = ComposeUiNodeCompanion.constructor;
                    composer22.startNode();
                    if (composer22.getInserting()) {
                        composer22.createNode(constructor3);
                    } else {
                        composer22.useNode();
                    }
                    UtilityHelpers.updateIfChanged(composer22, resolveOverride3, ComposeUiNodeCompanion.setMeasurePolicy);
                    UtilityHelpers.updateIfChanged(composer22, localMap3, ComposeUiNodeCompanion.setLocalMap);
                    UtilityHelpers.updateIfChanged(composer22, (Integer) k3, ComposeUiNodeCompanion.setKeyHash);
                    UtilityHelpers.recordUnitEffect(composer22, ComposeUiNodeCompanion.unitEffect);
                    UtilityHelpers.updateIfChanged(composer22, composed3, ComposeUiNodeCompanion.setModifier);
                    ProgressIndicatorKt.CircularIndicator(null, 0, 0.0f, 0, 0, 0.0f, composer22, 0, 63);
                    composer22.endNode(true);
                } else {
                    composer22.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 25:
                TextHolder receiver20 = (TextHolder) first;
                Composer composer23 = (Composer) second;
                int intValue23 = ((Integer) third).intValue();
                if (composer23.shouldExecute((intValue23 & 17) != 16, intValue23 & 1)) {
                    TextKt.Text(StringResources.stringResource(R.string.moment_feed_text9, composer23), (Modifier) null, 0L, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer23, 0, 0, 262142);
                } else {
                    composer23.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 26:
                LazyItemScope receiver21 = (LazyItemScope) first;
                Composer composer24 = (Composer) second;
                int intValue24 = ((Integer) third).intValue();
                if (composer24.shouldExecute((intValue24 & 17) != 16, intValue24 & 1)) {
                    // Full-width text at 12 sp in feedHintColor, with 20 units passed to paddingOf
                    // and TextAlignCenter(3) as its alignment argument.
                    TextKt.Text(StringResources.stringResource(R.string.moment_feed_text8, composer24), LengthUtils.paddingOf(SizeKt.fillMaxWidth(modifier, 1.0f), 0.0f, 20.0f, 1), ColorPalette.feedHintColor, LengthUtils.sp(12), (FontWeight) null, 0L, null, new TextAlignCenter(3), 0L, 0, false, 0, 0, null, composer24, 24624, 0, 261096);
                } else {
                    composer24.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Background image for the moments screen, using the same pattern as case 10.
            case 27:
                BoxScope receiver22 = (BoxScope) first;
                Composer composer25 = (Composer) second;
                int intValue25 = ((Integer) third).intValue();
                if ((intValue25 & 6) == 0) {
                    intValue25 |= composer25.changed(receiver22) ? 4 : i2;
                }
                if (composer25.shouldExecute((intValue25 & 19) != 18, intValue25 & 1)) {
                    androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.mipmap.image_moments_screen_bg, 0, composer25), null, receiver22.align(SizeKt.fillMaxWidth(modifier, 1.0f), ConfigOptions.backgroundAlignment), null, IconDefaults.crop, 0.0f, null, composer25, 24632, 104);
                } else {
                    composer25.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 28:
                TextHolder receiver23 = (TextHolder) first;
                Composer composer26 = (Composer) second;
                int intValue26 = ((Integer) third).intValue();
                if (composer26.shouldExecute((intValue26 & 17) != 16, intValue26 & 1)) {
                    TextKt.Text(StringResources.stringResource(R.string.web_upload_cancel, composer26), (Modifier) null, 0L, 0L, (FontWeight) null, 0L, null, null, 0L, 0, false, 0, 0, null, composer26, 0, 0, 262142);
                } else {
                    composer26.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Runs for index 29 and for any index not matched above.
            default:
                BoxScope receiver24 = (BoxScope) first;
                Composer composer27 = (Composer) second;
                int intValue27 = ((Integer) third).intValue();
                if ((intValue27 & 6) == 0) {
                    intValue27 |= composer27.changed(receiver24) ? 4 : i2;
                }
                if (composer27.shouldExecute((intValue27 & 19) != 18, intValue27 & 1)) {
                    // A 204-high, full-width gradient. The first two stops share fadeStartColor,
                    // so the color stays flat from 0 to 0.67613, about 137.9 of the 204 units, and
                    // then blends to fadeEndColor over the last 66 or so.
                    RenderLayout.box(PaddingKt.gradientBackground(SizeKt.height(SizeKt.fillMaxWidth(modifier, 1.0f), 204.0f), GradientUtils.fromStops(new Pair[]{new Pair(Float.valueOf(0.0f), new ColorDefaults(ColorDefaults.fadeStartColor)), new Pair(Float.valueOf(0.67613f), new ColorDefaults(ColorDefaults.fadeStartColor)), new Pair(Float.valueOf(1.0f), new ColorDefaults(ColorPalette.fadeEndColor))}), null, 6), composer27, 0);
                    // The profile background image is emitted after the gradient box, within the
                    // same box scope.
                    androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.mipmap.image_profile_screen_bg, 0, composer27), null, receiver24.align(SizeKt.fillMaxWidth(modifier, 1.0f), ConfigOptions.backgroundAlignment), null, IconDefaults.crop, 0.0f, null, composer27, 24632, 104);
                } else {
                    composer27.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
