/*
 * Builds the Compose pieces of a profile-editing screen: a rounded network image, an album
 * section, a dimmed loading overlay, a tappable text field, a photo-register item, an edit form,
 * the full edit screen, a photo strip and a section header row. Each function follows the Compose
 * runtime convention: open a restart group, fold per-argument change bits into a dirty mask, skip
 * the body when nothing changed, emit layout nodes, then register a block that re-invokes the
 * function with the same arguments. Callers pass mask bits down to callees by shifting, so
 * drawAlbumSection drives drawEditableRow and drawProfileEditForm drives drawLabeledRow.
 * drawBirthdayPicker is the only one tied to a view model: it collects its uiState, forwards four
 * state fields to callbacks through keyed effects, renders a scaffold, and overlays a date picker
 * while the state asks for it.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.zalriren.lito.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Has no instance members; everything is a static composable plus one shared shape.
 */
public abstract class ProfileComposables {
    /**
     * Created once at class load, so loadNetworkImage reuses one 8-unit rounded shape instead of
     * building a new one on each call.
     */
    public static final RoundedShape cornerRadius = DpFactory.roundedCornerShape(8.0F);

    /**
     * Shows the image at URL str, cropped and shaped with cornerRadius; the network-error image is
     * passed as both painter fallbacks. The caller's change mask i comes first here, unlike the
     * other functions.
     */
    public static final void loadNetworkImage(int i, Composer composer, Modifier modifier, String str) {
        composer.startRestartGroup(-1922978287);
        // Slot 0 (bits 1 to 3) records str's state: 4 when it differs from the last composition, 2
        // when equal. The modifier's slot (bits 4 to 6) comes only from what the caller put in i.
        int dirty = (composer.changed(str) ? 4 : 2) | i;
        // Skips only when bit 0 (forced run) is clear and both "unchanged" bits 2 and 16 are set.
        // For example, dirty = 2|16 = 18 skips, while 4|16 = 20 runs because str changed.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // dirty & 0xe forwards str's change bits into the painter's first slot, so it can tell
            // whether the URL is new.
            DownloadMapper.TextLabel(AsyncImagePainters.rememberAsyncPainter(str, null,
                    Section.painterResource(R.mipmap.image_network_error, 0, composer),
                    Section.painterResource(R.mipmap.image_network_error, 0, composer), composer,
                    dirty & 0xe | 0x1200, 498), null, AppUtils.applyModifier(modifier, cornerRadius), null,
                    ImageScales.crop, 0.0F, null, composer, 24624, 104);
        } else {
            // Nothing changed, so the previous output of this group is kept instead of being
            // rebuilt.
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group read something that can invalidate it. updateScope
        // stores a block holding the same arguments, so recomposition can call the function again.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new SectionTitleWrapper(str, modifier, i, 1));
        }
    }

    /**
     * Album section: a column with a header row built by drawEditableRow that shows the photo
     * count out of 9, followed by an item list built from list and function02. function0 handles
     * header taps, and str and z feed the header's badge.
     */
    public static final void drawAlbumSection(List<String> list, String str, boolean z, Function0<Unit> function0, Function0<Unit> function02, Composer composer, int i) {
        composer.startRestartGroup(1084409882);
        // Each of the five parameters takes a three-bit slot: list 4/2, str 32/16, z 256/128,
        // function0 2048/1024, function02 16384/8192.
        int dirty = i | (composer.changedInstance(list) ? 4 : 2) | (composer.changed(str) ? 32 : 16)
                | (composer.changed(z) ? 256 : 128) | (composer.changedInstance(function0) ? 2048 : 1024)
                | (composer.changedInstance(function02) ? 16384 : 8192);
        // 0x2493 picks bit 0 plus the low "unchanged" bit of each slot. 9362 = 2+16+128+1024+8192,
        // so the body is skipped only when all five inputs are unchanged and no run is forced.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            RowColumnMeasurePolicy measurePolicy = ColumnPolicies.rememberColumnPolicy(Arrangements.Top, Alignments.Start, composer, 0);
            // Read before the node is emitted, so the node is tagged with this call site's
            // position and the composition locals in effect here.
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposeScopeHelpers.composedModifier(composer, ModifierCompanion.Default);
            Function0 constructor = NodeOps.Constructor;
            // Emit the layout node, then apply its policy, locals, key hash and modifier.
            composer.startReusableNode();
            // On first composition a new node is built with the constructor. On later passes the
            // node already at this position is reused, and only its properties are set again.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.SetMeasurePolicy);
            NodeUpdater.set(composer, localMap, NodeOps.SetLocalMap);
            NodeUpdater.set(composer, hashCode, NodeOps.SetCompositeKeyHash);
            NodeUpdater.init(composer, NodeOps.InitNode);
            NodeUpdater.set(composer, composed, NodeOps.SetModifier);
            // With 3 photos, for example, the header is the profile_album_text1 string followed by
            // " (3/9)". The 9 is fixed here and is not derived from list.
            String str2 = StringResources.stringResource(R.string.profile_album_text1, composer) + " (" + list.size() + "/9)";
            // Shifting by 9 moves str (32/16) to 16384/8192, z (256/128) to 131072/65536 and
            // function0 (2048/1024) to 1048576/524288. These are drawEditableRow's badge,
            // badge-enabled and click slots.
            int shiftedDirty = dirty << 9;
            // 0xc30 marks the constant 12.0F and true as static (both bits set), so the callee
            // skips comparing them. i2 = 4 sets none of the default bits drawEditableRow tests (2,
            // 8, 0x10, 0x20, 0x40), so every argument here is used as given.
            drawEditableRow(str2, 12.0F, 0.0F, true, str, z, function0, composer,
                    shiftedDirty & 0xe000 | 0xc30 | 0x70000 & shiftedDirty | shiftedDirty & 0x380000, 4);
            LabelStyle labelStyle = new LabelStyle(8.0F, true, new LabelWidth(26));
            // The item lambda captures list and function02. It is rebuilt when the list instance
            // changes or when function02's slot reads 16384 (changed); otherwise the cached lambda
            // is handed back unchanged.
            boolean changed = composer.changedInstance(list) | (dirty & 0xe000) == 16384;
            Object rememberedValue = composer.rememberedValue();
            // ComposeConstants.Empty is what rememberedValue returns when nothing is stored at
            // this position yet, which is the case on first composition.
            if (changed || rememberedValue == ComposeConstants.Empty) {
                rememberedValue = new TaskLambda(23, list, function02);
                composer.updateRememberedValue(rememberedValue);
            }
            EmptyObjectArrays.ItemList(null, null, null, labelStyle, null, null, false, null, (Function1) rememberedValue, composer, 24576, 495);
            // Closes the column opened above. Each startReusableNode needs its own endNode, or
            // later siblings would be nested in the wrong parent.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ProfileMenuListWrapper(list, str, z, function0, function02, i));
        }
    }

    /**
     * Fills its parent with black at 0.12 alpha, makes that layer clickable, and places a circular
     * progress indicator in the primary color at its top start. With no real parameters, only a
     * nonzero mask i from the caller makes it run; i == 0 lets it skip.
     */
    public static final void showLoadingIndicator(int i, Composer composer) {
        composer.startRestartGroup(509591264);
        if (composer.shouldExecute(i != 0, i & 1)) {
            Modifier clipBackground = BackgroundModifiers.clipBackground(SizeModifiers.FillMaxSize,
                    ColorDefaults.withAlpha(0.12F, ColorDefaults.Black), DelayHelper.DefaultShape);
            Object rememberedValue = composer.rememberedValue();
            // No key is checked, so the click handler is created once for this position and the
            // clickable modifier receives the same instance on each recomposition.
            if (rememberedValue == ComposeConstants.Empty) {
                rememberedValue = new DefaultMaxLengthHandler(21);
                composer.updateRememberedValue(rememberedValue);
            }
            Modifier clickable = ClickModifiers.clickable(clipBackground, false, null, null, (Function0) rememberedValue, 15);
            // Box with TopStart alignment; the progress indicator below is its only child.
            BoxPolicy rememberBoxPolicy = BoxPolicies.rememberBoxPolicy(Alignments.TopStart, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposeScopeHelpers.composedModifier(composer, clickable);
            Function0 constructor = NodeOps.Constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rememberBoxPolicy, NodeOps.SetMeasurePolicy);
            NodeUpdater.set(composer, localMap, NodeOps.SetLocalMap);
            NodeUpdater.set(composer, hashCode, NodeOps.SetCompositeKeyHash);
            NodeUpdater.init(composer, NodeOps.InitNode);
            NodeUpdater.set(composer, composed, NodeOps.SetModifier);
            ProgressIndicators.circularProgress(null, ColorPalette.Primary, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableLambdaDispatcher(i, 17));
        }
    }

    /**
     * Tappable text block: full width, at least 96 tall, on the surface color clipped to the small
     * shape, with 12 padding. Its text is centred, and function0 is called on tap.
     */
    public static final void drawClickableField(String str, Function0<Unit> function0, Composer composer, int i) {
        String str2 = str;
        composer.startRestartGroup(5686085);
        int dirty = i | (composer.changed(str) ? 4 : 2) | (composer.changedInstance(function0) ? 32 : 16);
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            // Order matters: width and minimum height come first, the background is clipped to the
            // shape, the click area covers that box, and the 12 padding applied last insets only
            // the content.
            Modifier fieldModifier = PaddingModifierKt.padding(ClickModifiers.clickable(BackgroundModifiers.clipBackground(
                    SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(ModifierCompanion.Default, 1.0F), 96.0F, 0.0F, 2),
                    ColorDefaults.Surface, AppShapes.Small), false, null, new ClickRole(0), function0, 11), 12.0F);
            BoxPolicy rememberBoxPolicy = BoxPolicies.rememberBoxPolicy(Alignments.Center, false);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposeScopeHelpers.composedModifier(composer, fieldModifier);
            Function0 constructor = NodeOps.Constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rememberBoxPolicy, NodeOps.SetMeasurePolicy);
            NodeUpdater.set(composer, localMap, NodeOps.SetLocalMap);
            NodeUpdater.set(composer, hashCode, NodeOps.SetCompositeKeyHash);
            NodeUpdater.init(composer, NodeOps.InitNode);
            NodeUpdater.set(composer, composed, NodeOps.SetModifier);
            // isBlank treats empty and whitespace-only input alike, so "   " also falls back to
            // the placeholder.
            if (StringsKt.isBlank(str)) {
                str2 = null;
            }
            if (str2 == null) {
                // Loads the placeholder from profile_view_text6 inside its own group.
                str2 = StringHelpers.composeWithGroup(composer, 1415662364, R.string.profile_view_text6, composer, false);
            } else {
                // The empty group with its own key keeps the slot layout of both branches
                // comparable, so switching between blank and filled input does not misplace later
                // remembered values.
                composer.startReplaceGroup(1415661310);
                composer.endReplaceGroup();
            }
            // Color is chosen from the same isBlank test, so the hint color appears exactly when
            // the placeholder text is shown.
            TextViews.text(str2, null, StringsKt.isBlank(str) ? ColorPalette.TextHint : ColorPalette.TextPrimary,
                    PaddingModifierKt.sp(13), null, 0L, null, null, PaddingModifierKt.sp(18), 2, false, 0, 0, null,
                    composer, 24576, 432, 255978);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ClickableFieldWrapper(str, function0, i, 2));
        }
    }

    /**
     * Full-width centred column with two children. The first is a row at least 20 tall that places
     * an optional reward badge at its end. The second is a 98-tall box holding the 86-sized photo
     * and a circular register icon at its bottom end. The badge, the photo and the icon all
     * receive function0.
     */
    public static final void drawPhotoRegisterItem(ImageSource painter, boolean z, String str, boolean z2, Function0<Unit> function0, Composer composer, int i) {
        composer.startRestartGroup(614803895);
        int dirty;
        // A slot is filled only when the caller left it at zero in i; a caller that already knows
        // an argument's state passes it in and the comparison is skipped. Bit 8 of i makes painter
        // be compared by identity (changedInstance) rather than by equals.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composer.changed(painter) : composer.changedInstance(painter)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changed(z) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changed(str) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composer.changed(z2) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composer.changedInstance(function0) ? 16384 : 8192;
        }
        // Same layout as drawAlbumSection's mask: the body is skipped only when all five slots
        // read unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            Modifier company = ModifierCompanion.Default;
            Modifier fillMaxWidth = SizeModifiers.fillMaxWidth(company, 1.0F);
            HorizontalAlignment horizontal = Alignments.CenterHorizontally;
            RowColumnMeasurePolicy measurePolicy = ColumnPolicies.rememberColumnPolicy(Arrangements.Top, horizontal, composer, 48);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposeScopeHelpers.composedModifier(composer, fillMaxWidth);
            Function0 constructor = NodeOps.Constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeOps.SetMeasurePolicy;
            NodeUpdater.set(composer, measurePolicy, setMeasurePolicy);
            Function2 setLocalMap = NodeOps.SetLocalMap;
            NodeUpdater.set(composer, localMap, setLocalMap);
            Integer integer = hashCode;
            Function2 setKeyHash = NodeOps.SetCompositeKeyHash;
            NodeUpdater.set(composer, integer, setKeyHash);
            Function1 initNode = NodeOps.InitNode;
            NodeUpdater.init(composer, initNode);
            Function2 setModifier = NodeOps.SetModifier;
            NodeUpdater.set(composer, composed, setModifier);
            // The badge row keeps a minimum height of 20 even without a badge, so the photo box
            // below sits at the same offset whether or not str is null.
            Modifier badgeRow = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(company, 1.0F), 20.0F, 0.0F, 2);
            BoxPolicy rememberBoxPolicy = BoxPolicies.rememberBoxPolicy(Alignments.CenterEnd, false);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier composed2 = ComposeScopeHelpers.composedModifier(composer, badgeRow);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rememberBoxPolicy, setMeasurePolicy);
            NodeUpdater.set(composer, localMap2, setLocalMap);
            NodeKeys.setKeyHash(hashCode2, composer, setKeyHash, composer, initNode);
            NodeUpdater.set(composer, composed2, setModifier);
            // Only null hides the badge; an empty str still reaches ShowRewardIcon.
            if (str != null) {
                composer.startReplaceGroup(-1830977385);
                // dirty >> 6 & 0x7e moves str (256/128) to slot 0 (4/2) and z2 (2048/1024) to slot
                // 1 (32/16) of ShowRewardIcon.
                AuthBadgeKt.ShowRewardIcon(str, z2, ClickModifiers.clickable(company, false, null, new ClickRole(0), function0, 11),
                        composer, dirty >> 6 & 0x7e);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1830746745);
                composer.endReplaceGroup();
            }
            // Closes the badge row. The photo box that follows is its sibling inside the column.
            composer.endNode();
            Modifier size = SizeModifiers.height(company, 98.0F);
            BoxPolicy rememberBoxPolicy2 = BoxPolicies.rememberBoxPolicy(Alignments.Center, false);
            int hashCode3 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier composed3 = ComposeScopeHelpers.composedModifier(composer, size);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rememberBoxPolicy2, setMeasurePolicy);
            NodeUpdater.set(composer, localMap3, setLocalMap);
            NodeKeys.setKeyHash(hashCode3, composer, setKeyHash, composer, initNode);
            NodeUpdater.set(composer, composed3, setModifier);
            // painter keeps slot 0. z (32/16) << 6 lands at 2048/1024, slot 3, and function0
            // (16384/8192) << 3 lands at 131072/65536, slot 5. 0x180 marks the fixed 86.0F as
            // static.
            UiBuilders.PhotoItem(painter, null, 86.0F, z, false, function0, composer,
                    dirty & 0xe | 0x188 | dirty << 6 & 0x1c00 | dirty << 3 & 0x70000, 18);
            ImageSource painterResource = Section.painterResource(R.drawable.icon_register_photo, 0, composer);
            CornerAlignment bottomEnd = Alignments.BottomEnd;
            // The icon is aligned to the box's bottom end, given 2 of bottom padding, sized 32 and
            // shaped as a circle, then made clickable, so it sits over the photo's lower corner.
            DownloadMapper.TextLabel(painterResource, null,
                    ClickModifiers.clickable(AppUtils.applyModifier(SizeModifiers.size(PaddingModifierKt.paddingLTRB(
                            DecorationModifier.instance.decorate(company, bottomEnd), 0.0F, 0.0F, 0.0F, 2.0F, 7), 32.0F),
                            DpFactory.CircleShape), false, null, new ClickRole(0), function0, 11),
                    null, null, 0.0F, null, composer, 56, 120);
            // Two endNode calls close the photo box and then the outer column, matching the two
            // nodes still open.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PhotoRegisterItemWrapper(painter, z, str, z2, function0, i));
        }
    }

    /**
     * Edit form card: full width, surface color clipped to the small shape, with 12 of horizontal
     * padding. It holds four drawLabeledRow rows: two plain clickable rows, one row with badge
     * inputs, and a gender row that cannot be clicked.
     */
    public static final void drawProfileEditForm(String str, String str2, String str3, String str4, Gender gender, String str5, boolean z, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Composer composer, int i) {
        composer.startRestartGroup(1902385243);
        // Ten parameters fill slots across bits 1 to 30. gender is compared by ordinal, so only a
        // switch to a different enum constant counts as a change.
        int dirty = i | (composer.changed(str) ? 4 : 2) | (composer.changed(str2) ? 32 : 16)
                | (composer.changed(str3) ? 256 : 128) | (composer.changed(str4) ? 2048 : 1024)
                | (composer.changed(gender.ordinal()) ? 16384 : 8192) | (composer.changed(str5) ? 131072 : 65536)
                | (composer.changed(z) ? 1048576 : 524288) | (composer.changedInstance(function0) ? 8388608 : 4194304)
                | (composer.changedInstance(function02) ? 67108864 : 33554432)
                | (composer.changedInstance(function03) ? 536870912 : 268435456);
        // 0x12492493 takes bit 0 and the low bit of each of the ten slots. 306783378 is all of
        // those low bits set, meaning every argument is unchanged.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378, dirty & 1)) {
            Modifier formModifier = PaddingModifierKt.paddingXY(BackgroundModifiers.clipBackground(
                    SizeModifiers.fillMaxWidth(ModifierCompanion.Default, 1.0F), ColorDefaults.Surface, AppShapes.Small),
                    12.0F, 0.0F, 2);
            RowColumnMeasurePolicy measurePolicy = ColumnPolicies.rememberColumnPolicy(Arrangements.Top, Alignments.Start, composer, 0);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposeScopeHelpers.composedModifier(composer, formModifier);
            Function0 constructor = NodeOps.Constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.SetMeasurePolicy);
            NodeUpdater.set(composer, localMap, NodeOps.SetLocalMap);
            NodeUpdater.set(composer, hashCode, NodeOps.SetCompositeKeyHash);
            NodeUpdater.init(composer, NodeOps.InitNode);
            NodeUpdater.set(composer, composed, NodeOps.SetModifier);
            String label = StringResources.stringResource(R.string.profile_edit_text2, composer);
            int shiftedDirty = dirty >> 6;
            // str (4/2) << 3 becomes 32/16, drawLabeledRow's value slot. function0
            // (8388608/4194304) >> 6 becomes 131072/65536, its click slot. defaultsFlag 28 =
            // 4|8|16, so badgeText, badgeEnabledText and z take their defaults: null, null and
            // false.
            drawLabeledRow(label, str, null, null, false, function0, composer, dirty << 3 & 0x70 | shiftedDirty & 0x70000, 28);
            drawLabeledRow(StringResources.stringResource(R.string.profile_edit_text3, composer), str2, null, null, false, function02, composer,
                    dirty & 0x70 | dirty >> 9 & 0x70000, 28);
            // defaultsFlag 0 keeps every argument. The shifts map str3 256>>3 = 32 (value), str4
            // 2048>>3 = 256 (badgeText), str5 131072>>6 = 2048 (badgeEnabledText), z 1048576>>6 =
            // 16384 (enabled) and function03 536870912>>12 = 131072 (click). Because a non-null
            // str5 makes drawLabeledRow draw the badge instead of the value, str3 is not shown
            // while str5 is set.
            drawLabeledRow(StringResources.stringResource(R.string.profile_edit_text4, composer), str3, str4, str5, z, function03, composer,
                    dirty >> 3 & 0x3f0 | shiftedDirty & 0x1c00 | 0xe000 & shiftedDirty | dirty >> 12 & 0x70000, 0);
            String genderLabel = StringResources.stringResource(R.string.register_gender_text1, composer);
            String genderText;
            // The index comes from the WhenMappings table, so case 1 depends on how that table
            // orders Gender constants. Every other index, including an unmapped 0, falls to
            // register_gender_text2.
            switch (WhenMappings.$SwitchMap$unnamed$Gender[gender.ordinal()]) {
                case 1:
                    genderText = StringHelpers.composeWithGroup(composer, -1665053871, R.string.register_gender_text3, composer, false);
                    break;
                default:
                    genderText = StringHelpers.composeWithGroup(composer, -1665051023, R.string.register_gender_text2, composer, false);
                    break;
            }
            // defaultsFlag 60 = 4|8|16|32 also defaults the click handler to null. The row is
            // therefore not clickable, its value uses the Disabled color and its arrow gets the
            // Disabled tint.
            drawLabeledRow(genderLabel, genderText, null, null, false, null, composer, 0, 60);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ProfileEditFormWrapper(str, str2, str3, str4, gender, str5, z, function0, function02, function03, i));
        }
    }

    /**
     * Full edit screen. It collects profileViewModel.uiState, observes view model events, and
     * forwards profileText, albums, extraText and extraAlbums to callbacks through keyed effects.
     * It renders a scaffold with a top bar and content lambdas, and shows a navigation step plus a
     * date picker while showBirthPicker is true.
     */
    public static final void drawBirthdayPicker(Function0<Unit> function0, Modifier modifier, Function0<Unit> function02, Function1<? super String, Unit> function1, Function1<? super String, Unit> function12, Function1<? super String, Unit> function13, Function1<? super String, Unit> function14, Function1<? super List<String>, Unit> function15, Function1<? super String, Unit> function16, Function1<? super List<String>, Unit> function17, Function1<? super String, Unit> function18, Function1<? super List<String>, Unit> function19, ProfileViewModel profileViewModel, String str, Composer composer, int i) {
        composer.startRestartGroup(-1775561495);
        // modifier's slot is fixed at 0x30 (static). One int holds only ten slots, so the
        // parameters after function17 continue in a second mask, dirty2.
        int dirty = i | (composer.changedInstance(function0) ? 4 : 2) | 0x30 | (composer.changedInstance(function02) ? 256 : 128)
                | (composer.changedInstance(function1) ? 2048 : 1024) | (composer.changedInstance(function12) ? 16384 : 8192)
                | (composer.changedInstance(function13) ? 131072 : 65536)
                | (composer.changedInstance(function14) ? 1048576 : 524288)
                | (composer.changedInstance(function15) ? 8388608 : 4194304)
                | (composer.changedInstance(function16) ? 67108864 : 33554432)
                | (composer.changedInstance(function17) ? 536870912 : 268435456);
        // dirty2 holds function18 (4/2), function19 (32/16), profileViewModel (256/128) and str
        // (2048/1024).
        int dirty2 = 0x200 | (composer.changedInstance(function18) ? 4 : 2) | (composer.changedInstance(function19) ? 32 : 16)
                | (composer.changedInstance(profileViewModel) ? 256 : 128) | (composer.changed(str) ? 2048 : 1024);
        Modifier modifier2;
        // Runs if either mask shows a change. 1170 = 2+16+128+1024 is the all-unchanged pattern
        // for dirty2's four slots.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty2 & 0x493) != 1170, dirty & 1)) {
            composer.startDefaults();
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                modifier2 = modifier;
            } else {
                modifier2 = ModifierCompanion.Default;
            }
            composer.endDefaults();
            // Every field used below (gender, profileText, albums, extraText, extraAlbums,
            // showBirthPicker, birthday) is read from this one object's getValue.
            ObservedState uiState = ScopeFactory.collectAsState(profileViewModel.uiState, null, composer, 0, 7);
            // The focus handle from composition locals goes to both the content lambda and
            // ScreenEffect, so both act on the same handle.
            FocusHandle focusHandle = (FocusHandle) composer.consume(FocusLocals.current);
            boolean isFemale = ((EditProfileUiState) uiState.getValue()).gender == Gender.Female;
            boolean changedViewModel = composer.changedInstance(profileViewModel);
            Object rememberedValue = composer.rememberedValue();
            Object empty = ComposeConstants.Empty;
            // The event handler is rebuilt only for a different view model instance, so
            // observeEvents is handed the same handler across ordinary recompositions.
            if (changedViewModel || rememberedValue == empty) {
                rememberedValue = new ViewModelEventHandler(profileViewModel, 0);
                composer.updateRememberedValue(rememberedValue);
            }
            Function1 eventHandler = (Function1) rememberedValue;
            int shiftedDirty2 = dirty2 >> 6;
            // shiftedDirty2 & 0xe moves profileViewModel's slot (256/128) down to slot 0 (4/2).
            ViewModelEffects.observeEvents(profileViewModel, null, eventHandler, composer, shiftedDirty2 & 0xe);
            String profileText = ((EditProfileUiState) uiState.getValue()).profileText;
            // (dirty & 0xe000000) == 67108864 means function16's slot reads "changed". The effect
            // block is rebuilt when that callback or the uiState object changes.
            boolean changed1 = (0xe000000 & dirty) == 67108864 | composer.changed(uiState);
            Object rememberedValue1 = composer.rememberedValue();
            if (changed1 || rememberedValue1 == empty) {
                rememberedValue1 = new StateForwardEffect(function16, uiState, null, 0);
                composer.updateRememberedValue(rememberedValue1);
            }
            // profileText is passed as the effect's key. The three effects that follow use the
            // same pattern for albums, extraText and extraAlbums.
            AppUtils.launchedEffect(composer, profileText, (Function2) rememberedValue1);
            List albums = ((EditProfileUiState) uiState.getValue()).albums;
            // Same test for function17, whose "changed" value is 536870912.
            boolean changed2 = (0x70000000 & dirty) == 536870912 | composer.changed(uiState);
            Object rememberedValue2 = composer.rememberedValue();
            if (changed2 || rememberedValue2 == empty) {
                rememberedValue2 = new StateForwardEffect(function17, uiState, null, 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            AppUtils.launchedEffect(composer, albums, (Function2) rememberedValue2);
            String extraText = ((EditProfileUiState) uiState.getValue()).extraText;
            // function18 sits in dirty2's slot 0, so its "changed" value is 4.
            boolean changed3 = (dirty2 & 0xe) == 4 | composer.changed(uiState);
            Object rememberedValue3 = composer.rememberedValue();
            if (changed3 || rememberedValue3 == empty) {
                rememberedValue3 = new StateForwardEffect(function18, uiState, null, 2);
                composer.updateRememberedValue(rememberedValue3);
            }
            AppUtils.launchedEffect(composer, extraText, (Function2) rememberedValue3);
            List extraAlbums = ((EditProfileUiState) uiState.getValue()).extraAlbums;
            // function19 sits in dirty2's slot 1, so its "changed" value is 32.
            boolean listCallbackChanged = (dirty2 & 0x70) == 32;
            boolean changed4 = composer.changed(uiState) | listCallbackChanged;
            Object rememberedValue4 = composer.rememberedValue();
            if (changed4 || rememberedValue4 == empty) {
                rememberedValue4 = new StateForwardEffect(function19, uiState, null, 3);
                composer.updateRememberedValue(rememberedValue4);
            }
            AppUtils.launchedEffect(composer, extraAlbums, (Function2) rememberedValue4);
            // (dirty & 0x380) == 256 means function02 changed. A new view model or focus handle
            // also rebuilds the block.
            boolean changed5 = composer.changedInstance(profileViewModel) | composer.changed(focusHandle) | (dirty & 0x380) == 256;
            Object rememberedValue5 = composer.rememberedValue();
            if (changed5 || rememberedValue5 == empty) {
                rememberedValue5 = new ScreenEffect(profileViewModel, focusHandle, function02, null, 12);
                composer.updateRememberedValue(rememberedValue5);
            }
            // Keyed on the view model itself, unlike the four field effects above.
            AppUtils.launchedEffect(composer, profileViewModel, (Function2) rememberedValue5);
            // The caller's modifier comes first, then fill-max-size is chained after it.
            Modifier fillMaxSize = modifier2.then(SizeModifiers.FillMaxSize);
            long surface = ColorPalette.Surface;
            ComposableBlock topBar = UiBuilders.composableLambda(1245283885, new TopBarContent(profileViewModel, function0, uiState), composer);
            ScreenContent content = new ScreenContent(profileViewModel, focusHandle, isFemale, function14, uiState, function12, function13, function1, function15);
            // The surface color is passed for both color arguments. The top bar and the content
            // are wrapped as composable lambdas with their own keys.
            LogConfig.renderScaffold(fillMaxSize, null, topBar, surface, surface, null, null, null, null,
                    UiBuilders.composableLambda(-2107749251, content, composer), composer, 805306752, 482);
            // The picker appears only while state sets showBirthPicker. The empty group in the
            // else branch keeps slot positions matching as the flag toggles.
            if (((EditProfileUiState) uiState.getValue()).showBirthPicker) {
                composer.startReplaceGroup(1071012931);
                // shiftedDirty2 & 0x70 moves str's 2048/1024 to 32/16 (slot 1), and 6 marks the
                // fixed destination as static.
                LocalsKt.NavigateTo(Destination.BIRTHDAY_SELECT, str, composer, shiftedDirty2 & 0x70 | 6, 0);
                String birthday = ((EditProfileUiState) uiState.getValue()).birthday;
                boolean changedInstance = composer.changedInstance(profileViewModel);
                Object rememberedValue6 = composer.rememberedValue();
                if (changedInstance || rememberedValue6 == empty) {
                    // Method references to onBirthPickerDismissed and onBirthdaySelected are
                    // cached per view model instance, so DatePickerDialog receives the same
                    // callbacks between recompositions.
                    rememberedValue6 = new DispatchFunctionRef(0, profileViewModel, ProfileViewModel.class, "onBirthPickerDismissed", "onBirthPickerDismissed()V", 0, 19);
                    composer.updateRememberedValue(rememberedValue6);
                }
                Function0 onDismiss = (Function0) rememberedValue6;
                boolean changedInstance2 = composer.changedInstance(profileViewModel);
                Object rememberedValue7 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue7 == empty) {
                    rememberedValue7 = new StringCallback(1, profileViewModel, ProfileViewModel.class, "onBirthdaySelected", "onBirthdaySelected(Ljava/lang/String;)V", 0, 5);
                    composer.updateRememberedValue(rememberedValue7);
                }
                CommonUtilsKt.DatePickerDialog(birthday, 0, onDismiss, (Function1) rememberedValue7, composer, 0, 2);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1071280089);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
            // When the body is skipped, the caller's modifier is passed unchanged to the restart
            // block.
            modifier2 = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new BirthdayPickerWrapper(function0, modifier2, function02, function1, function12, function13, function14,
                    function15, function16, function17, function18, function19, profileViewModel, str, i));
        }
    }

    /**
     * Row at least 46 tall: the label, then a weighted area, then an arrow. The weighted area
     * holds either a reward badge (when badgeEnabledText is non-null) or an optional hint label
     * followed by the value text. defaultsFlag bits 4, 8, 0x10 and 0x20 select defaults for
     * badgeText, badgeEnabledText, z and function0.
     */
    public static final void drawLabeledRow(String label, String value, String badgeText, String badgeEnabledText, boolean z, Function0<Unit> function0, Composer composer, int i, int defaultsFlag) {
        composer.startRestartGroup(1626176414);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changed(value) ? 32 : 16;
        }
        int badgeTextDefault = defaultsFlag & 4;
        // A defaulted argument's slot is marked static (both bits set), so the caller's
        // placeholder value is never compared.
        if (badgeTextDefault != 0) {
            dirty |= 0x180;
        } else if ((i & 0x180) == 0) {
            dirty |= composer.changed(badgeText) ? 256 : 128;
        }
        int badgeEnabledTextDefault = defaultsFlag & 8;
        if (badgeEnabledTextDefault != 0) {
            dirty |= 0xc00;
        } else if ((i & 0xc00) == 0) {
            dirty |= composer.changed(badgeEnabledText) ? 2048 : 1024;
        }
        int enabledDefault = defaultsFlag & 0x10;
        if (enabledDefault != 0) {
            dirty |= 0x6000;
        } else if ((i & 0x6000) == 0) {
            dirty |= composer.changed(z) ? 16384 : 8192;
        }
        int clickDefault = defaultsFlag & 0x20;
        if (clickDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & i) == 0) {
            dirty |= composer.changedInstance(function0) ? 131072 : 65536;
        }
        // 74898 = 2+16+128+1024+8192+65536, meaning all six slots are unchanged.
        if (composer.shouldExecute((dirty & 0x12493) != 74898, dirty & 1)) {
            // Defaults are applied only in the running branch. The restart block still gets the
            // original arguments and defaultsFlag, so the next run reapplies them.
            if (badgeTextDefault != 0) {
                badgeText = null;
            }
            if (badgeEnabledTextDefault != 0) {
                badgeEnabledText = null;
            }
            if (enabledDefault != 0) {
                z = false;
            }
            if (clickDefault != 0) {
                function0 = null;
            }
            Modifier company = ModifierCompanion.Default;
            Modifier clickable;
            // With no handler, no clickable is added. The value text and arrow below then use the
            // disabled look.
            if (function0 != null) {
                clickable = ClickModifiers.clickable(company, false, null, new ClickRole(0), function0, 11);
            } else {
                clickable = company;
            }
            // then(clickable) puts the click area after the size, so it spans the full width and
            // the minimum height.
            Modifier rowModifier = SizeModifiers.heightIn(SizeModifiers.fillMaxWidth(company, 1.0F), 46.0F, 0.0F, 2).then(clickable);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            HolderState rememberHolder = RememberedStateHolder.rememberHolder(Arrangements.Start, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposeScopeHelpers.composedModifier(composer, rowModifier);
            Function0 constructor = NodeOps.Constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeOps.SetMeasurePolicy;
            NodeUpdater.set(composer, rememberHolder, setMeasurePolicy);
            Function2 setLocalMap = NodeOps.SetLocalMap;
            NodeUpdater.set(composer, localMap, setLocalMap);
            Integer integer = hashCode;
            Function2 setKeyHash = NodeOps.SetCompositeKeyHash;
            NodeUpdater.set(composer, integer, setKeyHash);
            Function1 initNode = NodeOps.InitNode;
            NodeUpdater.init(composer, initNode);
            Function2 setModifier = NodeOps.SetModifier;
            NodeUpdater.set(composer, composed, setModifier);
            long textPrimary = ColorPalette.TextPrimary;
            TextViews.text(label, null, textPrimary, PaddingModifierKt.sp(13), null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composer, dirty & 0xe | 0x6000, 0, 262122);
            TextColorProvider rowScope = TextColorProvider.Instance;
            // Weight 1 with fill true gives this area the width left after the label, and the 12
            // of start padding separates the two.
            Modifier paddingLTRB = PaddingModifierKt.paddingLTRB(rowScope.weight(company, 1.0F, true), 12.0F, 0.0F, 0.0F, 0.0F, 14);
            HolderState rememberHolder2 = RememberedStateHolder.rememberHolder(Arrangements.Center, centerVertically, composer, 54);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier composed2 = ComposeScopeHelpers.composedModifier(composer, paddingLTRB);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rememberHolder2, setMeasurePolicy);
            NodeUpdater.set(composer, localMap2, setLocalMap);
            NodeKeys.setKeyHash(hashCode2, composer, setKeyHash, composer, initNode);
            NodeUpdater.set(composer, composed2, setModifier);
            // In badge mode the hint label and the value text are not drawn at all, and z goes to
            // the badge.
            if (badgeEnabledText != null) {
                composer.startReplaceGroup(-1860809548);
                // dirty >> 9 & 0x7e moves badgeEnabledText 2048 to 4 and z 16384 to 32,
                // ShowRewardIcon's first two slots.
                AuthBadgeKt.ShowRewardIcon(badgeEnabledText, z, rowScope.weight(company, 1.0F, false), composer, dirty >> 9 & 0x7e);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1860574413);
                // Both null and empty badgeText skip the 14-sized hint label and its 6-wide
                // spacer.
                if (badgeText != null && badgeText.length() != 0) {
                    composer.startReplaceGroup(-1860530610);
                    ConnectionCheck.HintLabel(badgeText, null, SizeModifiers.size(company, 14.0F), null, null, composer,
                            dirty >> 6 & 0xe | 0x1b0, 2040);
                    PaddingModifierKt.Spacer(composer, SizeModifiers.width(company, 6.0F));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1860255764);
                    composer.endReplaceGroup();
                }
                // For example, drawProfileEditForm's gender row passes no handler, so its value is
                // shown in the Disabled color.
                long valueColor = function0 == null ? ColorPalette.Disabled : textPrimary;
                long fontSize = PaddingModifierKt.sp(13);
                // dirty >> 3 & 0xe moves value's slot (32/16) into slot 0.
                TextViews.text(value, rowScope.weight(company, 1.0F, false), valueColor, fontSize, null, 0L, null, null, 0L, 2, false, 1, 0,
                        null, composer, dirty >> 3 & 0xe | 0x6000, 24960, 241640);
                composer.endReplaceGroup();
            }
            PaddingModifierKt.Spacer(composer, SizeModifiers.width(company, 6.0F));
            ImageSource painterResource = Section.painterResource(R.drawable.icon_arrow_right, 0, composer);
            Modifier arrowSize = SizeModifiers.size(company, 16.0F);
            TintFilter tint;
            // Follows the same rule as the value color: Disabled tint without a handler, no tint
            // with one.
            if (function0 == null) {
                long disabled = ColorPalette.Disabled;
                tint = new TintFilter(5, disabled);
            } else {
                tint = null;
            }
            DownloadMapper.TextLabel(painterResource, null, arrowSize, null, null, 0.0F, tint, composer, 440, 56);
            // The first endNode closes the inner weighted row, and the second closes the outer
            // row.
            composer.endNode();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LabeledRowWrapper(label, value, badgeText, badgeEnabledText, z, function0, i, defaultsFlag));
        }
    }

    /**
     * Card of full width on the surface color, clipped to the small shape and padded 12, with
     * function0 on tap. It holds a horizontal list that uses two 8-spaced LabelStyle arguments and
     * whose content comes from PhotoGridContent built over list.
     */
    public static final void drawPhotoGrid(List<String> list, Function0<Unit> function0, Composer composer, int i) {
        composer.startRestartGroup(606682538);
        // list takes slot 0 (4/2) and function0 takes slot 1 (32/16).
        int dirty = (composer.changedInstance(list) ? 4 : 2) | i | (composer.changedInstance(function0) ? 32 : 16);
        // Skipped only when both slots read unchanged (2|16 = 18) and no run is forced.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            CoroutineRunner.HorizontalList(PaddingModifierKt.padding(ClickModifiers.clickable(BackgroundModifiers.clipBackground(
                    SizeModifiers.fillMaxWidth(ModifierCompanion.Default, 1.0F), ColorDefaults.Surface, AppShapes.Small),
                    false, null, new ClickRole(0), function0, 11), 12.0F),
                    new LabelStyle(8.0F, true, new LabelWidth(26)), new LabelStyle(8.0F, true, new LabelWidth(26)), null, 0, 0,
                    UiBuilders.composableLambda(589929231, new PhotoGridContent(list, 8), composer), composer, 1573296, 56);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PhotoGridWrapper(list, function0, i));
        }
    }

    /**
     * Section header row. The title str, in the Heading weight, takes weight 1. An optional badge
     * area takes weight 2 when str2 is non-null, and an optional 16-sized arrow follows. The whole
     * row is clickable, with top padding f and bottom padding 12.
     */
    public static final void drawEditableRow(String str, float f, float f2, boolean z, String str2, boolean z2, Function0<Unit> function0, Composer composer, int i, int i2) {
        composer.startRestartGroup(746477631);
        int baseDirty;
        if ((i & 6) == 0) {
            baseDirty = (composer.changed(str) ? 4 : 2) | i;
        } else {
            baseDirty = i;
        }
        int topPaddingDefault = i2 & 2;
        if (topPaddingDefault != 0) {
            baseDirty |= 0x30;
        } else if ((i & 0x30) == 0) {
            baseDirty |= composer.changed(f) ? 32 : 16;
        }
        // f2's slot is set to 0x180 (static) whatever the caller passed, so f2 alone never makes
        // the body run.
        int dirty = baseDirty | 0x180;
        int arrowDefault = i2 & 8;
        if (arrowDefault != 0) {
            // With the arrow default on, 0xd80 = 0xc00|0x180 marks both f2 and z static. Starting
            // again from baseDirty drops nothing, since 0x180 is reapplied.
            dirty = baseDirty | 0xd80;
        } else if ((i & 0xc00) == 0) {
            dirty |= composer.changed(z) ? 2048 : 1024;
        }
        int badgeDefault = i2 & 0x10;
        if (badgeDefault != 0) {
            dirty |= 0x6000;
        } else if ((i & 0x6000) == 0) {
            dirty |= composer.changed(str2) ? 16384 : 8192;
        }
        int badgeEnabledDefault = i2 & 0x20;
        if (badgeEnabledDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & i) == 0) {
            dirty |= composer.changed(z2) ? 131072 : 65536;
        }
        int clickDefault = i2 & 0x40;
        if (clickDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & i) == 0) {
            dirty |= composer.changedInstance(function0) ? 1048576 : 524288;
        }
        // 0x92493 covers bit 0 and the low bit of seven slots. 599186 is the all-unchanged
        // pattern.
        if (composer.shouldExecute((dirty & 0x92493) != 599186, dirty & 1)) {
            if (topPaddingDefault != 0) {
                // Default top padding is 16; drawAlbumSection passes 12 explicitly instead.
                f = 16.0F;
            }
            if (arrowDefault != 0) {
                z = false;
            }
            if (badgeDefault != 0) {
                str2 = null;
            }
            if (badgeEnabledDefault != 0) {
                z2 = false;
            }
            if (clickDefault != 0) {
                // The default click handler is cached without a key, so the clickable modifier
                // gets the same instance on each recomposition.
                Object rememberedValue = composer.rememberedValue();
                if (rememberedValue == ComposeConstants.Empty) {
                    rememberedValue = new DefaultMaxLengthHandler(20);
                    composer.updateRememberedValue(rememberedValue);
                }
                function0 = (Function0) rememberedValue;
            }
            Modifier company = ModifierCompanion.Default;
            // Padding after clickable is inside the click area: f on top and 12 at the bottom,
            // with no horizontal padding.
            Modifier paddingLTRB = PaddingModifierKt.paddingLTRB(ClickModifiers.clickable(SizeModifiers.fillMaxWidth(company, 1.0F),
                    false, null, new ClickRole(0), function0, 11), 0.0F, f, 0.0F, 12.0F, 5);
            VerticalAlignment centerVertically = Alignments.CenterVertically;
            HolderState rememberHolder = RememberedStateHolder.rememberHolder(Arrangements.Start, centerVertically, composer, 48);
            int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composed = ComposeScopeHelpers.composedModifier(composer, paddingLTRB);
            Function0 constructor = NodeOps.Constructor;
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeOps.SetMeasurePolicy;
            NodeUpdater.set(composer, rememberHolder, setMeasurePolicy);
            Function2 setLocalMap = NodeOps.SetLocalMap;
            NodeUpdater.set(composer, localMap, setLocalMap);
            Integer integer = hashCode;
            Function2 setKeyHash = NodeOps.SetCompositeKeyHash;
            NodeUpdater.set(composer, integer, setKeyHash);
            Function1 initNode = NodeOps.InitNode;
            NodeUpdater.init(composer, initNode);
            Function2 setModifier = NodeOps.SetModifier;
            NodeUpdater.set(composer, composed, setModifier);
            long textPrimary = ColorPalette.TextPrimary;
            long fontSize = PaddingModifierKt.sp(13);
            FontWeights heading = FontWeights.Heading;
            TextColorProvider rowScope = TextColorProvider.Instance;
            TextViews.text(str, rowScope.weight(company, 1.0F, true), textPrimary, fontSize, heading, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, dirty & 0xe | 0x186000, 0, 262056);
            Modifier weight;
            // With a badge, the weights 1 and 2 split the row, so a 300-wide row gives the title
            // 100 and the badge area 200. Without a badge, the area only wraps the arrow and the
            // title fills the rest.
            if (str2 != null) {
                weight = rowScope.weight(company, 2.0F, true);
            } else {
                weight = company;
            }
            HolderState rememberHolder2 = RememberedStateHolder.rememberHolder(Arrangements.Center, centerVertically, composer, 54);
            int hashCode2 = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier composed2 = ComposeScopeHelpers.composedModifier(composer, weight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, rememberHolder2, setMeasurePolicy);
            NodeUpdater.set(composer, localMap2, setLocalMap);
            NodeKeys.setKeyHash(hashCode2, composer, setKeyHash, composer, initNode);
            NodeUpdater.set(composer, composed2, setModifier);
            if (str2 != null) {
                composer.startReplaceGroup(1131807572);
                // End padding is 6 only when the arrow follows. For example, z true leaves a 6 gap
                // between badge and arrow, and z false leaves none.
                AuthBadgeKt.ShowRewardIcon(str2, z2,
                        PaddingModifierKt.paddingLTRB(rowScope.weight(company, 1.0F, false), 8.0F, 0.0F, z ? 6.0F : 0.0F, 0.0F, 10),
                        composer, dirty >> 12 & 0x7e);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1132121819);
                composer.endReplaceGroup();
            }
            if (z) {
                composer.startReplaceGroup(1132162088);
                // The arrow carries the test tag "edit_profile_section_arrow", so UI tests can
                // find it.
                DownloadMapper.TextLabel(Section.painterResource(R.drawable.icon_arrow_right, 0, composer), null,
                        TestTags.withTestTag(SizeModifiers.size(company, 16.0F), "edit_profile_section_arrow"),
                        null, null, 0.0F, null, composer, 440, 120);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1132487867);
                composer.endReplaceGroup();
            }
            // Two endNode calls close the badge area and then the header row.
            composer.endNode();
            composer.endNode();
            f2 = 12.0F;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new EditableRowWrapper(str, f, f2, z, str2, z2, function0, i, i2));
        }
    }
}
