/*
 * Composable lambda that takes a Composer and a changed-flags int and picks one of two bodies by
 * variant. Variant 0 reads the color scheme, builds a modifier chain, and gives qp8.a a nested
 * composable made from a copy of this object with variant 1. That copy, like any other non-zero
 * variant, emits three nested nodes: an outer column, then an inner column holding the title and a
 * box for the subtitle. After those come sl0.a and an hw.k call that receives content. Both
 * variants share title, subtitle and content unchanged.
 */
package unnamed;

import androidx.compose.material3.ColorScheme;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.Alignment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda4
implements Function2 {
    /**
     * Zero selects the wrapper branch and every other value falls to default and draws the body,
     * which is why the wrapper rebuilds itself with 1.
     */
    public final int variant;
    /**
     * Never invoked here: it is handed to hw.k as that call's first argument, next to
     * buttonModifier and buttonLabel.
     */
    public final Function0 content;
    public final String subtitle;
    public final String title;

    public ComposeContentLambda4(Function0 content, String title, String subtitle, int variant) {
        this.variant = variant;
        this.content = content;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int variant = this.variant;
        // Every modifier chain below, in both branches, starts from this base value.
        Modifier.Companion modifier = tu5.b;
        switch (variant) {
            default: {
                Composer composer = (Composer)object;
                int changed = (Integer)object2;
                // When changed = 2 the low two bits equal 2, so the first argument is false and
                // the composer may skip; with low bits 0, 1 or 3 it is true.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Outer column holding the title, the optional subtitle, a divider and the button
                    Alignment.Horizontal horizontalAlignment = pz2.u;
                    Arrangement.Vertical verticalArrangement = ah4.c_2;
                    MeasurePolicy columnPolicy = nc1.a(verticalArrangement, horizontalAlignment, composer, 48);
                    // The key hash, composition locals and materialized modifier are read before
                    // startReusableNode and written into the node through the fi1 setters
                    // afterwards; the inner column and the box repeat this order.
                    int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = o21.Y(composer, modifier);
                    gi1.Q.getClass();
                    Function0 nodeFactory = fi1.b;
                    // After startReusableNode the composer needs one of createNode or useNode: a
                    // new node from nodeFactory while inserting, otherwise the existing node at
                    // this slot.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setMeasurePolicy = fi1.f;
                    bf0.T(composer, columnPolicy, setMeasurePolicy);
                    Function2 setLocalMap = fi1.e;
                    bf0.T(composer, localMap, setLocalMap);
                    Integer keyHashValue = keyHash;
                    Function2 setKeyHash = fi1.g;
                    bf0.T(composer, keyHashValue, setKeyHash);
                    Function1 applyKeyHash = fi1.h;
                    bf0.O(composer, applyKeyHash);
                    Function2 setModifier = fi1.d;
                    bf0.T(composer, materialized, setModifier);
                    // Inner padded column with the title and the subtitle box
                    Modifier innerModifier = yk4.G(modifier, 24.0f, 24.0f);
                    MeasurePolicy innerPolicy = nc1.a(verticalArrangement, horizontalAlignment, composer, 48);
                    int innerKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap innerLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier innerMaterialized = o21.Y(composer, innerModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, innerPolicy, setMeasurePolicy);
                    bf0.T(composer, innerLocalMap, setLocalMap);
                    // xt0.r gets the same setKeyHash and applyKeyHash pair that the outer node
                    // used in two separate calls, with composer passed twice.
                    xt0.r(innerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    bf0.T(composer, innerMaterialized, setModifier);
                    ProvidableCompositionLocal typographyLocal = fa9.a;
                    TextStyle titleStyle = ((Typography)composer.consume(typographyLocal)).getTitleLarge();
                    FontWeight titleWeight = wa3.e;
                    ix8 titleAlign = new ix8(3);
                    a09.b(this.title, null, 0L, 0L, titleWeight, 0L, null, titleAlign, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 129982);
                    yk4.i(composer, ge8.f(modifier, 8.0f));
                    Modifier subtitleModifier = ge8.f(ge8.d(modifier, 1.0f), 24.0f);
                    // The box node is emitted whether or not subtitle is null, so its ge8 modifier
                    // applies in both cases and only its content differs.
                    MeasurePolicy boxPolicy = zl0.c(pz2.l, false);
                    int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                    Modifier boxMaterialized = o21.Y(composer, subtitleModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, boxPolicy, setMeasurePolicy);
                    bf0.T(composer, boxLocalMap, setLocalMap);
                    xt0.r(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    bf0.T(composer, boxMaterialized, setModifier);
                    String subtitle = this.subtitle;
                    // Both branches open a replace group, and their keys differ by one, so
                    // switching subtitle between null and non-null swaps one group for the other
                    // instead of reusing text slots in place.
                    if (subtitle == null) {
                        composer.startReplaceGroup(-1789747486);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1789747485);
                        TextStyle subtitleStyle = ((Typography)composer.consume(typographyLocal)).getBodyLarge();
                        a09.b(subtitle, null, 0L, 0L, null, 0L, null, new ix8(3), 0L, 2, false, 1, 0, subtitleStyle, composer, 0, 24960, 109566);
                        composer.endReplaceGroup();
                    }
                    // The first endNode closes the box and the second the inner column; the
                    // endNode after the button closes the outer column, so sl0.a and the button
                    // come after the inner column within the outer one.
                    composer.endNode();
                    composer.endNode();
                    sl0.a(null, 0.0f, 0L, composer, 0, 7);
                    Modifier buttonModifier = ge8.f(ge8.d(modifier, 1.0f), 52.0f);
                    ComposableLambda buttonLabel = TextRangeUtils.buttonLabel;
                    hw.k(this.content, buttonModifier, false, null, null, null, buttonLabel, composer, 805306416, 508);
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Composer composer = (Composer)object;
                int changed = (Integer)object2;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // Each pass builds a new variant-1 copy with the same fields and wraps it
                    // through e66.q0 under a fixed key. qp8.a receives it with a ge8.d/yk4.H
                    // modifier, an eq7.b(20f) value, and a color from ComposeJoinsKt.getP applied
                    // to the ColorScheme read from gc1.a.
                    qp8.a(yk4.H(ge8.d(modifier, 1.0f), 24.0f, 0.0f, 2), eq7.b(20.0f), ComposeJoinsKt.getP((ColorScheme)composer.consume(gc1.a)), 0L, 0.0f, 8.0f, e66.q0(125930761, new ComposeContentLambda4(this.content, this.title, this.subtitle, 1), composer), composer, 12779526, 88);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
