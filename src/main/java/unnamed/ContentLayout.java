/*
 * Builds one content card in Compose: a full-width outer box holding a clickable card row, with an
 * optional category overlay drawn over it. The row has a leading column and a content column. The
 * leading column holds the title line and, when items exist, a count label. The content column
 * holds a header row (label, status badge, play toggle), then an optional image stack, subtitle
 * and photo strip. renderContentPanel folds every parameter's change state into two bit sets,
 * dirty and dirty1, skips the whole body when all of them report unchanged, and forwards the
 * matching 3-bit codes to each child call. Three remembered layout holders are each passed to a
 * callback on the outer box, the title box and the button box, and all three also go to the
 * overlay's bounds callback.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.zalriren.lito.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * Not created as an object; it only groups the shared card shape and the renderContentPanel
 * composable.
 */
public abstract class ContentLayout {
    /**
     * Built once at class initialization and shared by every call; renderContentPanel uses it in
     * the card row's modifier chain.
     */
    public static final RoundedCornerShape defaultRadius = eq7.b(10.0F);

    /**
     * Emits one card. changed carries the caller's per-parameter change codes, three bits per
     * parameter starting at bit 1, with bit 0 forcing the body to run. items and secondaryItems
     * must be non-null because isEmpty is called on them, while subtitle, photos and category may
     * be null.
     */
    public static final void renderContentPanel(String title, final String label, final boolean hasVoiceMessage, Modifier modifier,
                                                final List items, final List secondaryItems, final String subtitle, final List photos,
                                                final Function0 onClick, final Function0 onLongClick, final Function0 onLongClickItem,
                                                final boolean highlighted, final boolean last, final String avatarUrl, final String category,
                                                final Function0 onCategoryClick, final boolean playing, final boolean paused,
                                                final boolean preparing, final Function0 onViewerClick, Composer composer, int changed) {
        // Fails with NullPointerException on a null label before any group is opened, so the slot
        // table is left untouched.
        label.getClass();
        composer.startRestartGroup(1937597903);
        // Bit flags recording which parameters changed since the last composition.
        int dirty = changed | (composer.changed(title) ? 4 : 2)
                | (composer.changed(label) ? 32 : 16) | (composer.changed(hasVoiceMessage) ? 256 : 128)
                | 0xc00 | (composer.changedInstance(items) ? 16384 : 8192)
                | (composer.changedInstance(secondaryItems) ? 131072 : 65536) | (composer.changed(subtitle) ? 1048576 : 524288)
                | (composer.changedInstance(photos) ? 8388608 : 4194304) | (composer.changedInstance(onClick) ? 67108864 : 33554432)
                | (composer.changedInstance(onLongClick) ? 536870912 : 268435456);
        // Change codes for the parameters from onLongClickItem onward, one 3-bit group each: 4 (or
        // 32, 256, …) when the composer saw a change, and 2 (or 16, 128, …) when not.
        // highlighted's test is written negated but yields the same codes. The caller's changed is
        // not merged into this set, and nothing sets the group at bits 10–12.
        int dirty1 = (composer.changedInstance(onLongClickItem) ? 4 : 2) | (!composer.changed(highlighted) ? 16 : 32)
                | (composer.changed(last) ? 256 : 128) | (composer.changed(category) ? 16384 : 8192)
                | (composer.changedInstance(onCategoryClick) ? 131072 : 65536) | (composer.changed(playing) ? 1048576 : 524288)
                | (composer.changed(paused) ? 8388608 : 4194304) | (composer.changed(preparing) ? 67108864 : 33554432)
                | (composer.changedInstance(onViewerClick) ? 536870912 : 268435456);

        Modifier resolvedModifier;
        // Skips only if every checked group holds its unchanged code and bit 0 is clear. 306783378
        // is 0x12492492, code 2 in each of dirty's ten groups; 306782354 is the same pattern
        // without dirty1's empty group at bits 10–12. The constant 0xc00 reads as code 2 under the
        // mask, so the modifier never forces execution. For example, if only title changed, bits
        // 1–3 hold 4, bit 1 is clear, the comparison fails and the body runs.
        if (composer.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492093) != 306782354, dirty & 1)) {
            // When the caller sets bit 0 and defaults are still valid, the defaults group is
            // skipped and the passed modifier is kept.
            composer.startDefaults();
            Modifier.Companion base = tu5.b;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = base;
            }

            composer.endDefaults();
            // Three nullable holders are remembered once without keys, so each keeps its value
            // across recompositions. They must be read in this fixed order on every composition,
            // as the slot table requires.
            Object panelLayoutSlot = composer.rememberedValue();
            Object empty = mi1.a;
            if (panelLayoutSlot == empty) {
                panelLayoutSlot = ar1.F(null);
                composer.updateRememberedValue(panelLayoutSlot);
            }

            MutableState panelLayout = (MutableState) panelLayoutSlot;
            Object titleLayoutSlot = composer.rememberedValue();
            if (titleLayoutSlot == empty) {
                titleLayoutSlot = ar1.F(null);
                composer.updateRememberedValue(titleLayoutSlot);
            }

            MutableState titleLayout = (MutableState) titleLayoutSlot;
            Object buttonLayoutSlot = composer.rememberedValue();
            if (buttonLayoutSlot == empty) {
                buttonLayoutSlot = ar1.F(null);
                composer.updateRememberedValue(buttonLayoutSlot);
            }

            MutableState buttonLayout = (MutableState) buttonLayoutSlot;
            Object animatableSlot = composer.rememberedValue();
            if (animatableSlot == empty) {
                // Created once from 1.0F and shared between the category animation effect and the
                // button layer block built from it.
                animatableSlot = b11.a(1.0F);
                composer.updateRememberedValue(animatableSlot);
            }

            eo animatable = (eo) animatableSlot;
            Object stateFactorySlot = composer.rememberedValue();
            if (stateFactorySlot == empty) {
                // A single zx7 kept for the life of this call site; the overlay asks it for a new
                // anchor state each time category changes.
                stateFactorySlot = new zx7();
                composer.updateRememberedValue(stateFactorySlot);
            }

            zx7 stateFactory = (zx7) stateFactorySlot;
            // Shifting right by 12 moves category's group from bits 13–15 to bits 1–3, and
            // onViewerClick's group from bits 28–30 to 16–18. For example, a changed category
            // (16384) becomes 4.
            int categoryFlags = dirty1 >> 12;
            MutableState currentCategory = ar1.J(category, composer);
            MutableState currentOnCategoryClick = ar1.J(onCategoryClick, composer);
            Unit unit = Unit.INSTANCE;
            // The e61 block holds the two wrapped states and is replaced only when either state
            // object differs from the last composition.
            boolean categoryEffectChanged = composer.changed(currentCategory) | composer.changed(currentOnCategoryClick);
            int categoryFlag = categoryFlags & 0xe;
            Object categoryEffect = composer.rememberedValue();
            if (categoryEffectChanged || categoryEffect == empty) {
                categoryEffect = new e61(currentCategory, currentOnCategoryClick, 2);
                composer.updateRememberedValue(categoryEffect);
            }

            // Keyed on the constant Unit, so the key itself never changes between compositions.
            jw.f(unit, (Function1) categoryEffect, composer);
            int categoryChangedBits = dirty1 & 0xe000;
            // Bits 13–15 of dirty1 equal 16384 only when composer.changed(category) returned true
            // above; an unchanged category gives 8192. So the ix3 block is rebuilt when category
            // changes or when a different animatable instance appears.
            boolean animationChanged = categoryChangedBits == 16384 | composer.changedInstance(animatable);
            Object animationEffect = composer.rememberedValue();
            if (animationChanged || animationEffect == empty) {
                animationEffect = new ix3(category, animatable, null, 0);
                composer.updateRememberedValue(animationEffect);
            }

            // category is also passed as the key of this effect.
            jw.h(composer, category, (Function2) animationEffect);
            Modifier fillWidth = ge8.d(resolvedModifier, 1.0F);
            // The factor handed to p0a is 1.0F with a category and 0.0F without, so this part of
            // the chain depends only on whether category is null.
            float categoryFactor = category != null ? 1.0F : 0.0F;
            Modifier withFactor = fillWidth.then(new p0a(categoryFactor));
            Object layerBlockSlot = composer.rememberedValue();
            if (layerBlockSlot == empty) {
                layerBlockSlot = new zl3(7);
                composer.updateRememberedValue(layerBlockSlot);
            }

            // The zl3 block is remembered without keys, so it is created once.
            Modifier layered = sz1.B(withFactor, (Function1) layerBlockSlot);
            Object panelPositionSlot = composer.rememberedValue();
            if (panelPositionSlot == empty) {
                panelPositionSlot = new rm(panelLayout, 18);
                composer.updateRememberedValue(panelPositionSlot);
            }

            Modifier outerModifier = sz1.J(layered, (Function1) panelPositionSlot);
            Alignment boxAlignment = pz2.h;
            MeasurePolicy outerPolicy = zl0.c(boxAlignment, false);
            int outerHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap outerLocals = composer.getCurrentCompositionLocalMap();
            Modifier outerMaterialized = o21.Y(composer, outerModifier);
            gi1.Q.getClass();
            Function0 nodeFactory = fi1.b;
            // Emit the outer box node.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            Function2 setMeasurePolicy = fi1.f;
            bf0.T(composer, outerPolicy, setMeasurePolicy);
            Function2 setLocalMap = fi1.e;
            bf0.T(composer, outerLocals, setLocalMap);
            Integer outerHashValue = outerHash;
            Function2 setKeyHash = fi1.g;
            bf0.T(composer, outerHashValue, setKeyHash);
            Function1 applyKeyHash = fi1.h;
            bf0.O(composer, applyKeyHash);
            Function2 setModifier = fi1.d;
            bf0.T(composer, outerMaterialized, setModifier);

            // The card row fills the width and uses defaultRadius. It is the only place onClick is
            // passed.
            Modifier cardModifier = yk4.G(go4.t(jw.x(ge8.d(base, 1.0F), ContentLayout.defaultRadius), wb1.c, cja.c)
                    .d(dg6.D(base, false, null, ep7.a(), onClick, 11)), 12.0F, 16.0F);
            Alignment.Vertical rowAlignment = pz2.q;
            Arrangement.Horizontal startArrangement = ah4.a;
            MeasurePolicy cardRowPolicy = pt7.a(startArrangement, rowAlignment, composer, 48);
            int cardRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap cardRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier cardRowMaterialized = o21.Y(composer, cardModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, cardRowPolicy, setMeasurePolicy);
            bf0.T(composer, cardRowLocals, setLocalMap);
            // Applies the row's key hash with the same setKeyHash and applyKeyHash functions the
            // outer box used.
            xt0.r(cardRowHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, cardRowMaterialized, setModifier);

            Alignment.Horizontal columnAlignment = pz2.u;
            MeasurePolicy leadingColumnPolicy = nc1.a(ah4.c_2, columnAlignment, composer, 48);
            int leadingColumnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap leadingColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier leadingColumnMaterialized = o21.Y(composer, base);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, leadingColumnPolicy, setMeasurePolicy);
            bf0.T(composer, leadingColumnLocals, setLocalMap);
            xt0.r(leadingColumnHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, leadingColumnMaterialized, setModifier);

            Object titlePositionSlot = composer.rememberedValue();
            if (titlePositionSlot == empty) {
                titlePositionSlot = new rm(titleLayout, 19);
                composer.updateRememberedValue(titlePositionSlot);
            }

            Modifier titleBoxModifier = sz1.J(base, (Function1) titlePositionSlot);
            MeasurePolicy titleBoxPolicy = zl0.c(boxAlignment, false);
            int titleBoxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap titleBoxLocals = composer.getCurrentCompositionLocalMap();
            Modifier titleBoxMaterialized = o21.Y(composer, titleBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, titleBoxPolicy, setMeasurePolicy);
            bf0.T(composer, titleBoxLocals, setLocalMap);
            xt0.r(titleBoxHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, titleBoxMaterialized, setModifier);
            // Each shift moves an argument's 3-bit code from its slot here to its slot in
            // TitleLine.show. title stays at bits 1–3, hasVoiceMessage moves from bits 7–9 to
            // 10–12, paused moves from dirty1 bits 22–24 to 13–15, and onViewerClick comes from
            // categoryFlags. For example, a changed paused sets 8388608, and shifting right by 9
            // turns it into 16384, the changed code for the fifth argument.
            TitleLine.show(title, null, 0.0F, hasVoiceMessage, paused, onViewerClick, composer,
                    dirty & 0xe | dirty << 3 & 0x1c00 | dirty1 >> 9 & 0xe000 | categoryFlags & 0x70000, 6);
            // Closes the title box; the leading column stays open for the count below it.
            composer.endNode();

            // A non-empty items list adds a count line under the title; for example, three items
            // format R.string.home_main_text3 with "3". The empty branch still opens its own keyed
            // group, so the two branches keep separate slots.
            if (!items.isEmpty()) {
                composer.startReplaceGroup(1408870478);
                yk4.i(composer, ge8.f(base, 12.0F));
                o21.c(items.size(), 0, composer, null);
                yk4.i(composer, ge8.f(base, 8.0F));
                String countText = m0a.Z(R.string.home_main_text3, new Object[]{String.valueOf(items.size())}, composer);
                long countSize = yk4.w(11);
                a09.b(countText, null, ac1.B, countSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1409336563);
                composer.endReplaceGroup();
            }

            // Closes the leading column; the spacer and content column that follow are siblings
            // inside the card row.
            composer.endNode();
            yk4.i(composer, ge8.o(base, 12.0F));
            RowScope rowScope = st7.a;
            Modifier contentModifier = rowScope.b(base, 1.0F, true);
            MeasurePolicy contentColumnPolicy = nc1.a(new ry(8.0F, true, new vz1(26)), pz2.t, composer, 6);
            int contentColumnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap contentColumnLocals = composer.getCurrentCompositionLocalMap();
            Modifier contentColumnMaterialized = o21.Y(composer, contentModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, contentColumnPolicy, setMeasurePolicy);
            bf0.T(composer, contentColumnLocals, setLocalMap);
            xt0.r(contentColumnHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, contentColumnMaterialized, setModifier);

            Modifier headerModifier = ge8.d(base, 1.0F);
            Alignment.Vertical headerAlignment = pz2.r;
            MeasurePolicy headerPolicy = pt7.a(startArrangement, headerAlignment, composer, 48);
            int headerHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = o21.Y(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, headerPolicy, setMeasurePolicy);
            bf0.T(composer, headerLocals, setLocalMap);
            xt0.r(headerHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, headerMaterialized, setModifier);

            Modifier labelRowModifier = rowScope.b(base, 1.0F, true);
            MeasurePolicy labelRowPolicy = pt7.a(startArrangement, headerAlignment, composer, 48);
            int labelRowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap labelRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier labelRowMaterialized = o21.Y(composer, labelRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, labelRowPolicy, setMeasurePolicy);
            bf0.T(composer, labelRowLocals, setLocalMap);
            xt0.r(labelRowHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, labelRowMaterialized, setModifier);

            Modifier labelModifier = rowScope.b(base, 1.0F, false);
            long labelColor = ac1.B;
            long labelSize = yk4.w(16);
            long labelLineHeight = yk4.w(20);
            // Shifting dirty right by 3 moves label's code from bits 4–6 to bits 1–3, its slot as
            // the first argument of a09.b.
            a09.b(label, labelModifier, labelColor, labelSize, wa3.e, 0L, null, null, labelLineHeight, 2, false, 1, 0, null, composer,
                    dirty >> 3 & 0xe | 0x186000, 25008, 239528);
            // hasVoiceMessage's code moves from bits 7–9 to 1–3, and preparing's moves from dirty1
            // bits 25–27 to 4–6, matching their argument positions.
            StatusBadge.show(hasVoiceMessage, preparing, yk4.J(base, 4.0F, 0.0F, 0.0F, 0.0F, 14), 0.0F, false, null, null, composer,
                    dirty >> 6 & 0xe | 0x180 | dirty1 >> 21 & 0x70, 120);
            // Closes the label row; the header row continues with the button area.
            composer.endNode();
            yk4.i(composer, ge8.o(base, 24.0F));

            Object buttonPositionSlot = composer.rememberedValue();
            if (buttonPositionSlot == empty) {
                buttonPositionSlot = new rm(buttonLayout, 20);
                composer.updateRememberedValue(buttonPositionSlot);
            }

            Modifier buttonBoxModifier = sz1.J(base, (Function1) buttonPositionSlot);
            MeasurePolicy buttonBoxPolicy = zl0.c(boxAlignment, false);
            int buttonBoxHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonBoxLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonBoxMaterialized = o21.Y(composer, buttonBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, buttonBoxPolicy, setMeasurePolicy);
            bf0.T(composer, buttonBoxLocals, setLocalMap);
            xt0.r(buttonBoxHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, buttonBoxMaterialized, setModifier);

            // Keyed on the animatable instance; because that instance is remembered once, the
            // block is built on first composition and kept while the same instance is returned.
            boolean animatableChanged = composer.changedInstance(animatable);
            Object buttonLayerSlot = composer.rememberedValue();
            if (animatableChanged || buttonLayerSlot == empty) {
                buttonLayerSlot = new d51(animatable, 3);
                composer.updateRememberedValue(buttonLayerSlot);
            }

            Modifier buttonLayerModifier = sz1.B(base, (Function1) buttonLayerSlot);
            MeasurePolicy buttonLayerPolicy = zl0.c(boxAlignment, false);
            int buttonLayerHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap buttonLayerLocals = composer.getCurrentCompositionLocalMap();
            Modifier buttonLayerMaterialized = o21.Y(composer, buttonLayerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }

            bf0.T(composer, buttonLayerPolicy, setMeasurePolicy);
            bf0.T(composer, buttonLayerLocals, setLocalMap);
            xt0.r(buttonLayerHash, composer, setKeyHash, composer, applyKeyHash);
            bf0.T(composer, buttonLayerMaterialized, setModifier);

            // Each test checks whether one captured input changed: onLongClick gives 536870912 in
            // bits 28–30, playing gives 1048576 in dirty1 bits 19–21, and onLongClickItem gives 4
            // in dirty1 bits 1–3. If any test matches, the b50 toggle block is rebuilt.
            int toggleChanged = ((dirty & 0x70000000) == 536870912 ? 1 : 0) | ((dirty1 & 0x380000) == 1048576 ? 1 : 0)
                    | ((dirty1 & 0xe) == 4 ? 1 : 0);
            Object toggleSlot = composer.rememberedValue();
            if (toggleChanged != 0 || toggleSlot == empty) {
                toggleSlot = new b50(1, onLongClick, onLongClickItem, playing);
                composer.updateRememberedValue(toggleSlot);
            }

            // playing's code moves from bits 19–21 to bits 1–3. highlighted and last already sit
            // in their argument slots, bits 4–6 and 7–9.
            PlayToggle.show(playing, highlighted, last, (Function0) toggleSlot, composer, dirty1 >> 18 & 0xe | dirty1 & 0x70 | dirty1 & 0x380);
            // These three calls close, in order, the button layer, the button box and the header
            // row.
            composer.endNode();
            composer.endNode();
            composer.endNode();

            // The image stack appears when at least one of the two lists is non-empty; an empty
            // list is then passed as an empty image list.
            if (items.isEmpty() && secondaryItems.isEmpty()) {
                composer.startReplaceGroup(-1705344150);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1705681461);
                // Each PanelEntry contributes its image in list order, and the two lists stay
                // separate.
                ArrayList primaryImages = new ArrayList<>(pb1.q(items, 10));
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    primaryImages.add(((PanelEntry) iterator.next()).image);
                }

                ArrayList secondaryImages = new ArrayList<>(pb1.q(secondaryItems, 10));
                Iterator secondaryIterator = secondaryItems.iterator();
                while (secondaryIterator.hasNext()) {
                    secondaryImages.add(((PanelEntry) secondaryIterator.next()).image);
                }

                ImageStack.show(primaryImages, secondaryImages, ge8.d(base, 1.0F), 2, composer, 3456);
                composer.endReplaceGroup();
            }

            // Skipped for a null subtitle and whenever StringsKt.K returns true for it.
            if (subtitle != null && !StringsKt.K(subtitle)) {
                composer.startReplaceGroup(-1705269657);
                // Shifting right by 18 moves subtitle's code from bits 19–21 to bits 1–3.
                a09.b(subtitle, null, ac1.j, yk4.w(12), null, 0L, null, null, yk4.w(18), 2, false, 1, 0, null, composer,
                        dirty >> 18 & 0xe | 0x6000, 25008, 239594);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1704972150);
                composer.endReplaceGroup();
            }

            // photos is nullable; each WinkList contributes its image in order.
            if (photos != null && !photos.isEmpty()) {
                composer.startReplaceGroup(-1704918861);
                ArrayList photoImages = new ArrayList<>(pb1.q(photos, 10));
                Iterator photoIterator = photos.iterator();
                while (photoIterator.hasNext()) {
                    photoImages.add(((WinkList) photoIterator.next()).image);
                }

                AlphaUtils.show(photoImages, null, 0, 0.0F, composer, 0, 14);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1704835254);
                composer.endReplaceGroup();
            }

            // Closes the content column and then the card row, so the overlay below becomes a
            // child of the outer box.
            composer.endNode();
            composer.endNode();

            if (category != null) {
                composer.startReplaceGroup(1468507308);
                // A changed category (code 16384 in bits 13–15) forces a new anchor state from
                // stateFactory, so a new category never inherits the previous one's state.
                int categoryKeyChanged = categoryChangedBits == 16384 ? 1 : 0;
                Object anchorSlot = composer.rememberedValue();
                if (categoryKeyChanged != 0 || anchorSlot == empty) {
                    anchorSlot = stateFactory.a();
                    composer.updateRememberedValue(anchorSlot);
                }

                yx7 anchorState = (yx7) anchorSlot;
                Object boundsSlot = composer.rememberedValue();
                // Remembered once without keys; it holds the three holder objects themselves, so
                // it reaches their current values without being rebuilt.
                if (boundsSlot == empty) {
                    boundsSlot = new i81(panelLayout, titleLayout, buttonLayout, 1);
                    composer.updateRememberedValue(boundsSlot);
                }

                // category's code stays at bits 1–3, and onCategoryClick's moves from dirty1 bits
                // 16–18 to 13–15, its fifth-argument slot.
                ah4.d(category, anchorState, (Function0) boundsSlot, mm0.a.matchParentSize(base), onCategoryClick, composer,
                        categoryFlag | 0x180 | dirty1 >> 3 & 0xe000);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1469442361);
                composer.endReplaceGroup();
            }

            // Closes the outer box, balancing the first startReusableNode.
            composer.endNode();
        } else {
            // The skip path keeps the caller's modifier, so the restart lambda below composes with
            // it.
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }

        // Restart lambda re-invokes this composable when its scope is invalidated.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        // The restart lambda gets resolvedModifier and the caller's original changed value, so a
        // restart replays the same arguments.
        if (endRestartGroup != null) {
            endRestartGroup.d = new hx3(title, label, hasVoiceMessage, resolvedModifier, items, secondaryItems, subtitle, photos,
                    onClick, onLongClick, onLongClickItem, highlighted, last, avatarUrl, category, onCategoryClick, playing, paused,
                    preparing, onViewerClick, changed);
        }
    }
}
