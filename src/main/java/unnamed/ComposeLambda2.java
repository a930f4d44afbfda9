/*
 * Implements one three-argument callback whose behavior is picked by the integer kind fixed at
 * construction, with two captured objects held in first and second. Most kinds are composable
 * bodies: they take a modifier or scope, a Composer and an int of change flags, call
 * skipToGroupEnd when shouldExecute says the pass can be skipped, and otherwise emit column or row
 * nodes, text and menu rows. Click handlers and other objects are cached in composer slots through
 * rememberedValue and updateRememberedValue, and each opened node or replace group is closed
 * before the branch returns. Kind 8 instead returns a snap target from a fling velocity and two
 * bounds, kind 11 returns a Modifier fed by a remembered animation, kind 2 forwards an undelivered
 * element, and every other kind applies a resolved typeface span to a Spannable.
 */
package unnamed;


import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each branch casts first, second and the three arguments to the types its kind expects, so
 * pairing a kind with objects of other types fails with a ClassCastException at the first cast in
 * that branch.
 */
public final class ComposeLambda2 implements TriFunction {
    /**
     * Selects the branch taken by invoke: 0 through 12 have their own cases, and any other value,
     * negative or larger, runs the default typeface-span case.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Stores the captured values in the order given; the four-argument constructor at the end of
     * the class takes second before first, so callers must match the order of the constructor they
     * use.
     */
    public ComposeLambda2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        int id = kind;
        // Start of the modifier chains built by kinds 1, 6, 7 and 9; kind 0 reads
        // ComposeScope.EMPTY again into its own local.
        Modifier emptyModifier = ComposeScope.EMPTY;
        // Stays null on every path except the normal end of kind 9, so the early return there for
        // an unmatched ordinal yields null instead of Unit.
        Unit result = null;
        // Compared by identity with composer.rememberedValue() in every remember step below: while
        // a slot still holds this object, a new value is built and stored with
        // updateRememberedValue, otherwise the stored value is reused.
        Object empty = mi1.a;
        // Used by kinds 1 and 3 as the bit recorded when the checked argument is unchanged, in
        // place of the literal 2 that kinds 0 and 6 use.
        int changedFlag = 2;
        // Stays true except in kind 12, where a null onAction clears it; kind 3 also uses it as
        // the value passed to shouldExecute when the masked flags are not 18.
        boolean enabled = true;
        Object second = this.second;
        Object first = this.first;
        // Kind 8 stores its fling category here (0, 1 or 2); the default case uses the initial 0
        // as the style value when the span style has none.
        int mode = 0;
        switch (id) {
            case 0:
                {
                    // first carries the version text and second a callback that each of the four
                    // card rows hands to ExclusiveClickHandler2 together with its row index.
                    String version = (String) first;
                    Function1 onOpen = (Function1) second;
                    Modifier modifier = (Modifier) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    // When bits 2 and 4 of flags (mask 6) are both clear, the modifier's change
                    // state is computed here and ORed in as 4 if composer.changed reports a
                    // change, else 2; a caller that already set one of those bits skips the check.
                    if ((flags & 6) == 0) {
                        flags |= composer.changed(modifier) ? 4 : 2;
                    }
                    // The body runs unless the bits under mask 0x13 equal exactly 18; for example
                    // flags 18 passes false and flags 22 (masked 18) also passes false, while
                    // flags 20 (masked 16) passes true. The low bit goes along as the second
                    // argument.
                    if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                        // Outer column: the caller's modifier, then ge8.c, then vertical scrolling
                        // with a scroll state remembered in this composition, then
                        // LengthUtils.paddingXYDefault with 15 and 0.
                        Modifier columnModifier = LengthUtils.paddingXYDefault(
                                FileUtils.verticalScrollDefault(modifier.then(ge8.c), FileUtils.rememberScroll(composer), false, 14),
                                15.0F, 0.0F, 2);
                        Alignment.Horizontal centerHorizontally = ConfigOptions.horizontalCenter;
                        Arrangement.Vertical arrangement = LayoutArrangements.defaultArrangement;
                        // The outer column centers its children horizontally, while the card
                        // column opened further down uses horizontalStart.
                        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, centerHorizontally, composer, 48);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = UtilityHelpers2.materialize(composer, columnModifier);
                        Function0 nodeConstructor = ComposeUiNodeCompanion.nodeConstructor;
                        // Node pattern repeated for every layout in this class: start a reusable
                        // node, create it with nodeConstructor while inserting or reuse the
                        // existing one, push measure policy, composition locals, key hash,
                        // applyUpdate and modifier, emit children, then endNode; a missing endNode
                        // leaves the node open and breaks the children that follow.
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
                        // The updates run in a fixed order (measure policy, local map, key hash,
                        // applyUpdate, modifier), and the same order is kept for every node in
                        // this class.
                        UtilityHelpers.updateNode(composer, measurePolicy, setMeasurePolicy);
                        Function2 setLocalMap = ComposeUiNodeCompanion.setLocalMap;
                        UtilityHelpers.updateNode(composer, localMap, setLocalMap);
                        Integer keyHash = hashCode;
                        Function2 setKeyHash = ComposeUiNodeCompanion.setKeyHash;
                        UtilityHelpers.updateNode(composer, keyHash, setKeyHash);
                        Function1 applyUpdate = ComposeUiNodeCompanion.applyUpdate;
                        UtilityHelpers.applyNodeUpdate(composer, applyUpdate);
                        Function2 setModifier = ComposeUiNodeCompanion.setModifier;
                        UtilityHelpers.updateNode(composer, materialized, setModifier);
                        // The logo painter comes from a mipmap resource and is drawn with padding
                        // 10 from LengthUtils.paddingSidesDefault and ge8.k with 84.
                        om6 logo = FileUtils.painterResource(R.mipmap.icon_logo_lito, 0, composer);
                        Modifier base = ComposeScope.EMPTY;
                        ImageViews.image(logo, "Lito logo",
                                ge8.k(LengthUtils.paddingSidesDefault(base, 0.0F, 10.0F, 0.0F, 0.0F, 13), 84.0F), null,
                                null, 0.0F, null, composer, 440, 120);
                        // Shows the word version, a colon and the captured string at 13 sp in
                        // textPrimary, below a padding of 24.
                        a09.b(StringBuilders.concat("version: ", version),
                                LengthUtils.paddingSidesDefault(base, 0.0F, 24.0F, 0.0F, 0.0F, 13), ColorPalette.textPrimary,
                                LengthUtils.getSpValue(13), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24624,
                                0, 262120);
                        // Card container: ge8.d with 1.0 on the empty modifier, padding 24, then
                        // go4.t with cardColor and cardShape; the contact row at 156 uses the same
                        // color and shape with padding 16.
                        Modifier cardModifier = LengthUtils.paddingSidesDefault(ge8.d(base, 1.0F), 0.0F, 24.0F, 0.0F, 0.0F, 13);
                        long cardColor = AppConfigBase.cardBackground;
                        ShapeSpec cardShape = DefaultDimens.cardShape;
                        Modifier cardBackground = go4.t(cardModifier, cardColor, cardShape);
                        MeasurePolicy cardPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, ConfigOptions.horizontalStart, composer, 0);
                        int cardHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap cardLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier cardMaterialized = UtilityHelpers2.materialize(composer, cardBackground);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        UtilityHelpers.updateNode(composer, cardPolicy, setMeasurePolicy);
                        UtilityHelpers.updateNode(composer, cardLocalMap, setLocalMap);
                        // Combines the key-hash update and the applyUpdate step that the outer
                        // column performs as two separate calls.
                        NodeHelpers.setKeyHashAndApply(cardHashCode, composer, setKeyHash, composer, applyUpdate);
                        UtilityHelpers.updateNode(composer, cardMaterialized, setModifier);
                        String platformRules = StringResources.getStringRes(R.string.common_platform_rules, composer);
                        // Each row's click handler is remembered with onOpen as its key, so a new
                        // onOpen rebuilds all four handlers and an unchanged one reuses them
                        // across recompositions.
                        boolean changed1 = composer.changed(onOpen);
                        Object platformClick = composer.rememberedValue();
                        if (changed1 || platformClick == empty) {
                            // Row indices 0 through 3 follow the row order: platform rules,
                            // privacy, child safety, community rules.
                            platformClick = new ExclusiveClickHandler2(0, onOpen);
                            composer.updateRememberedValue(platformClick);
                        }
                        AccountRow.menuRow(R.drawable.icon_service, platformRules, null, (Function0) platformClick, null,
                                composer, 0, 20);
                        String privacy = StringResources.getStringRes(R.string.common_privacy, composer);
                        boolean changed2 = composer.changed(onOpen);
                        Object privacyClick = composer.rememberedValue();
                        if (changed2 || privacyClick == empty) {
                            privacyClick = new ExclusiveClickHandler2(1, onOpen);
                            composer.updateRememberedValue(privacyClick);
                        }
                        AccountRow.menuRow(R.drawable.icon_policy, privacy, null, (Function0) privacyClick, null,
                                composer, 0, 20);
                        String childSafety = StringResources.getStringRes(R.string.me_about_button1, composer);
                        boolean changed3 = composer.changed(onOpen);
                        Object childClick = composer.rememberedValue();
                        if (changed3 || childClick == empty) {
                            childClick = new ExclusiveClickHandler2(2, onOpen);
                            composer.updateRememberedValue(childClick);
                        }
                        AccountRow.menuRow(R.drawable.icon_child, childSafety, null, (Function0) childClick, null,
                                composer, 0, 20);
                        String communityRules = StringResources.getStringRes(R.string.common_community_rules, composer);
                        boolean changed4 = composer.changed(onOpen);
                        Object communityClick = composer.rememberedValue();
                        if (changed4 || communityClick == empty) {
                            communityClick = new ExclusiveClickHandler2(3, onOpen);
                            composer.updateRememberedValue(communityClick);
                        }
                        AccountRow.menuRow(R.drawable.icon_community, communityRules, null, (Function0) communityClick,
                                null, composer, 0, 20);
                        // Closes the card column opened before the four rows; the contact row
                        // below is a direct child of the outer column, outside the card.
                        composer.endNode();
                        String contact = StringResources.getStringRes(R.string.me_about_button2, composer);
                        Modifier contactModifier = go4.t(
                                LengthUtils.paddingSidesDefault(ge8.d(base, 1.0F), 0.0F, 16.0F, 0.0F, 0.0F, 13), cardColor,
                                cardShape);
                        ComposeCache contactContent = UtilityHelpers2.cachedContent;
                        Object contactClick = composer.rememberedValue();
                        // No key is checked, so this handler is built once for the life of the
                        // slot and reused whatever onOpen does.
                        if (contactClick == empty) {
                            contactClick = new ExclusiveClickHandler(0);
                            composer.updateRememberedValue(contactClick);
                        }
                        // Unlike the card rows, this row gets UtilityHelpers2.cachedContent and
                        // its own background modifier.
                        AccountRow.menuRow(R.drawable.icon_about_contact, contact, contactContent, (Function0) contactClick,
                                contactModifier, composer, 28032, 0);
                        // Closes the outer scrolling column opened first in this branch.
                        composer.endNode();
                    } else {
                        // Skipped passes keep the group's earlier output unchanged.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // first supplies the track list, the selected track and a locked flag; second
                    // receives the chosen track through each row's handler.
                    ScrimParams scrimParams = (ScrimParams) first;
                    Function1 onSelect = (Function1) second;
                    Modifier modifier = (Modifier) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if ((flags & 6) == 0) {
                        flags |= composer.changed(modifier) ? 4 : changedFlag;
                    }
                    if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                        // Outer column with LengthUtils.paddingXY of 15 and 10 around the caller's
                        // modifier after ge8.c.
                        Modifier outerModifier = LengthUtils.paddingXY(modifier.then(ge8.c), 15.0F, 10.0F);
                        Arrangement.Vertical arrangement = LayoutArrangements.defaultArrangement;
                        Alignment.Horizontal start = ConfigOptions.horizontalStart;
                        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, start, composer, 0);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = UtilityHelpers2.materialize(composer, outerModifier);
                        Function0 nodeConstructor = ComposeUiNodeCompanion.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        Function2 setMeasurePolicy = ComposeUiNodeCompanion.setMeasurePolicy;
                        UtilityHelpers.updateNode(composer, measurePolicy, setMeasurePolicy);
                        Function2 setLocalMap = ComposeUiNodeCompanion.setLocalMap;
                        UtilityHelpers.updateNode(composer, localMap, setLocalMap);
                        Integer keyHash = hashCode;
                        Function2 setKeyHash = ComposeUiNodeCompanion.setKeyHash;
                        UtilityHelpers.updateNode(composer, keyHash, setKeyHash);
                        Function1 applyUpdate = ComposeUiNodeCompanion.applyUpdate;
                        UtilityHelpers.applyNodeUpdate(composer, applyUpdate);
                        Function2 setModifier = ComposeUiNodeCompanion.setModifier;
                        UtilityHelpers.updateNode(composer, materialized, setModifier);
                        // Inner list column: ge8.d with 1.0 on the empty modifier, then go4.t with
                        // the card background and TabItemDefaults.shape.
                        Modifier listModifier = go4.t(ge8.d(emptyModifier, 1.0F), AppConfigBase.cardBackground,
                                TabItemDefaults.shape);
                        MeasurePolicy listPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, start, composer, 0);
                        int listHashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap listLocalMap = composer.getCurrentCompositionLocalMap();
                        Modifier listMaterialized = UtilityHelpers2.materialize(composer, listModifier);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        UtilityHelpers.updateNode(composer, listPolicy, setMeasurePolicy);
                        UtilityHelpers.updateNode(composer, listLocalMap, setLocalMap);
                        NodeHelpers.setKeyHashAndApply(listHashCode, composer, setKeyHash, composer, applyUpdate);
                        UtilityHelpers.updateNode(composer, listMaterialized, setModifier);
                        // The loop sits in its own replace group so the number of tracks can
                        // change between passes without shifting the groups emitted after it.
                        composer.startReplaceGroup(1402312118);
                        for (Track track : (List<Track>) scrimParams.tracks) {
                            // Selection is by reference, so a selected track that is equal but not
                            // the same instance in tracks marks no row.
                            boolean selected = track == scrimParams.selected;
                            // While locked, every row is disabled, including the selected one.
                            boolean itemEnabled = !scrimParams.locked;
                            // Uses | instead of || so both changed calls run on every pass,
                            // whatever the first one returns; the handler is rebuilt when onSelect
                            // or the track's ordinal changes.
                            boolean changed = composer.changed(onSelect) | composer.changed(track.ordinal());
                            Object onClick = composer.rememberedValue();
                            if (changed || onClick == empty) {
                                // Each row's handler captures onSelect and its own track.
                                onClick = new TrackClickHandler(9, onSelect, track);
                                composer.updateRememberedValue(onClick);
                            }
                            TabItemDefaults.tabItem(track, selected, itemEnabled, (Function0) onClick, null, composer, 0);
                        }
                        composer.endReplaceGroup();
                        // The first endNode closes the inner list column and the second the outer
                        // column, in reverse of the order they were opened.
                        composer.endNode();
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Function1 onUndelivered = (Function1) second;
                    Throwable error = (Throwable) arg0;
                    // Forwards second, first and arg2 cast to CoroutineContext; arg1 is not read,
                    // and arg0 is only cast to Throwable.
                    ChannelSupport.onUndelivered(onUndelivered, first, (CoroutineContext) arg2);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // first is the current text and second the placeholder shown while that text
                    // is empty; arg0 is the inner field content.
                    String value = (String) first;
                    String placeholder = (String) second;
                    Function2 innerField = (Function2) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if ((flags & 6) == 0) {
                        // The inner field is a function, so its change is tested with
                        // changedInstance instead of changed.
                        flags |= composer.changedInstance(innerField) ? 4 : changedFlag;
                    }
                    if (composer.shouldExecute((flags & 0x13) == 18 ? false : enabled, flags & 1)) {
                        // Show the placeholder only while the field is empty
                        if (value.length() == 0) {
                            // The two branches use different group keys so the composer can tell
                            // the placeholder branch from the empty one when the text switches
                            // between empty and non-empty.
                            composer.startReplaceGroup(-241990574);
                            a09.b(placeholder, null, ColorPalette.placeholderText, 0L, null, 0L, null, null, 0L, 0, false,
                                    0, 0, ((TypographySet) composer.consume(TypographyLocals.localTypography)).bodyStyle,
                                    composer, 0, 0, 131066);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-241773388);
                            composer.endReplaceGroup();
                        }
                        // The inner field is drawn in both branches, after the placeholder when
                        // there is one, and gets only the bits under mask 0xe; for example flags
                        // 22 passes 6.
                        innerField.invoke(composer, flags & 0xe);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Function1 content = (Function1) second;
                    ContentSpec spec = (ContentSpec) first;
                    LayoutScope scope = (LayoutScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    // No change check is made on the scope, so only bits under mask 0x11 decide:
                    // masked 16 passes false, anything else passes true.
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        Object remembered = composer.rememberedValue();
                        // The builder is remembered without a key, so one instance lives as long
                        // as this slot.
                        if (remembered == empty) {
                            remembered = new ContentBuilder();
                            composer.updateRememberedValue(remembered);
                        }
                        ContentBuilder builder = (ContentBuilder) remembered;
                        // Clearing before content refills it stops entries from earlier passes
                        // piling up on the same remembered builder.
                        builder.entries.clear();
                        content.invoke(builder);
                        // Renders whatever entries content added on this pass, using spec from
                        // first.
                        builder.render(spec, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    EntryRenderer renderer = (EntryRenderer) first;
                    o76 entry = (o76) second;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // Delegates to the renderer's content with the entry from second; arg0 is
                        // not read.
                        renderer.content.render(entry, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // second holds the names and first the separator placed between them; arg0
                    // gives the width constraints the label is measured against.
                    List names = (List) second;
                    String separator = (String) first;
                    om0 constraints = (om0) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if ((flags & 6) == 0) {
                        flags |= composer.changed(constraints) ? 4 : 2;
                    }
                    if (composer.shouldExecute((flags & 0x13) != 18, flags & 1)) {
                        // Measurement uses a remembered measurer and the same style the label is
                        // drawn with, so a label that fits here fits when drawn.
                        j09 measurer = KeyEventUtils.rememberMeasurer(composer);
                        Resources resources = (Resources) composer.consume(AndroidCompositionLocals_androidKt.getLocalResources());
                        // The style takes the value consumed from a09.a and passes w09.a
                        // textPrimary, 11 sp and 16 sp.
                        w09 style = w09.a((w09) composer.consume(a09.a), ColorPalette.textPrimary, LengthUtils.getSpValue(11),
                                null, null, 0L, LengthUtils.getSpValue(16), null, null, 16646140);
                        // Limit -1 means no limit, so every name is joined and the truncation
                        // string is not used.
                        String label = CollectionsKt.joinToString(names, separator, "", "", -1, "...", null);
                        // Fall back to shorter labels until one fits the available width
                        if (!ContextUtils.fitsWidth(measurer, style, constraints, label)) {
                            // Chooses the fallback family: when the string from
                            // CollectionsKt.R(names) fits, labels from joinedLabel are tried by
                            // count; otherwise joinedLabel with 1 is used without measuring.
                            if (ContextUtils.fitsWidth(measurer, style, constraints, (String) CollectionsKt.R(names))) {
                                // Counts run from names.size() - 1 down to 0; with four names the
                                // tries are 3, 2, 1 and 0, and the first that fits wins.
                                Iterator iterator = MathUtils.downTo(names.size() - 1, 0).iterator();
                                do {
                                    if (!((IntRangeIterator) iterator).hasNext) {
                                        label = null;
                                        break;
                                    }
                                    label = ContextUtils.joinedLabel(names, separator, resources,
                                            ((IntRangeIteratorNext) iterator).nextInt());
                                    if (!ContextUtils.fitsWidth(measurer, style, constraints, label)) {
                                        label = null;
                                    }
                                } while (label == null);
                                // When no count fits, or the range was empty, joinedLabel with 0
                                // is used without checking its width.
                                if (label == null) {
                                    label = ContextUtils.joinedLabel(names, separator, resources, 0);
                                }
                            } else {
                                label = ContextUtils.joinedLabel(names, separator, resources, 1);
                            }
                        }
                        // The label is drawn full width via ge8.d with 1.0 and ge8.h with 16, in
                        // the measured style.
                        a09.b(label, ge8.h(ge8.d(emptyModifier, 1.0F), 16.0F, 0.0F, 2), 0L, 0L, null, 0L, null, null,
                                0L, 0, false, 0, 0, style, composer, 48, 0, 131068);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // first runs on the delete button and second on the cancel button.
                    Function0 onDelete = (Function0) first;
                    Function0 onCancel = (Function0) second;
                    LayoutScope scope = (LayoutScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // Full-width column holding the delete button, then sl0.a with 8 and the
                        // divider color, then the cancel button.
                        Modifier fullWidth = ge8.d(emptyModifier, 1.0F);
                        MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(LayoutArrangements.defaultArrangement,
                                ConfigOptions.horizontalStart, composer, 0);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = UtilityHelpers2.materialize(composer, fullWidth);
                        Function0 nodeConstructor = ComposeUiNodeCompanion.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        UtilityHelpers.updateNode(composer, measurePolicy, ComposeUiNodeCompanion.setMeasurePolicy);
                        UtilityHelpers.updateNode(composer, localMap, ComposeUiNodeCompanion.setLocalMap);
                        UtilityHelpers.updateNode(composer, hashCode, ComposeUiNodeCompanion.setKeyHash);
                        UtilityHelpers.applyNodeUpdate(composer, ComposeUiNodeCompanion.applyUpdate);
                        UtilityHelpers.updateNode(composer, materialized, ComposeUiNodeCompanion.setModifier);
                        EmptyObjectArrays.actionButton(StringResources.getStringRes(R.string.common_delete, composer),
                                onDelete, composer, 0);
                        sl0.a(null, 8.0F, ColorPalette.divider, composer, 48, 1);
                        EmptyObjectArrays.actionButton(StringResources.getStringRes(R.string.common_cancel, composer),
                                onCancel, composer, 0);
                        // Closes the column; both buttons are its children.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    // first is the pager and second is compared with dv4.Ltr to decide whether the
                    // direction is flipped; the three arguments are velocity, then the lower and
                    // upper candidate bounds.
                    AnimatedPager pager = (AnimatedPager) first;
                    dv4 layoutDirection = (dv4) second;
                    float velocity = (Float) arg0;
                    float lowerBound = (Float) arg1;
                    float upperBound = (Float) arg2;
                    // Direction comes from the pager and velocity, before any flip.
                    boolean forward = ListContent.isForward(pager, velocity);
                    // Flips forward when the pager's orientation is not qj6.Vertical and second is
                    // not dv4.Ltr.
                    if (pager.layoutInfo().orientation != qj6.Vertical && layoutDirection != dv4.Ltr) {
                        if (!forward) {
                            forward = true;
                        } else {
                            forward = false;
                        }
                    }
                    // Page size with spacing, used as the divisor below; zero gives an offset of 0
                    // instead of a division by zero.
                    int pageSpan = pager.layoutInfo().pageSizeWithSpacing;
                    float pageOffset;
                    if (pageSpan == 0) {
                        pageOffset = 0.0F;
                    } else {
                        pageOffset = ListContent.currentOffset(pager) / pageSpan;
                    }
                    // Truncation toward zero keeps the sign: an offset of 1.75 gives fraction
                    // 0.75, and -1.75 gives -0.75, which Math.abs turns into 0.75.
                    float fraction = pageOffset - (int) pageOffset;
                    s92 density = pager.density;
                    // 0: slow fling, 1: positive velocity, 2: negative velocity
                    if (!(Math.abs(velocity) < density.f0(400.0F))) {
                        if (velocity > 0.0F) {
                            mode = 1;
                        } else {
                            mode = 2;
                        }
                    }
                    if (mode == 0) {
                        // Past half a page the choice follows the direction alone: forward returns
                        // upperBound, otherwise lowerBound.
                        if (Math.abs(fraction) > 0.5F) {
                            if (forward) {
                                lowerBound = upperBound;
                            }
                        } else {
                            float absOffset = Math.abs(pageOffset);
                            s92 density1 = pager.density;
                            PageScrollConfig defaults = lm6.a;
                            // Threshold is the smaller of density.f0(56) and half the page size,
                            // divided by the page size; at or above it, upperBound is chosen when
                            // not forward, and below it the bound with the smaller magnitude wins,
                            // ties going to upperBound.
                            if (absOffset >= Math.abs(Math.min(density1.f0(56.0F), pager.pageSize() / 2.0F) / pager.pageSize())
                                    ? !forward
                                    : !(Math.abs(lowerBound) < Math.abs(upperBound))) {
                                lowerBound = upperBound;
                            }
                        }
                    } else if (mode != 1) {
                        if (mode != 2) {
                            lowerBound = 0.0F;
                        }
                    } else {
                        // A fast positive fling always returns upperBound; a fast negative one
                        // keeps lowerBound.
                        lowerBound = upperBound;
                    }
                    // Returns a Float instead of Unit, so the caller receives one of the two
                    // bounds.
                    return lowerBound;
                }
            case 9:
                {
                    LabelSpec labelSpec = (LabelSpec) first;
                    RelationState relationState = (RelationState) second;
                    FormScope scope = (FormScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // Row with spacing 4 and vertical centering; the icon, when present, comes
                        // before the text.
                        SpacingAlignment alignment = new SpacingAlignment(26);
                        ScopeHolderState rowPolicy = ScopeHolder.rowMeasurePolicy(new ScrollConfig(4.0F, true, alignment),
                                ConfigOptions.verticalCenter, composer, 54);
                        int hashCode = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = UtilityHelpers2.materialize(composer, emptyModifier);
                        Function0 nodeConstructor = ComposeUiNodeCompanion.nodeConstructor;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        UtilityHelpers.updateNode(composer, rowPolicy, ComposeUiNodeCompanion.setMeasurePolicy);
                        UtilityHelpers.updateNode(composer, localMap, ComposeUiNodeCompanion.setLocalMap);
                        UtilityHelpers.updateNode(composer, hashCode, ComposeUiNodeCompanion.setKeyHash);
                        UtilityHelpers.applyNodeUpdate(composer, ComposeUiNodeCompanion.applyUpdate);
                        UtilityHelpers.updateNode(composer, materialized, ComposeUiNodeCompanion.setModifier);
                        Number iconRes = labelSpec.iconRes;
                        // Without an icon resource the empty group still opens and closes, so the
                        // slot layout matches in both branches.
                        if (iconRes == null) {
                            composer.startReplaceGroup(-393479138);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-393479137);
                            g14.b(FileUtils.painterResource(iconRes.intValue(), 0, composer), null,
                                    ge8.k(emptyModifier, 10.0F), labelSpec.color, composer, 440, 0);
                            composer.endReplaceGroup();
                        }
                        // Ordinals 0 to 3 each pick a fixed string resource; any other ordinal
                        // calls WhenErrors.noWhenBranchMatched and returns result, which is still
                        // null, before the row's endNode is reached.
                        int ordinal = relationState.ordinal();
                        String text;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    if (ordinal != 3) {
                                        WhenErrors.noWhenBranchMatched();
                                        return result;
                                    }
                                    text = WrapContentHandler.getString(R.string.me_blocklist_button1, null);
                                } else {
                                    text = WrapContentHandler.getString(R.string.me_follow_button1, null);
                                }
                            } else {
                                text = WrapContentHandler.getString(R.string.me_follow_text1, null);
                            }
                        } else {
                            text = WrapContentHandler.getString(R.string.im_relation_text5, null);
                        }
                        long color = labelSpec.color;
                        long fontSize = LengthUtils.getSpValue(12);
                        long lineHeight = LengthUtils.getSpValue(16);
                        // Text uses labelSpec.color, 12 sp size, 16 sp line height and wa3.e, so
                        // icon and text share the same color.
                        a09.b(text, null, color, fontSize, wa3.e, 0L, null, null, lineHeight, 0, false, 0, 0, null,
                                composer, 1597440, 48, 260010);
                        // Closes the row opened at the start of the branch.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    result = Unit.INSTANCE;
                    return result;
                }
            case 10:
                {
                    FormViewModel viewModel = (FormViewModel) first;
                    StateHolder uiState = (StateHolder) second;
                    FormScope scope = (FormScope) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // The skip action is only offered on the interests and bio steps
                        if (((ProfileUiState) uiState.getValue()).step != ProfileSection2.Interests
                                && ((ProfileUiState) uiState.getValue()).step != ProfileSection2.Bio) {
                            composer.startReplaceGroup(-496568044);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-497401231);
                            String skipText = StringResources.getStringRes(R.string.register_guide_button1, composer);
                            Modifier skipModifier = LengthUtils.paddingSidesDefault(ComposeScope.EMPTY, 0.0F, 0.0F, 4.0F, 0.0F, 11);
                            // While the state reports busy, the skip text stays visible but does
                            // not react to clicks.
                            boolean clickEnabled = !((ProfileUiState) uiState.getValue()).busy;
                            // The method reference to skipCurrentStep is rebuilt only when a
                            // different view model instance arrives.
                            boolean changed = composer.changedInstance(viewModel);
                            Object onSkip = composer.rememberedValue();
                            if (changed || onSkip == empty) {
                                FunctionRef skipRef = new FunctionRef(0, viewModel, FormViewModel.class, "skipCurrentStep",
                                        "skipCurrentStep()V", 0, 12);
                                composer.updateRememberedValue(skipRef);
                                onSkip = skipRef;
                            }
                            // The clickable area wraps skipModifier and gets padding 12 and 6,
                            // drawn in hb7.d at 15 sp with wa3.d.
                            a09.b(skipText,
                                    LengthUtils.paddingXY(NodeUtils.clickable(24, skipModifier, null, null, null,
                                            (Function0) (CallableRef) onSkip, clickEnabled), 12.0F, 6.0F),
                                    hb7.d, LengthUtils.getSpValue(15), wa3.d, 0L, null, null, 0L, 0, false, 0, 0, null,
                                    composer, 1597440, 0, 262056);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    Function0 offsetProvider = (Function0) first;
                    Function1 buildModifier = (Function1) second;
                    Modifier modifier = (Modifier) arg0;
                    Composer composer = (Composer) arg1;
                    // Kind 11 reads no flags and always runs its body inside this replace group,
                    // returning a Modifier instead of Unit.
                    composer.startReplaceGroup(759876635);
                    Object rememberedState = composer.rememberedValue();
                    if (rememberedState == empty) {
                        // The state built from offsetProvider is remembered without a key, so
                        // later passes keep the first provider.
                        rememberedState = StateFactory.stateOf(offsetProvider);
                        composer.updateRememberedValue(rememberedState);
                    }
                    StateHolder targetState = (StateHolder) rememberedState;
                    Object rememberedAnim = composer.rememberedValue();
                    if (rememberedAnim == empty) {
                        PackedOffset initial = (PackedOffset) targetState.getValue();
                        long packed = initial.packed;
                        ValueConverter converter = OffsetConverters.converter;
                        long threshold = OffsetConverters.threshold;
                        PackedOffset thresholdValue = new PackedOffset(threshold);
                        // The animation starts at the state's value on first composition and is
                        // created only once for this slot.
                        rememberedAnim = new AnimatedValue(initial, converter, thresholdValue, 8);
                        composer.updateRememberedValue(rememberedAnim);
                    }
                    AnimatedValue animated = (AnimatedValue) rememberedAnim;
                    Unit effectKey = Unit.INSTANCE;
                    boolean changed = composer.changedInstance(animated);
                    Object effect = composer.rememberedValue();
                    if (changed || effect == empty) {
                        // The effect couples the target state with the animation; it is rebuilt
                        // when the animation instance changes.
                        effect = new AnimateEffect(targetState, animated, null, 20);
                        composer.updateRememberedValue(effect);
                    }
                    // Keyed on Unit, so the launched effect starts on entering composition and is
                    // not restarted by recomposition.
                    Effects.launchedEffect(composer, effectKey, (Function2) effect);
                    AnimValueState animState = animated.state;
                    boolean stateChanged = composer.changed(animState);
                    Object reader = composer.rememberedValue();
                    if (stateChanged || reader == empty) {
                        // The reader wraps the animation's state and is rebuilt only when that
                        // state object changes.
                        reader = new StateReader(animState, 8);
                        composer.updateRememberedValue(reader);
                    }
                    // buildModifier receives a function that reads the animation, not a fixed
                    // value, so the modifier can follow the running animation.
                    Modifier built = (Modifier) buildModifier.invoke((Function0) reader);
                    composer.endReplaceGroup();
                    return built;
                }
            case 12:
                {
                    LocalizationManager manager = (LocalizationManager) first;
                    Function0 onAction = (Function0) second;
                    UnitHolder scope = (UnitHolder) arg0;
                    Composer composer = (Composer) arg1;
                    int flags = (Integer) arg2;
                    if (composer.shouldExecute((flags & 0x11) != 16, flags & 1)) {
                        // The title comes from the manager's localizer.
                        String title = manager.localizer.textFor(UnitHolder.INSTANCE);
                        // A null action makes the top bar's action disabled, and the handler below
                        // still wraps the null reference.
                        if (onAction == null) {
                            enabled = false;
                        }
                        boolean changed = composer.changedInstance(manager);
                        Object backRef = composer.rememberedValue();
                        // Every handler keyed on manager is rebuilt together when a different
                        // manager instance arrives; otherwise all are reused.
                        if (changed || backRef == empty) {
                            backRef = new FunctionRef(0, manager, LocalizationManager.class, "goBack", "goBack()V", 0, 24);
                            composer.updateRememberedValue(backRef);
                        }
                        Function0 onBack = (Function0) (CallableRef) backRef;
                        boolean actionChanged = composer.changed(onAction);
                        Object actionHandler = composer.rememberedValue();
                        if (actionChanged || actionHandler == empty) {
                            // The optional action is remembered with onAction as its key.
                            actionHandler = new OptionalAction(13, onAction);
                            composer.updateRememberedValue(actionHandler);
                        }
                        Function0 onActionClick = (Function0) actionHandler;
                        boolean changed1 = composer.changedInstance(manager);
                        Object handler1 = composer.rememberedValue();
                        if (changed1 || handler1 == empty) {
                            // The five ViewModelAction handlers differ only in their codes, 16
                            // through 20, and go to the top bar in that order.
                            handler1 = new ViewModelAction(manager, 16);
                            composer.updateRememberedValue(handler1);
                        }
                        Function0 action1 = (Function0) handler1;
                        boolean changed2 = composer.changedInstance(manager);
                        Object handler2 = composer.rememberedValue();
                        if (changed2 || handler2 == empty) {
                            handler2 = new ViewModelAction(manager, 17);
                            composer.updateRememberedValue(handler2);
                        }
                        Function0 action2 = (Function0) handler2;
                        boolean changed3 = composer.changedInstance(manager);
                        Object handler3 = composer.rememberedValue();
                        if (changed3 || handler3 == empty) {
                            handler3 = new ViewModelAction(manager, 18);
                            composer.updateRememberedValue(handler3);
                        }
                        Function0 action3 = (Function0) handler3;
                        boolean changed4 = composer.changedInstance(manager);
                        Object handler4 = composer.rememberedValue();
                        if (changed4 || handler4 == empty) {
                            handler4 = new ViewModelAction(manager, 19);
                            composer.updateRememberedValue(handler4);
                        }
                        Function0 action4 = (Function0) handler4;
                        boolean changed5 = composer.changedInstance(manager);
                        Object handler5 = composer.rememberedValue();
                        if (changed5 || handler5 == empty) {
                            handler5 = new ViewModelAction(manager, 20);
                            composer.updateRememberedValue(handler5);
                        }
                        // The back reference goes first and handler5 last, after the title.
                        TopBars.topBar(onBack, null, enabled, onActionClick, action1, action2, action3, action4, null,
                                title, (Function0) handler5, composer, 0, 258);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // first is the Spannable to style and second a dispatcher whose owner is the
                    // SpanResolver; arg1 and arg2 are the span's start and end.
                    Spannable spannable = (Spannable) first;
                    LambdaDispatcher4 dispatcher = (LambdaDispatcher4) second;
                    gi8 spanStyle = (gi8) arg0;
                    int start = (Integer) arg1;
                    int end = (Integer) arg2;
                    FontFamilyRef fontFamily = spanStyle.f;
                    wa3 styleWeight = spanStyle.c;
                    // A missing weight falls back to wa3.c.
                    wa3 weight = styleWeight == null ? wa3.c : styleWeight;
                    FontStyleValue fontStyle = spanStyle.d;
                    // A missing style falls back to 0 from mode.
                    int styleValue = fontStyle != null ? fontStyle.value : mode;
                    FontSynthesisValue synthesis = spanStyle.e;
                    // A missing synthesis value falls back to 65535.
                    int synthesisValue = synthesis != null ? synthesis.value : 65535;
                    SpanResolver resolver = (SpanResolver) dispatcher.owner;
                    // The resolver's font resolver turns family, weight, style and synthesis into
                    // a result that holds the typeface.
                    TypefaceResultState resolved = ((FontResolver) resolver.fontResolver).resolve(fontFamily, weight,
                            styleValue, synthesisValue);
                    Typeface typeface;
                    // For a value that is not a TypefaceResultState, a new TypefaceLink around it
                    // becomes the head of resolver.typefaceChain and its typeface is used;
                    // otherwise the typeface is read straight from the result.
                    if (!(resolved instanceof TypefaceResultState)) {
                        TypefaceLink previous = resolver.typefaceChain;
                        Object linked = (resolver.typefaceChain = new TypefaceLink(resolved, previous)).typeface;
                        typeface = (Typeface) linked;
                    } else {
                        Object value = resolved.value;
                        typeface = (Typeface) value;
                    }
                    // The span covers start to end in the Spannable from first, and flag 33 is
                    // passed unchanged to setSpan.
                    spannable.setSpan(new TypefaceSpanCompat(typeface, 1), start, end, 33);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes second before first, the reverse of the three-argument constructor; the boolean is not
     * read, so it only makes this signature different.
     */
    public ComposeLambda2(int kind, Object second, Object first, boolean unused) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
