package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Variant 0 draws an outer container with a variant-1 copy of this lambda as its content. Variant
 * 1, the default branch, lays out the title, subtitle, divider and button.
 */
public final class ComposeContentLambda4
implements Function2 {
    public final int variant;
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
        tu5 modifier = tu5.b;
        switch (variant) {
            default: {
                wg3 composer = (wg3)object;
                int changed = (Integer)object2;
                // Compose skip check: when the bits in changed report no change and skipping is
                // allowed, a0 skips the body.
                if (composer.X(changed & 1, (changed & 3) != 2)) {
                    // Outer column holding the title, the optional subtitle, a divider and the button
                    xh0 horizontalAlignment = pz2.u;
                    py verticalArrangement = ah4.c_2;
                    pc1 columnPolicy = nc1.a(verticalArrangement, horizontalAlignment, composer, 48);
                    // Each node follows the same order: read the key hash, start the node, create
                    // it when inserting (S) or reuse it otherwise, then set the policy, locals,
                    // key hash and modifier.
                    int keyHash = Long.hashCode(composer.T);
                    xq6 localMap = composer.l();
                    wu5 materialized = o21.Y(composer, modifier);
                    gi1.Q.getClass();
                    mj1 nodeFactory = fi1.b;
                    composer.j0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.s0();
                    }
                    un setMeasurePolicy = fi1.f;
                    bf0.T(composer, columnPolicy, setMeasurePolicy);
                    un setLocalMap = fi1.e;
                    bf0.T(composer, localMap, setLocalMap);
                    Integer keyHashValue = keyHash;
                    un setKeyHash = fi1.g;
                    bf0.T(composer, keyHashValue, setKeyHash);
                    gh applyKeyHash = fi1.h;
                    bf0.O(composer, applyKeyHash);
                    un setModifier = fi1.d;
                    bf0.T(composer, materialized, setModifier);
                    // Inner padded column with the title and the subtitle box
                    wu5 innerModifier = yk4.G(modifier, 24.0f, 24.0f);
                    pc1 innerPolicy = nc1.a(verticalArrangement, horizontalAlignment, composer, 48);
                    int innerKeyHash = Long.hashCode(composer.T);
                    xq6 innerLocalMap = composer.l();
                    wu5 innerMaterialized = o21.Y(composer, innerModifier);
                    composer.j0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.s0();
                    }
                    bf0.T(composer, innerPolicy, setMeasurePolicy);
                    bf0.T(composer, innerLocalMap, setLocalMap);
                    xt0.r(innerKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    bf0.T(composer, innerMaterialized, setModifier);
                    wk2 typographyLocal = fa9.a;
                    w09 titleStyle = ((da9)composer.j(typographyLocal)).g;
                    wa3 titleWeight = wa3.e;
                    ix8 titleAlign = new ix8(3);
                    a09.b(this.title, null, 0L, 0L, titleWeight, 0L, null, titleAlign, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 129982);
                    // Gap of 8 between the title and the subtitle box.
                    yk4.i(composer, ge8.f(modifier, 8.0f));
                    // The box is emitted even when subtitle is null, so the layout keeps its slot.
                    wu5 subtitleModifier = ge8.f(ge8.d(modifier, 1.0f), 24.0f);
                    xj5 boxPolicy = zl0.c(pz2.l, false);
                    int boxKeyHash = Long.hashCode(composer.T);
                    xq6 boxLocalMap = composer.l();
                    wu5 boxMaterialized = o21.Y(composer, subtitleModifier);
                    composer.j0();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.s0();
                    }
                    bf0.T(composer, boxPolicy, setMeasurePolicy);
                    bf0.T(composer, boxLocalMap, setLocalMap);
                    xt0.r(boxKeyHash, composer, setKeyHash, composer, applyKeyHash);
                    bf0.T(composer, boxMaterialized, setModifier);
                    String subtitle = this.subtitle;
                    if (subtitle == null) {
                        // The null and non-null branches use distinct group keys. Each group
                        // opened by g0 must be closed by q(false).
                        composer.g0(-1789747486);
                        composer.q(false);
                    } else {
                        composer.g0(-1789747485);
                        w09 subtitleStyle = ((da9)composer.j(typographyLocal)).j;
                        a09.b(subtitle, null, 0L, 0L, null, 0L, null, new ix8(3), 0L, 2, false, 1, 0, subtitleStyle, composer, 0, 24960, 109566);
                        composer.q(false);
                    }
                    // These two close the subtitle box and the inner column. The divider and
                    // button below sit in the outer column, which is closed at the end.
                    composer.q(true);
                    composer.q(true);
                    sl0.a(null, 0.0f, 0L, composer, 0, 7);
                    // Full width and 52 high; hw.k receives content together with the label.
                    wu5 buttonModifier = ge8.f(ge8.d(modifier, 1.0f), 52.0f);
                    wg1 buttonLabel = TextRangeUtils.buttonLabel;
                    hw.k(this.content, buttonModifier, false, null, null, null, buttonLabel, composer, 805306416, 508);
                    composer.q(true);
                } else {
                    composer.a0();
                }
                return Unit.INSTANCE;
            }
            case 0: {
                wg3 composer = (wg3)object;
                int changed = (Integer)object2;
                if (composer.X(changed & 1, (changed & 3) != 2)) {
                    // The nested lambda gets the same content, title and subtitle. Key 125930761
                    // must stay stable for composition to match it across recompositions.
                    qp8.a(yk4.H(ge8.d(modifier, 1.0f), 24.0f, 0.0f, 2), eq7.b(20.0f), ((ec1)composer.j(gc1.a)).p, 0L, 0.0f, 8.0f, e66.q0(125930761, new ComposeContentLambda4(this.content, this.title, this.subtitle, 1), composer), composer, 12779526, 88);
                } else {
                    composer.a0();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
