/*
 * Bundles ten unrelated callbacks behind one three-argument entry point and picks among them by
 * the integer fixed at construction. Each instance holds three captured objects whose types depend
 * on that integer. Most branches treat the call arguments as a layout scope, a Compose Composer
 * and a change bitmask, and emit UI nodes; one branch reacts to a Throwable and a coroutine
 * context, and another writes three MutableState holders. The composable branches share one
 * pattern: check whether the scope changed, skip the whole body when the composer reports nothing
 * to do, otherwise open nested reusable nodes and close them in reverse order. Remembered
 * callbacks are cached in the composer and rebuilt only when their inputs change.
 */
package unnamed;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

import com.zalriren.lito.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Implements ef3's three-argument a method. caseIndex alone decides how arg1, arg2 and arg3 are
 * cast, so objects of the wrong types fail with ClassCastException only when a is called.
 */
public final class ComposeLambdaSwitch implements ef3 {

    /**
     * Third captured object. Its type depends on caseIndex: for example a MutableState in case 0
     * and a Function2 in case 4.
     */
    public final Object arg3;
    /**
     * First captured object. In case 5 it is not cast but compared by identity against so0.l.
     */
    public final Object arg1;
    public final Object arg2;
    /**
     * Selects the branch of a. Values 0 to 9 have their own cases; any other value, negative or
     * above 9, falls through to the default picker branch.
     */
    public final int caseIndex;

    /**
     * Always builds branch 7. Mind the order: the first state goes to arg3, the second to arg1 and
     * the third to arg2. A call to a therefore writes the Boolean into k, the login state into k2
     * and the message id into k3.
     */
    public ComposeLambdaSwitch(MutableState k, MutableState k2, MutableState k3) {
        this.caseIndex = 7;
        this.arg3 = k;
        this.arg1 = k2;
        this.arg2 = k3;
    }

    /**
     * Stores obj in arg2 and obj2 in arg1, the reverse of the four-argument constructor. The
     * boolean only distinguishes the signature and is not stored.
     */
    public ComposeLambdaSwitch(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.caseIndex = i;
        this.arg2 = obj;
        this.arg1 = obj2;
        this.arg3 = obj3;
    }

    /**
     * Stores the three objects in argument order, arg1 first, with the branch index last.
     */
    public ComposeLambdaSwitch(Object obj, Object obj2, Object obj3, int i) {
        this.caseIndex = i;
        this.arg1 = obj;
        this.arg2 = obj2;
        this.arg3 = obj3;
    }

