/*
 * Composable that draws a rounded card with two optional parts and a divider between them when
 * both appear. The first is a header made of a non-blank title and the images whose URLs are not
 * blank. The second is a column of the buttons whose text is not blank. The input lists are
 * filtered into new lists, while the originals and the raw title are kept for the
 * ResultsSectionRestart lambda. Each node is opened with startReusableNode and closed with a
 * matching endNode, and each optional part opens a replace group even when it is empty.
 */
package unnamed;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.Alignment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public abstract class SectionContent {
    /**
     * Shared by the card and by each image: it is passed to jw.x with the card modifier and with
     * every image modifier.
     */
    public static final RoundedCornerShape sectionPadding = eq7.b(20.0F);

    /**
     * The low bits of i carry the caller's change flags for each parameter; any slot the caller
     * left at zero is filled here from composer.changed or changedInstance.
     */
    public static final void ResultsSection(String str, List list, List list2, Modifier themeSpec, float f, Function0 function0, Composer composer, int i) {
        String title = str;
        Alignment.Horizontal topBar = pz2.t;
        composer.startRestartGroup(-1982613726);
        int dirty;
        if ((i & 6) == 0) {
            // For str, 4 is added when it changed and 2 when it did not; the later parameters use
            // the same pair shifted left three bits per slot, giving 32/16, 256/128 and so on.
            dirty = (composer.changed(str) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composer.changedInstance(list) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composer.changedInstance(list2) ? 256 : 128;
        }
        // The f slot is never compared, because 0x6000 is set unconditionally.
        int dirty2 = ((i & 0xc00) == 0 ? dirty | (composer.changed(themeSpec) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & i) == 0) {
            dirty2 |= composer.changedInstance(function0) ? 131072 : 65536;
        }
        ScopeUpdateScope scope;
        ResultsSectionRestart restart;
        // Trace: if every compared parameter reports unchanged, dirty2 holds 2, 16, 128, 1024, the
        // forced 0x6000 and 65536. Masking with 0x12493 then gives 2+16+128+1024+8192+65536 =
        // 74898, so with bit 0 clear the body is skipped. Any changed parameter, or bit 0 being
        // set, makes it run.
        if (composer.shouldExecute((0x12493 & dirty2) != 74898, dirty2 & 1)) {
            // A null or blank title counts as absent for drawing only; str itself is still what
            // the restart lambda receives.
            if (str == null || StringsKt.isBlank(str)) {
                title = null;
            }
            // Images with blank URLs are dropped; list must hold only OfficialMessageBubbleImage
            // items or the cast fails.
            ArrayList images = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                if (!StringsKt.isBlank(((OfficialMessageBubbleImage) item).getUrl())) {
                    images.add(item);
                }
            }
            ArrayList buttons = new ArrayList();
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                Object item = it2.next();
                if (!StringsKt.isBlank(((OfficialMessageBubbleButton) item).getText())) {
                    buttons.add(item);
                }
            }
            boolean hasHeader = !(title == null && images.isEmpty());
            // nothing to show: only register the restart lambda
            if (!hasHeader && buttons.isEmpty()) {
                // With nothing to draw, the restart group is closed here and the function returns
                // without creating any node. It passes 200.0F and 0 as the last argument, where
                // the normal path passes f and 1.
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new ResultsSectionRestart(str, list, list2, themeSpec, 200.0F, function0, i, 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            Modifier sizedModifier = ge8.q(themeSpec, 0.0F, 234.0F, 1);
            RoundedCornerShape shape = sectionPadding;
            Modifier backgroundModifier = go4.t(jw.x(sizedModifier, shape), wb1.c, cja.c);
            Modifier.Companion companion = tu5.b;
            Modifier clickModifier;
            // dg6.D is applied with function0 only when function0 is non-null; otherwise the
            // card's modifier gets the empty Modifier.Companion.
            if (function0 != null) {
                clickModifier = dg6.D(companion, false, null, null, function0, 15);
            } else {
                clickModifier = companion;
            }
            Modifier cardModifier = backgroundModifier.then(clickModifier);
            MeasurePolicy measurePolicy = nc1.a(ah4.c_2, topBar, composer, 0);
            // The key hash, composition locals and materialized modifier are read before the node
            // is opened and are written into it by the bf0 calls below.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap compositionLocals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = o21.Y(composer, cardModifier);
            gi1.Q.getClass();
            Function0 constructor = fi1.b;
            composer.startReusableNode();
            // A new node is created only while the composer is inserting; on recomposition the
            // existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = fi1.f;
            bf0.T(composer, measurePolicy, setMeasurePolicy);
            Function2 setCompositionLocals = fi1.e;
            bf0.T(composer, compositionLocals, setCompositionLocals);
            Integer keyHash = compositeKeyHash;
            Function2 setCompositeKeyHash = fi1.g;
            bf0.T(composer, keyHash, setCompositeKeyHash);
            Function1 applyKeyHash = fi1.h;
            bf0.O(composer, applyKeyHash);
            Function2 setModifier = fi1.d;
            bf0.T(composer, materialized, setModifier);
            // header: optional title followed by the images
            if (hasHeader) {
                // Each branch here and below opens a replace group with its own key even when it
                // emits nothing, so switching between branches swaps groups instead of reusing
                // mismatched slots.
                composer.startReplaceGroup(-1455331185);
                Modifier modifier = yk4.G(companion, 12.0F, 12.0F);
                MeasurePolicy measureStrategy = nc1.a(new ry(12.0F, true, new vz1(26)), topBar, composer, 6);
                int intValue = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
                Modifier target = o21.Y(composer, modifier);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                bf0.T(composer, measureStrategy, setMeasurePolicy);
                bf0.T(composer, headerLocals, setCompositionLocals);
                xt0.r(intValue, composer, setCompositeKeyHash, composer, applyKeyHash);
                bf0.T(composer, target, setModifier);
                if (title == null) {
                    composer.startReplaceGroup(163215722);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(163215723);
                    a09.b(title, null, ac1.B, yk4.w(13), null, 0L, null, null, yk4.w(24), 0, false, 0, 0, null, composer, 24576, 48, 260074);
                    composer.endReplaceGroup();
                }
                composer.startReplaceGroup(-271820666);
                // Images are drawn in filtered order; each takes its click handler from its own
                // getOnClick, independently of the card's function0.
                int size = images.size();
                int index = 0;
                while (index < size) {
                    Object item = images.get(index);
                    index++;
                    OfficialMessageBubbleImage imagePayload = (OfficialMessageBubbleImage) item;
                    String url = imagePayload.getUrl();
                    Function0 onClick = imagePayload.getOnClick();
                    qfb.e(url, null, jw.x(ge8.g(ge8.d(companion, 1.0F), 200.0F, 200.0F), shape), dn1.a, onClick, null, composer, 3120, 32);
                }
                composer.endReplaceGroup();
                // endNode closes the header node before its outer group ends, mirroring the order
                // in which they were opened.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1454259670);
                composer.endReplaceGroup();
            }
            if (!buttons.isEmpty()) {
                composer.startReplaceGroup(-1454175009);
                // The divider between header and buttons appears only when a header was drawn.
                if (hasHeader) {
                    composer.startReplaceGroup(-1454167817);
                    long dividerColor = ac1.n;
                    sl0.a(yk4.H(companion, 12.0F, 0.0F, 2), 0.0F, dividerColor, composer, 6, 2);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1454012662);
                    composer.endReplaceGroup();
                }
                Modifier modifier2 = yk4.H(ge8.d(companion, 1.0F), 0.0F, 12.0F, 1);
                MeasurePolicy measureStrategy2 = nc1.a(new ry(12.0F, true, new vz1(26)), topBar, composer, 6);
                int intValue2 = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
                Modifier target2 = o21.Y(composer, modifier2);
                gi1.Q.getClass();
                Function0 constructor2 = fi1.b;
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor2);
                } else {
                    composer.useNode();
                }
                bf0.T(composer, measureStrategy2, fi1.f);
                bf0.T(composer, buttonsLocals, fi1.e);
                bf0.T(composer, intValue2, fi1.g);
                bf0.O(composer, fi1.h);
                bf0.T(composer, target2, fi1.d);
                composer.startReplaceGroup(1380270439);
                int size = buttons.size();
                int index = 0;
                while (index < size) {
                    Object item = buttons.get(index);
                    index++;
                    OfficialMessageBubbleButton button = (OfficialMessageBubbleButton) item;
                    String text = button.getText();
                    // The same enabled value picks the text color and is passed to dg6.C along
                    // with the button's own click handler.
                    long textColor = button.getEnabled() ? ac1.h : wb1.c(0.4F, ac1.h);
                    long fontSize = yk4.w(14);
                    long lineHeight = yk4.w(22);
                    FontWeight fontWeight = wa3.d;
                    Modifier fillWidth = ge8.d(companion, 1.0F);
                    boolean enabled = button.getEnabled();
                    a09.b(text, yk4.H(dg6.C(24, fillWidth, null, null, null, button.getOnClick(), enabled), 16.0F, 0.0F, 2), textColor, fontSize, fontWeight, 0L, null,
                            new ix8(3), lineHeight, 0, false, 0, 0, null, composer, 1597440, 48, 258984);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1452872854);
                composer.endReplaceGroup();
            }
            // Closes the card node opened by the first startReusableNode.
            composer.endNode();
            // After a full draw, f is replaced by 200.0F, so the restart lambda carries 200.0F
            // whatever the caller passed; on the skip path f is passed on as received.
            f = 200.0F;
        } else {
            // When skipped, the previously composed content is left as it is.
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        // A restart lambda is registered only when endRestartGroup returns a scope.
        if (scope == null) {
            return;
        }
        restart = new ResultsSectionRestart(str, list, list2, themeSpec, f, function0, i, 1);
        scope.updateScope(restart);
    }
}