    /**
     * Dispatches on caseIndex and always returns Unit.INSTANCE. In composable branches scope is
     * the receiver or layout scope, obj the Composer and obj2 the boxed change bitmask; unboxing a
     * null obj2 there throws NullPointerException.
     */
    @Override
    public final Object a(Object scope, Object obj, Object obj2) {
        int which = this.caseIndex;
        // Sentinel compared with composer.rememberedValue(). While a slot still holds it, nothing
        // was remembered there yet, so the branch builds a fresh value and stores it.
        Object empty = mi1.a;
        // Shared base modifier onto which most branches chain size and padding modifiers.
        Modifier.Companion modifier = tu5.b;
        // Bit value reported for the scope when composer.changed returns false. Cases 3, 6 and 9
        // use this variable where the other branches write the literal 2.
        int fallback = 2;
        // Read only by case 9. Because it is 0, that branch's skip test reduces to the same mask
        // check as the others.
        int forced = 0;
        switch (which) {
            // Builds a full-height column with two parts. The weighted upper column shows the
            // notice icon, explanatory text and the deletion state's content. The bottom column
            // holds a checkbox row and a confirm button that receives onConfirm.
            case 0: {
                ak8 deletionState = (ak8) this.arg1;
                Function0 onConfirm = (Function0) this.arg2;
                MutableState checked = (MutableState) this.arg3;
                Modifier outer = (Modifier) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                outer.getClass();
                // When bits 1 and 2 are both clear, the caller did not say whether the scope
                // changed, so it is compared now: 4 if it differs from the last composition, 2 if
                // not. Example: changed 0 with an unchanged modifier becomes 2.
                if ((changed & 6) == 0) {
                    changed |= composer.changed(outer) ? 4 : 2;
                }
                // Skips only when changed masked with 0x13 equals 18, that is, bit 16 set, the
                // scope reported unchanged and bit 0 clear. With changed 2 the masked value is 2,
                // so the body runs.
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    Modifier fillModifier = outer.then(ge8.c);
                    Arrangement.Vertical arrangement = ah4.c_2;
                    Alignment.Horizontal start = pz2.t;
                    MeasurePolicy columnPolicy = nc1.a(arrangement, start, composer, 0);
                    // The composite key hash is taken before the node starts and later handed to
                    // the node through setHash.
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = o21.Y(composer, fillModifier);
                    gi1.Q.getClass();
                    Function0 factory = fi1.b;
                    // Every node follows the same order: start it, create it on first insertion or
                    // reuse the existing one on recomposition, then set measure policy, locals,
                    // key hash and modifier, and finally call endNode. Skipping an endNode leaves
                    // the node tree unbalanced.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = fi1.f;
                    bf0.T(composer, columnPolicy, setPolicy);
                    Function2 setLocals = fi1.e;
                    bf0.T(composer, locals, setLocals);
                    Integer hashValue = hash;
                    Function2 setHash = fi1.g;
                    bf0.T(composer, hashValue, setHash);
                    Function1 setHashCallback = fi1.h;
                    bf0.O(composer, setHashCallback);
                    Function2 setModifier = fi1.d;
                    bf0.T(composer, materialized, setModifier);
                    Modifier scrollModifier = yk4.H(ew.k0(ge8.d(new jw4(1.0f, true), 1.0f), ew.c0(composer), false, 14), 15.0f, 0.0f, 2);
                    MeasurePolicy centerPolicy = nc1.a(arrangement, pz2.u, composer, 48);
                    int hash1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized1 = o21.Y(composer, scrollModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, centerPolicy, setPolicy);
                    bf0.T(composer, locals1, setLocals);
                    // xt0.r receives the hash together with setHash and setHashCallback, in place
                    // of the separate calls made for the outer node.
                    xt0.r(hash1, composer, setHash, composer, setHashCallback);
                    bf0.T(composer, materialized1, setModifier);
                    DeleteNoticeIcon.a(0, composer);
                    String text = m0a.Y(R.string.deletion_request_text2, composer);
                    Modifier.Companion base = tu5.b;
                    a09.b(text, yk4.J(base, 0.0f, 16.0f, 0.0f, 0.0f, 13), ColorPalette.B, yk4.w(15), wa3.d, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262056);
                    DeletionRequestKt.f(((DeletionRequestState) deletionState.getValue()).a, yk4.J(base, 0.0f, 16.0f, 0.0f, 0.0f, 13), composer, 48);
                    // Closes the inner column opened just above, so the bottom column becomes its
                    // sibling inside the outer column.
                    composer.endNode();
                    Modifier bottomModifier = yk4.I(ge8.d(base, 1.0f), 22.0f, 16.0f, 22.0f, 30.0f);
                    MeasurePolicy bottomPolicy = nc1.a(arrangement, start, composer, 0);
                    int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized2 = o21.Y(composer, bottomModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, bottomPolicy, setPolicy);
                    bf0.T(composer, locals2, setLocals);
                    xt0.r(hash2, composer, setHash, composer, setHashCallback);
                    bf0.T(composer, materialized2, setModifier);
                    boolean booleanValue = ((Boolean) checked.getValue()).booleanValue();
                    // The toggle callback is remembered with no key. It is built once for this
                    // position and keeps pointing at the same checked state.
                    Object toggle = composer.rememberedValue();
                    if (toggle == empty) {
                        toggle = new ParamHolder(checked, 8);
                        composer.updateRememberedValue(toggle);
                    }
                    DeletionRequestKt.a(booleanValue, (Function0) toggle, composer, 48);
                    String text2 = m0a.Y(R.string.deactivate_confirm_button1, composer);
                    // checked is read again so the button's argument follows the same value as the
                    // checkbox; both reads happen during composition of this scope.
                    boolean booleanValue2 = ((Boolean) checked.getValue()).booleanValue();
                    ConfirmButtonKt.d(text2, ge8.f(yk4.J(ge8.d(base, 1.0f), 0.0f, 16.0f, 0.0f, 0.0f, 13), 50.0f), booleanValue2, 0L,
                            onConfirm, composer, 48, 8);
                    // Two closes: first the bottom column, then the outer full-height column.
                    composer.endNode();
                    composer.endNode();
                } else {
                    // Nothing changed and no recomposition was forced, so the composer jumps past
                    // this lambda's group and keeps the nodes emitted before.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Nests a full-size box, a scrolling column inside it, and inside that a tappable
            // pricing row with an optional price and an arrow icon. An optional action button and
            // hj6.d follow the row, and a loading element is overlaid in the box while state.d is
            // true.
            case 1: {
                StateHolder state = (StateHolder) this.arg1;
                Function0 onClick = (Function0) this.arg2;
                Function0 onAction = (Function0) this.arg3;
                Modifier outer = (Modifier) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                outer.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(outer) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    Modifier fillMax = ge8.c;
                    Modifier fillModifier = outer.then(fillMax);
                    MeasurePolicy boxPolicy = zl0.c(pz2.h, false);
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = o21.Y(composer, fillModifier);
                    gi1.Q.getClass();
                    Function0 factory = fi1.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = fi1.f;
                    bf0.T(composer, boxPolicy, setPolicy);
                    Function2 setLocals = fi1.e;
                    bf0.T(composer, locals, setLocals);
                    Integer hashValue = hash;
                    Function2 setHash = fi1.g;
                    bf0.T(composer, hashValue, setHash);
                    Function1 setHashCallback = fi1.h;
                    bf0.O(composer, setHashCallback);
                    Function2 setModifier = fi1.d;
                    bf0.T(composer, materialized, setModifier);
                    Modifier scrollModifier = yk4.G(ew.k0(fillMax, ew.c0(composer), false, 14), 15.0f, 10.0f);
                    MeasurePolicy columnPolicy = nc1.a(new ry(12.0f, true, new vz1(26)), pz2.t, composer, 6);
                    int hash1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized1 = o21.Y(composer, scrollModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, columnPolicy, setPolicy);
                    bf0.T(composer, locals1, setLocals);
                    xt0.r(hash1, composer, setHash, composer, setHashCallback);
                    bf0.T(composer, materialized1, setModifier);
                    Modifier cardModifier = go4.t(ge8.d(modifier, 1.0f), wb1.c, eq7.b(8.0f));
                    Object cached = composer.rememberedValue();
                    // On first composition the slot is empty, so xt0.g(composer) supplies the
                    // interaction source; later compositions reuse the cached one.
                    MutableInteractionSource interactionSource = (MutableInteractionSource) (cached == empty ? xt0.g(composer) : cached);
                    PurchaseState purchase = state.a;
                    boolean loading = state.d;
                    // The boolean passed to dg6.C is true only when a purchase is present and
                    // state.d is false; onClick is the handler given with it.
                    Modifier rowModifier = yk4.G(ge8.h(dg6.C(24, cardModifier, interactionSource, null, null, onClick, purchase != null && !loading), 48.0f, 0.0f,
                            2), 12.0f, 12.0f);
                    Alignment.Vertical centerVertically = pz2.r;
                    MeasurePolicy rowPolicy = pt7.a(new ry(6.0f, true, new vz1(26)), centerVertically, composer, 54);
                    int hash2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized2 = o21.Y(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, rowPolicy, setPolicy);
                    bf0.T(composer, locals2, setLocals);
                    xt0.r(hash2, composer, setHash, composer, setHashCallback);
                    bf0.T(composer, materialized2, setModifier);
                    String text3 = m0a.Y(R.string.im_pricing_title2, composer);
                    // The constant check cannot fail, and clamping against Float.MAX_VALUE leaves
                    // the title weight at 1.0f.
                    if (!(1.0f > 0.0)) {
                        pi4.a("invalid weight; must be greater than zero");
                    }
                    float maxWeight = Float.MAX_VALUE;
                    jw4 titleWeight = new jw4(1.0f > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0f, true);
                    long fontSize = yk4.w(14);
                    long lineHeight = yk4.w(20);
                    wa3 fontWeight = wa3.d;
                    a09.b(text3, titleWeight, ColorPalette.B, fontSize, fontWeight, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 1597440, 48, 260008);
                    PurchaseState purchaseState = state.a;
                    // Each branch opens a replace group with its own key, so the composer treats
                    // the price and no-price layouts as different content. The empty group keeps
                    // the slot structure matched when there is no purchase.
                    if (purchaseState == null) {
                        composer.startReplaceGroup(-58323734);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-58323733);
                        if (!(1.0f > 0.0)) {
                            pi4.a("invalid weight; must be greater than zero");
                        }
                        // Evaluates like the title weight: maxWeight is overwritten with 1.0f, and
                        // the price box receives a weight of 1.0f.
                        jw4 priceWeight = new jw4(maxWeight = !(1.0f > Float.MAX_VALUE) ? 1.0f : maxWeight, true);
                        MeasurePolicy endPolicy = zl0.c(pz2.m, false);
                        int hash3 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized3 = o21.Y(composer, priceWeight);
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, endPolicy, setPolicy);
                        bf0.T(composer, locals3, setLocals);
                        xt0.r(hash3, composer, setHash, composer, setHashCallback);
                        bf0.T(composer, materialized3, setModifier);
                        hj6.c(purchaseState.a, null, ColorPalette.h, 0L, null, composer, 0, 26);
                        composer.endNode();
                        composer.endReplaceGroup();
                    }
                    g14.b(ew.Z(R.drawable.icon_arrow_right, 0, composer), null, ge8.k(modifier, 16.0f), wb1.g, composer, 3512, 0);
                    // Ends the pricing row. The action button and hj6.d follow it as siblings
                    // inside the scrolling column.
                    composer.endNode();
                    // The action button appears only when state.g is set and state.d is false. Its
                    // content lambda is wrapped by e66.q0 under a fixed key and captures state.
                    if (state.g && !loading) {
                        composer.startReplaceGroup(-1796834965);
                        hw.k(onAction, ge8.d(modifier, 1.0f), false, null, null, null,
                                e66.q0(-852686518, new ChatTextLambda(state, 9), composer), composer, 805306416, 508);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1796415008);
                        composer.endReplaceGroup();
                    }
                    hj6.d(0, composer);
                    // Ends the scrolling column, so the loading element below is added to the
                    // outer box after the column.
                    composer.endNode();
                    // Each branch uses its own key, so toggling state.d swaps groups instead of
                    // reusing one slot.
                    if (loading) {
                        composer.startReplaceGroup(1509864093);
                        w85.a(y85.a, null, composer, 6, 2);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1509938090);
                        composer.endReplaceGroup();
                    }
                    // Ends the outer box, balancing the first startReusableNode of this branch.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Row content for one login option. When df.a holds this option's method it shows
            // o27.a at size 18; otherwise it shows the option's icon, described by a string chosen
            // from the method's ordinal.
            case 2: {
                LoginScreenState df = (LoginScreenState) this.arg1;
                LoginMethod cf = (LoginMethod) this.arg2;
                LoginOption td = (LoginOption) this.arg3;
                rt7 rowScope = (rt7) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                rowScope.getClass();
                // No changed check on the scope here, so the mask is 0x11: the body is skipped
                // only when bit 16 is set and bit 0 is clear.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    // Compares by reference the method held in df.a with this option's method cf.
                    if (df.a == cf) {
                        composer.startReplaceGroup(-1435055656);
                        o27.a(ge8.k(modifier, 18.0f), 0L, 2.0f, 0L, 0, 0.0f, composer, 390, 58);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1434760846);
                        om6 icon = LoginScreenKt.i(cf, td.b, composer);
                        // Maps ordinal 0 to login_main_button2, 1 to login_main_button3 and 2 to
                        // login_quick_button1. Any other ordinal throws uc6, so a fourth
                        // LoginMethod constant would reach the throw.
                        int ordinal = cf.ordinal();
                        int id;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new uc6();
                                }
                                id = R.string.login_quick_button1;
                            } else {
                                id = R.string.login_main_button3;
                            }
                        } else {
                            id = R.string.login_main_button2;
                        }
                        // The resolved string is passed as the Image's content description.
                        androidx.compose.foundation.ImageKt.Image(icon, m0a.Y(id, composer), ge8.c, null, null, 0.0f, null, composer, 392, 120);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Box content in two optional parts. First a full-size clickable layer that calls
            // onDismiss, then a w85.a element placed through the box scope's a method.
            case 3: {
                Function0 onDismiss = (Function0) this.arg2;
                LoadableState ty = (LoadableState) this.arg1;
                ak8 contactsState = (MutableState) this.arg3;
                lm0 boxScope = (lm0) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                boxScope.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(boxScope) ? 4 : fallback;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, 1 & changed)) {
                    // The layer exists only while the contacts state's y flag is true.
                    if (((ContactsState) contactsState.getValue()).y) {
                        composer.startReplaceGroup(-338197829);
                        zl0.a(dg6.D(go4.t(ge8.c, wb1.c(0.35f, wb1.b), cja.c), false, null, null, onDismiss, 15), composer,
                                0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-337939320);
                        composer.endReplaceGroup();
                    }
                    // ty may be null, and then only an empty group is emitted. Otherwise its b
                    // field is cast to a95, which throws ClassCastException for any other type.
                    if (ty == null) {
                        composer.startReplaceGroup(-337903640);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-337903639);
                        w85.a((a95) ty.b, boxScope.a(modifier, pz2.l), composer, 0, 0);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Country list inside a full-size box with three states. While loading it shows o27.a.
            // When an error message is present it shows an error view whose retry refreshes the
            // countries. Otherwise it shows a qy9.g list whose content captures onSelect.
            case 4: {
                SettingsViewModel viewModel = (SettingsViewModel) this.arg2;
                ak8 countryState = (ak8) this.arg1;
                Function2 onSelect = (Function2) this.arg3;
                Modifier outer = (Modifier) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                Alignment center = pz2.l;
                outer.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(outer) ? 4 : 2;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    Modifier fillMax = ge8.c;
                    Modifier boxModifier = yk4.H(go4.t(outer.then(fillMax), ColorPalette.y, cja.c), 15.0f, 0.0f, 2);
                    MeasurePolicy boxPolicy = zl0.c(pz2.h, false);
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = o21.Y(composer, boxModifier);
                    gi1.Q.getClass();
                    Function0 factory = fi1.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, boxPolicy, fi1.f);
                    bf0.T(composer, locals, fi1.e);
                    // The hash is boxed directly here, where case 0 boxed it into a separate
                    // Integer first.
                    bf0.T(composer, hash, fi1.g);
                    bf0.O(composer, fi1.h);
                    bf0.T(composer, materialized, fi1.d);
                    // Loading takes precedence: when a is true, the error and list branches are
                    // not evaluated even if b is also set.
                    boolean isLoading = ((CountryState) countryState.getValue()).a;
                    mm0 boxInstance = mm0.a;
                    if (isLoading) {
                        composer.startReplaceGroup(-1478986935);
                        o27.a(boxInstance.a(modifier, center), 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 62);
                        composer.endReplaceGroup();
                    } else if (((CountryState) countryState.getValue()).b != null) {
                        composer.startReplaceGroup(-1478823007);
                        // The state is read a second time; if that read yields null, the message
                        // falls back to an empty string.
                        String error = ((CountryState) countryState.getValue()).b;
                        if (error == null) {
                            error = "";
                        }
                        // The retry callback is rebuilt whenever a different SettingsViewModel
                        // instance arrives, so it calls refreshCountries on the current one.
                        boolean viewModelChanged = composer.changedInstance(viewModel);
                        Object retry = composer.rememberedValue();
                        if (viewModelChanged || retry == empty) {
                            RefFunction refresh = new RefFunction(0, viewModel, SettingsViewModel.class, "refreshCountries", "refreshCountries()V", 0, 23);
                            composer.updateRememberedValue(refresh);
                            retry = refresh;
                        }
                        ErrorStateKt.a(error, (Function0) (us4) retry, boxInstance.a(modifier, center), composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1478459222);
                        // Uses the non-short-circuit operator so every changed call runs and
                        // records its value in the composer's slots on each pass. With a
                        // short-circuit operator, later checks would be skipped and the slot
                        // layout would shift between compositions.
                        boolean inputsChanged = composer.changed(countryState) | composer.changedInstance(viewModel) | composer.changed(onSelect);
                        Object content = composer.rememberedValue();
                        if (inputsChanged || content == empty) {
                            content = new DispatchTask(countryState, viewModel, onSelect, 6);
                            composer.updateRememberedValue(content);
                        }
                        // The remembered DispatchTask, which captures the country state, the view
                        // model and onSelect, is passed as the Function1 argument of qy9.g.
                        qy9.g(fillMax, null, null, false, null, null, null, false, null, (Function1) content, composer, 6, 510);
                        composer.endReplaceGroup();
                    }
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Not a composable branch: scope is cast to a Throwable, obj is ignored and obj2 is
            // cast to a CoroutineContext. Only arg1 decides whether il5.r runs; it then receives
            // owner.b, arg1 and handler.a_2.
            case 5: {
                qo0 owner = (qo0) this.arg2;
                n28 handler = (n28) this.arg3;
                Throwable cause = (Throwable) scope;
                CoroutineContext context = (CoroutineContext) obj2;
                // Compares by reference and never casts arg1, so any object other than so0.l is
                // passed on as it is.
                if (this.arg1 != so0.l) {
                    il5.r(owner.b, this.arg1, handler.a_2);
                }
                return Unit.INSTANCE;
            }
            // Horizontal strip of picked images with three kinds of tile. There is one tile per
            // PendingImage, one placeholder tile while ys.e has any entry, and an add tile while
            // the combined count stays below 9.
            case 6: {
                CreateMomentUiState ys = (CreateMomentUiState) this.arg1;
                Function0 onAdd = (Function0) this.arg2;
                Function1 onRemove = (Function1) this.arg3;
                om0 constraints = (om0) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                constraints.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(constraints) ? 4 : fallback;
                }
                if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                    // Tile size comes from the available width: subtract 24, then divide by 4.5.
                    // Example: constraints.c() of 360 gives 336 / 4.5 = 74.67, which a77.c then
                    // combines with 1.
                    float fC = (constraints.c() - 24.0f) / 4.5f;
                    float size = ((tg2) a77.c(new tg2(fC), new tg2(1.0f))).a;
                    Modifier rowModifier = ew.e0(ge8.d(modifier, 1.0f), ew.c0(composer), true, false);
                    MeasurePolicy rowPolicy = pt7.a(new ry(6.0f, true, new vz1(26)), pz2.q, composer, 6);
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = o21.Y(composer, rowModifier);
                    gi1.Q.getClass();
                    Function0 factory = fi1.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, rowPolicy, fi1.f);
                    bf0.T(composer, locals, fi1.e);
                    bf0.T(composer, hash, fi1.g);
                    bf0.O(composer, fi1.h);
                    bf0.T(composer, materialized, fi1.d);
                    composer.startReplaceGroup(2040996731);
                    Iterable iterable = ys.b;
                    Set set = ys.e;
                    for (PendingImage image : (Iterable<PendingImage>) iterable) {
                        // The movable group is keyed by image.a, so each tile keeps its remembered
                        // remove callback when images are reordered or removed. Two images with
                        // the same a would share a key.
                        composer.startMovableGroup(1694475514, image.a);
                        // Rebuilt only when onRemove or the image changes; CallbackSet captures
                        // both.
                        boolean inputsChanged = composer.changed(onRemove) | composer.changed(image);
                        Object removeCallback = composer.rememberedValue();
                        if (inputsChanged || removeCallback == empty) {
                            removeCallback = new CallbackSet(21, onRemove, image);
                            composer.updateRememberedValue(removeCallback);
                        }
                        MomentImageKt.e(image, size, (Function0) removeCallback, composer, 0);
                        composer.endReplaceGroup();
                    }
                    composer.endReplaceGroup();
                    // While ys.e holds any entry, exactly one placeholder tile of the computed
                    // size is shown, however many entries there are.
                    if (!((Collection) set).isEmpty()) {
                        composer.startReplaceGroup(-1153236762);
                        Modifier placeholderModifier = ge8.k(modifier, size);
                        MeasurePolicy boxPolicy = zl0.c(pz2.l, false);
                        int hash1 = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
                        Modifier materialized1 = o21.Y(composer, placeholderModifier);
                        gi1.Q.getClass();
                        Function0 factory1 = fi1.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(factory1);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, boxPolicy, fi1.f);
                        bf0.T(composer, locals1, fi1.e);
                        bf0.T(composer, hash1, fi1.g);
                        bf0.O(composer, fi1.h);
                        bf0.T(composer, materialized1, fi1.d);
                        o27.a(ge8.k(modifier, 24.0f), ColorPalette.h, 0.0f, 0L, 0, 0.0f, composer, 6, 60);
                        composer.endNode();
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1153020537);
                        composer.endReplaceGroup();
                    }
                    int imageCount = ys.b.size();
                    // The add tile shows only while images plus pending entries stay under 9.
                    // Example: 6 images and 2 pending give 8, so it shows; 7 and 2 give 9, so it
                    // disappears.
                    if (set.size() + imageCount < 9) {
                        composer.startReplaceGroup(-1152922453);
                        MomentImageKt.a(size, onAdd, composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1152834041);
                        composer.endReplaceGroup();
                    }
                    // Closes the row node that holds the image, placeholder and add groups.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Writes all three states from the arguments, in this order: the Boolean, then the
            // login state, then the message id.
            case 7: {
                MutableState k = (MutableState) this.arg3;
                MutableState k1 = (MutableState) this.arg1;
                MutableState k2 = (MutableState) this.arg2;
                Boolean value = (Boolean) scope;
                // Calling getClass on a null Boolean throws NullPointerException before any state
                // is written.
                value.getClass();
                LoginState2 loginState = (LoginState2) obj;
                MessageId messageId = (MessageId) obj2;
                k.setValue(value);
                k1.setValue(loginState);
                // A null messageId throws NullPointerException here. By then k and k1 are already
                // updated, and k2 keeps its old value.
                long j = messageId.a;
                k2.setValue(messageId);
                return Unit.INSTANCE;
            }
            // Renders one chip per item of vm.c inside the flow scope. Each chip is passed its b
            // field as text and true when set2 contains its a field.
            case 8: {
                InterestGroupItem vm = (InterestGroupItem) this.arg1;
                Set set2 = (Set) this.arg2;
                Function1 onToggle = (Function1) this.arg3;
                c83 flowScope = (c83) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                flowScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, 1 & changed)) {
                    ArrayList arrayList = vm.c;
                    int size = arrayList.size();
                    // Indexed loop over the ArrayList; the size is read once, before the loop
                    // starts.
                    for (int itemIndex = 0; itemIndex < size; itemIndex++) {
                        InterestItemData wm = (InterestItemData) arrayList.get(itemIndex);
                        String str = wm.b;
                        boolean z = set2.contains(wm.a);
                        // Rebuilt only when onToggle or the item changes; InterestClickAction
                        // captures both.
                        boolean inputsChanged = composer.changed(onToggle) | composer.changed(wm);
                        Object clickCallback = composer.rememberedValue();
                        if (inputsChanged || clickCallback == empty) {
                            clickCallback = new InterestClickAction(7, onToggle, wm);
                            composer.updateRememberedValue(clickCallback);
                        }
                        InterestChipKt.d(str, z, (Function0) clickCallback, null, composer, 0);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Passes r and dv to sz1.c together with a content lambda. e66.q0 wraps that lambda
            // under a fixed key, and it captures content and the column scope.
            case 9: {
                r85 r = (r85) this.arg1;
                dv4 dv = (dv4) this.arg2;
                ComposeContent content = (ComposeContent) this.arg3;
                qc1 columnScope = (qc1) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                columnScope.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(columnScope) ? 4 : fallback;
                }
                // forced is 0, so the ternary adds nothing and the test equals the 0x13 check of
                // the other branches.
                if (composer.shouldExecute((changed & 0x13) != 18 ? true : forced != 0, 1 & changed)) {
                    sz1.c(r, dv, e66.q0(-1164507873, new ColumnContentLambda(27, content, columnScope), composer), composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for every caseIndex outside 0 to 9. It emits a row of picker entries, then
            // sl0.a, then a 60-high clickable box that calls onCancel and shows the cancel label.
            default: {
                Function0 onCancel = (Function0) this.arg2;
                Iterable list = (List) this.arg1;
                Function1 onPick = (Function1) this.arg3;
                qc1 columnScope = (qc1) scope;
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                columnScope.getClass();
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    Modifier rowModifier = yk4.H(ge8.d(modifier, 1.0f), 0.0f, 20.0f, 1);
                    MeasurePolicy rowPolicy = pt7.a(ah4.h, pz2.q, composer, 54);
                    int hash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = o21.Y(composer, rowModifier);
                    gi1.Q.getClass();
                    Function0 factory = fi1.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, rowPolicy, fi1.f);
                    bf0.T(composer, locals, fi1.e);
                    bf0.T(composer, hash, fi1.g);
                    bf0.O(composer, fi1.h);
                    bf0.T(composer, materialized, fi1.d);
                    composer.startReplaceGroup(-1278135716);
                    // Each PickerItem supplies its b and c ints as the first two arguments of
                    // m0a.h.
                    for (PickerItem pm1 : (Iterable<PickerItem>) list) {
                        int icon = pm1.b;
                        int label = pm1.c;
                        // Any change among onPick, the item instance or onCancel rebuilds
                        // DispatchAction, which captures all three.
                        boolean inputsChanged = composer.changed(onPick) | composer.changedInstance(pm1) | composer.changed(onCancel);
                        Object pickCallback = composer.rememberedValue();
                        if (inputsChanged || pickCallback == empty) {
                            pickCallback = new DispatchAction(onPick, pm1, onCancel, 2);
                            composer.updateRememberedValue(pickCallback);
                        }
                        m0a.h(icon, label, null, (Function0) pickCallback, composer, 0);
                    }
                    composer.endReplaceGroup();
                    // Ends the picker row, so sl0.a and the cancel box are emitted as its
                    // siblings.
                    composer.endNode();
                    sl0.a(null, 0.0f, wb1.c(0.08f, ColorPalette.j), composer, 0, 3);
                    Modifier cancelModifier = dg6.D(ge8.f(ge8.d(modifier, 1.0f), 60.0f), false, null, null, onCancel, 15);
                    MeasurePolicy boxPolicy = zl0.c(pz2.l, false);
                    int hash1 = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap locals1 = composer.getCurrentCompositionLocalMap();
                    Modifier materialized1 = o21.Y(composer, cancelModifier);
                    gi1.Q.getClass();
                    Function0 factory1 = fi1.b;
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(factory1);
                    } else {
                        composer.useNode();
                    }
                    bf0.T(composer, boxPolicy, fi1.f);
                    bf0.T(composer, locals1, fi1.e);
                    bf0.T(composer, hash1, fi1.g);
                    bf0.O(composer, fi1.h);
                    bf0.T(composer, materialized1, fi1.d);
                    // The label's last style argument is field k of the value consumed from fa9.a,
                    // so it follows that composition local.
                    a09.b(m0a.Y(R.string.common_cancel, composer), null, ColorPalette.B, 0L, null, 0L, null, null, 0L, 0, false, 0,
                            0, ((da9) composer.consume(fa9.a)).k, composer, 0, 0, 131066);
                    // Ends the cancel box; the row was closed earlier.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
