/*
 * Builds the login screen's Compose UI by calling the composer directly. LoginScreen tracks the
 * page, collects the view model's UI state, and builds the annotated terms text. It then wires
 * remembered actions into a terms dialog, a prompt shown for a login failure guide target and a
 * cancellation countdown prompt, and hands the rest to a ScreenLambda. TermsAgreementRow and
 * TermsAgreementDialog show that same text, and findLinkKind maps its "terms", "privacy" and
 * "community" annotations back to a TermsKind at a position. Each composable packs parameter
 * comparisons into a dirty bit mask, can skip its body when every slot reports unchanged, and
 * registers a restart lambda with its original arguments.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.material3.Typography;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.layout.MeasurePolicy;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.zalriren.lito.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class LoginScreenKt {
    public static final int defaultFlags;
    /**
     * Link and checked-box color, read once from ac1.h at class load; it styles the three terms
     * links and the checkbox border and fill.
     */
    public static final long highlightColor;

    static {
        defaultFlags = 0;
        highlightColor = ac1.h;
    }

    /**
     * Shows termsText in a dialog whose body is TermsDialogContent; a MutableState that starts
     * null is remembered once and handed to that content, and onDismiss goes both to ab2.f and
     * into the content.
     */
    public static final void TermsAgreementDialog(AnnotatedString termsText, Function0 onTermsClick, Function0 onPrivacyClick,
            Function0 onCommunityClick, Function0 onDismiss, Function0 onConfirm, Composer composer, int changed) {
        composer.startRestartGroup(2032430944);
        // Each parameter owns a three-bit slot starting at bit 1, with bit 0 as the force flag: in
        // slot 0, 4 means changed and 2 means same, and each later slot shifts three bits (32/16,
        // 256/128, ...). onDismiss in slot 4 (bits 13–15) is not compared here, so its bits come
        // only from the caller's changed.
        int dirty = changed | (composer.changed(termsText) ? 4 : 2) | (composer.changedInstance(onTermsClick) ? 32 : 16)
                | (composer.changedInstance(onPrivacyClick) ? 256 : 128) | (composer.changedInstance(onCommunityClick) ? 2048 : 1024)
                | (composer.changedInstance(onConfirm) ? 131072 : 65536);
        // 0x12493 keeps bit 0 and the "same" bit of slots 0–5; the body can be skipped only when
        // the result equals 0x12492, meaning every slot reported unchanged and no force bit is
        // set.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            Object remembered = composer.rememberedValue();
            // When the slot still holds mi1.a, a new state is created and stored, so later passes
            // reuse the same instance.
            if (remembered == mi1.a) {
                remembered = b11.F(null);
                composer.updateRememberedValue(remembered);
            }
            MutableState textLayout = (MutableState) remembered;
            // DialogProperties(true, true, false): dismiss on back press and on outside click,
            // without the platform default width.
            ab2.f(onDismiss, new DialogProperties(true, true, false),
                    e66.q0(-1723237551, new TermsDialogContent(termsText, onTermsClick, onPrivacyClick, onCommunityClick,
                            textLayout, onDismiss, onConfirm, 0), composer),
                    composer, 438);
        } else {
            // Skipping still reaches endRestartGroup below, so the restart scope stays registered
            // either way.
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda re-invokes this composable with the same arguments and the
            // caller's original changed, not dirty, so comparisons start fresh.
            scope.updateScope(new TermsDialogRecompose(termsText, onTermsClick, onPrivacyClick, onCommunityClick, onDismiss,
                    onConfirm, changed));
        }
    }

    /**
     * Lays out a row with a clickable checkbox box and the terms text; the box's click runs a
     * remembered CheckedToggle, and pointer input on the text goes to a remembered
     * TermsRowPointerHandler that receives the link callbacks, checked, enabled and the text's
     * layout state.
     */
    public static final void TermsAgreementRow(boolean checked, boolean enabled, AnnotatedString termsText, Function1 onCheckedChange,
            Function0 onTermsClick, Function0 onPrivacyClick, Function0 onCommunityClick, Modifier modifier, Composer composer,
            int changed) {
        composer.startRestartGroup(-224556367);
        // Slots run from checked (bits 1–3) to modifier (bits 22–24); 0x492493 below is bit 0 plus
        // the "same" bit of all eight slots, and 4793490 is 0x492492.
        int dirty = changed | (composer.changed(checked) ? 4 : 2) | (composer.changed(enabled) ? 32 : 16)
                | (composer.changed(termsText) ? 256 : 128) | (composer.changedInstance(onCheckedChange) ? 2048 : 1024)
                | (composer.changedInstance(onTermsClick) ? 16384 : 8192) | (composer.changedInstance(onPrivacyClick) ? 131072 : 65536)
                | (composer.changedInstance(onCommunityClick) ? 1048576 : 524288) | (composer.changed(modifier) ? 8388608 : 4194304);
        // Only ORed into handlerInvalid when checked changed.
        boolean alwaysTrue = true;
        if (composer.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
            Object remembered = composer.rememberedValue();
            Object empty = mi1.a;
            if (remembered == empty) {
                remembered = b11.F(null);
                composer.updateRememberedValue(remembered);
            }
            MutableState textLayout = (MutableState) remembered;
            // The toggle and the pointer handler both receive this MutableState, and both are
            // rebuilt when composer.changed reports it changed.
            MutableState currentOnCheckedChange = b11.N(onCheckedChange, composer);
            Modifier rowModifier = ge8.e(modifier);
            Alignment.Vertical verticalAlignment = pz2.q;
            MeasurePolicy rowPolicy = pt7.a(ah4.H(6.0F), verticalAlignment, composer, 54);
            int compositeKey = Long.hashCode(dg6.N(composer));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = o21.Y(composer, rowModifier);
            gi1.Q.getClass();
            Function0 rowFactory = fi1.b();
            // Opens the row node; the last composer.endNode in this branch closes it, so the
            // checkbox box and the text become its children. createNode runs only while inserting;
            // otherwise the existing node is reused.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            bf0.T(composer, rowPolicy, fi1.d());
            bf0.T(composer, localMap, fi1.f());
            bf0.T(composer, compositeKey, fi1.c());
            bf0.O(composer, fi1.a());
            bf0.T(composer, rowMaterialized, fi1.e());
            Modifier.Companion companion = tu5.b;
            Modifier boxBase = ge8.k(yk4.J(companion, 0.0F, 2.0F, 0.0F, 0.0F, 13), 12.0F);
            boolean callbackChanged = composer.changed(currentOnCheckedChange);
            // Slot 0 equal to 4 means checked changed since the last composition.
            int checkedBits = dirty & 0xe;
            boolean toggleInvalid = callbackChanged | checkedBits == 4;
            Object toggle = composer.rememberedValue();
            // The toggle is rebuilt when checked or the callback state changes, so the checked
            // value it captures matches the current one.
            if (toggleInvalid || toggle == empty) {
                toggle = new CheckedToggle(checked, currentOnCheckedChange, 3);
                composer.updateRememberedValue(toggle);
            }
            Modifier clickableBox = jw.x(dg6.C(24, boxBase, null, null, null, (Function0) toggle, enabled), eq7.b(4.0F));
            long fillColor = LoginScreenKt.highlightColor;
            // Border is highlightColor when checked, otherwise ac1.J if enabled and ac1.K if not;
            // the disabled border shows only while unchecked.
            Modifier borderedBox = fk9.c(clickableBox, 1.0F, checked ? fillColor : enabled ? ac1.J : ac1.K, eq7.b(4.0F));
            // Fill stays highlightColor when checked and switches to al1.y() otherwise.
            if (!checked) {
                Color.Companion colorToken = Color.Companion;
                fillColor = al1.y();
            }
            Modifier boxModifier = go4.u(fillColor, borderedBox);
            MeasurePolicy boxPolicy = zl0.c(pz2.l, false);
            int boxKey = Long.hashCode(dg6.N(composer));
            CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = o21.Y(composer, boxModifier);
            Function0 boxFactory = fi1.b();
            // Nested box node inside the row, closed by the first endNode below.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            bf0.T(composer, boxPolicy, fi1.d());
            bf0.T(composer, boxLocalMap, fi1.f());
            bf0.T(composer, boxKey, fi1.c());
            bf0.O(composer, fi1.a());
            bf0.T(composer, boxMaterialized, fi1.e());
            // The branches use different replace-group keys, so flipping checked swaps the icon
            // group for an empty one without shifting later slots.
            if (checked) {
                composer.startReplaceGroup(816084592);
                ImageVector checkIcon = qfb.q();
                Color.Companion colorToken = Color.Companion;
                long iconTint = al1.y();
                g14.a(checkIcon, null, ge8.k(companion, 8.0F), iconTint, composer, 3504, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(816305095);
                composer.endReplaceGroup();
            }
            composer.endNode();
            Modifier textModifier = rt7.a(st7.a, companion, 1.0F);
            Object[] keys = {termsText, enabled, checked};
            // Each mask tests a slot's changed bit: 0x70 == 32 for enabled, 0x380 == 256 for
            // termsText, 0xe000 == 16384 for onTermsClick, 0x70000 == 131072 for onPrivacyClick
            // and 0x380000 == 1048576 for onCommunityClick. Together with the state check and a
            // checked change, any one of them rebuilds the handler; onCheckedChange's own slot and
            // modifier are not tested.
            boolean handlerInvalid = (dirty & 0x70) == 32 | (dirty & 0x380) == 256 | (0xe000 & dirty) == 16384
                    | (0x70000 & dirty) == 131072 | (0x380000 & dirty) == 1048576 | composer.changed(currentOnCheckedChange)
                    | (checkedBits != 4 ? false : alwaysTrue);
            Object handler = composer.rememberedValue();
            MutableState layoutState;
            // layoutState ends up as the same remembered textLayout in both branches; the else
            // branch assigns it inside the constructor call.
            if (!handlerInvalid && handler != empty) {
                layoutState = textLayout;
            } else {
                TermsRowPointerHandler pointerHandler = new TermsRowPointerHandler(enabled, termsText, onTermsClick,
                        onPrivacyClick, onCommunityClick, checked, layoutState = textLayout, currentOnCheckedChange);
                composer.updateRememberedValue(pointerHandler);
                handler = pointerHandler;
            }
            Modifier textWithPointer = jq8.d(textModifier, keys, (PointerInputEventHandler) handler);
            long textColor = enabled ? ac1.j : ac1.L;
            TextStyle textStyle = TextStyleCopy.a(((Typography) composer.consume(fa9.a)).getBodySmall(), 0L, yk4.w(12), null, null, 0L, yk4.w(16), null, null, 16646141);
            Object onTextLayout = composer.rememberedValue();
            // Remembered without keys: textLayout is itself remembered once, so the setter keeps
            // writing to the same state the pointer handler holds.
            if (onTextLayout == empty) {
                onTextLayout = new LayoutStateSetter(layoutState, 29);
                composer.updateRememberedValue(onTextLayout);
            }
            // dirty >> 6 & 0xe moves termsText's slot (bits 7–9) down to slot 0, its position
            // here; a changed 256 becomes 4, and an unchanged 128 becomes 2.
            a09.c(termsText, textWithPointer, textColor, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (Function1) onTextLayout, textStyle, composer, dirty >> 6 & 0xe, 12582912, 131064);
            // Closes the row node opened above, after both children.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TermsRowRecompose(checked, enabled, termsText, onCheckedChange, onTermsClick, onPrivacyClick,
                    onCommunityClick, modifier, changed));
        }
    }

    /**
     * Fills a container box with a button whose content is LoginOptionContent, and adds a
     * LoginOptionBadge in the same box only when badge is non-null.
     */
    public static final void LoginOptionButton(Painter icon, String label, boolean enabled, boolean emphasized,
            Function0 onClick, Modifier modifier, OptionBadge badge, Composer composer, int changed) {
        composer.startRestartGroup(749091321);
        // modifier's slot (bits 16–18) is filled with 0x30000 instead of being compared. badge is
        // compared by ordinal, with -1 standing for null, so switching between null and any value
        // counts as a change.
        int dirty = changed | (composer.changedInstance(icon) ? 4 : 2) | (composer.changed(label) ? 32 : 16) | (composer.changed(enabled) ? 256 : 128)
                | (composer.changed(emphasized) ? 2048 : 1024) | (composer.changedInstance(onClick) ? 16384 : 8192) | 0x30000
                | (composer.changed(badge == null ? -1 : badge.ordinal()) ? 1048576 : 524288);
        Modifier resolvedModifier;
        // 0x92493 covers bit 0 and slots 0–6; 599186 is 0x92492, all seven reported same.
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            Modifier.Companion companion = tu5.b;
            Modifier containerModifier = ge8.f(ge8.e(companion), 62.0F);
            MeasurePolicy boxPolicy = zl0.c(pz2.h, false);
            int compositeKey = Long.hashCode(dg6.N(composer));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = o21.Y(composer, containerModifier);
            gi1.Q.getClass();
            Function0 nodeFactory = fi1.b();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            bf0.T(composer, boxPolicy, fi1.d());
            bf0.T(composer, localMap, fi1.f());
            bf0.T(composer, compositeKey, fi1.c());
            bf0.O(composer, fi1.a());
            bf0.T(composer, materialized, fi1.e());
            Alignment buttonAlignment = pz2.o;
            BoxScope boxScope = mm0.a;
            Modifier buttonModifier = ge8.f(ge8.e(boxScope.align(companion, buttonAlignment)), 54.0F);
            RoundedCornerShape shape = eq7.b(14.0F);
            PaddingValues buttonDefaults = qp0.a;
            Color.Companion colorToken = Color.Companion;
            long containerColor = al1.y();
            long contentColor = ac1.B;
            // dirty >> 12 & 0xe moves onClick's slot (bits 13–15) to slot 0, and dirty & 0x380
            // leaves enabled in slot 2, matching their first and third positions in this call.
            hw.a(onClick, buttonModifier, enabled, shape,
                    qp0.a(containerColor, contentColor, al1.y(), wb1.c(0.5F, contentColor), composer, 0), qp0.b(0), null,
                    yk4.f(16.0F), null, e66.q0(-2074645521, new LoginOptionContent(emphasized, icon, label), composer),
                    composer, dirty >> 12 & 0xe | 0x30c00000 | dirty & 0x380, 320);
            // Distinct replace-group keys keep the badge and no-badge branches from sharing slots
            // when badge appears or disappears.
            if (badge != null) {
                composer.startReplaceGroup(-844204384);
                // dirty >> 18 & 0xe moves badge's slot (bits 19–21) to slot 0; a changed 1048576
                // becomes 4.
                LoginOptionBadge(badge, yk4.J(boxScope.align(companion, pz2.j), 0.0F, 0.0F, 16.0F, 0.0F, 11), composer,
                        dirty >> 18 & 0xe);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-843986237);
                composer.endReplaceGroup();
            }
            composer.endNode();
            // After the body runs, the restart lambda gets the companion modifier; when the body
            // is skipped, it keeps the caller's modifier.
            resolvedModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LoginOptionRecompose(icon, label, enabled, emphasized, onClick, resolvedModifier, badge, changed));
        }
    }

    /**
     * Wraps BadgeContent for badge in qp8.a, sized from modifier with 18.0F; unlike the
     * composables above, it compares a parameter only when the caller left that slot's bits empty.
     */
    public static final void LoginOptionBadge(OptionBadge badge, Modifier modifier, Composer composer, int changed) {
        composer.startRestartGroup(-1579297538);
        int dirty;
        // badge must be non-null, since its ordinal is read whenever slot 0 arrives empty.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(badge.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        // 0x13 is bit 0 plus the "same" bits of slots 0 and 1; 18 means both unchanged.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            qp8.a(ge8.f(modifier, 18.0F), eq7.a(), ac1.G, 0L, 0.0F, 0.0F,
                    e66.q0(-566814141, new BadgeContent(badge, 11), composer), composer, 12582912, 120);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new BadgeRecompose(badge, changed, 11, modifier));
        }
    }

    /**
     * Passes the state and every callback to a ScreenLambda composed inside pn4.b; with eleven
     * parameters, modifier spills into the second changed word, changed1.
     */
    public static final void LoginContent(LoginUiState state, AnnotatedString termsText, Function0 onTermsClick,
            Function0 onPrivacyClick, Function0 onCommunityClick, Function0 onClose, Function1 onAgreeChange,
            Function0 onGoogleLogin, Function0 onFacebookLogin, Function0 onDeviceLogin, Modifier modifier, Composer composer,
            int changed, int changed1) {
        composer.startRestartGroup(-838886934);
        int dirty = changed | (composer.changedInstance(state) ? 4 : 2) | (composer.changed(termsText) ? 32 : 16)
                | (composer.changedInstance(onTermsClick) ? 256 : 128) | (composer.changedInstance(onPrivacyClick) ? 2048 : 1024)
                | (composer.changedInstance(onCommunityClick) ? 16384 : 8192) | (composer.changedInstance(onClose) ? 131072 : 65536)
                | (composer.changedInstance(onAgreeChange) ? 1048576 : 524288) | (composer.changedInstance(onGoogleLogin) ? 8388608 : 4194304)
                | (composer.changedInstance(onFacebookLogin) ? 67108864 : 33554432)
                | (composer.changedInstance(onDeviceLogin) ? 536870912 : 268435456);
        // modifier takes slot 0 of dirty1 and is compared only when the caller left those bits
        // empty; 4 marks a change.
        int dirty1 = (changed1 & 6) == 0 ? changed1 | (!composer.changed(modifier) ? 2 : 4) : changed1;
        // Runs when any of the ten slots in dirty, or the modifier slot in dirty1, differs from
        // "same"; 306783378 is 0x12492492.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378 || (dirty1 & 3) != 2, dirty & 1)) {
            pn4.b(ge8.c(modifier), null,
                    e66.q0(-1401829824,
                    new ScreenLambda(state, termsText, onAgreeChange, onGoogleLogin, onFacebookLogin,
                    onDeviceLogin, onClose, onTermsClick, onPrivacyClick, onCommunityClick), composer), composer, 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LoginContentRecompose(state, termsText, onTermsClick, onPrivacyClick, onCommunityClick, onClose,
                    onAgreeChange, onGoogleLogin, onFacebookLogin, onDeviceLogin, modifier, changed, changed1));
        }
    }

    /**
     * Every rememberedValue call reads the next slot in order, so each optional section wraps its
     * remembers in a replace group with its own key, and the remember calls must keep their order.
     */
    public static final void LoginScreen(Function4 controller, Function0 onTermsClick, Function0 onPrivacyClick,
            Function0 onCommunityClick, Modifier modifier, SignInViewModel viewModel, String source, Composer composer,
            int changed) {
        // getClass throws NullPointerException for a null controller or link callback before any
        // composition work starts.
        controller.getClass();
        onTermsClick.getClass();
        onPrivacyClick.getClass();
        onCommunityClick.getClass();
        composer.startRestartGroup(310298551);
        // 0x6000 fills modifier's slot (bits 13–15) without a comparison; viewModel and source
        // take slots 5 and 6.
        int dirty = changed | (composer.changedInstance(controller) ? 4 : 2) | (composer.changedInstance(onTermsClick) ? 32 : 16)
                | (composer.changedInstance(onPrivacyClick) ? 256 : 128) | (composer.changedInstance(onCommunityClick) ? 2048 : 1024) | 0x6000
                | (composer.changedInstance(viewModel) ? 131072 : 65536) | (composer.changed(source) ? 1048576 : 524288);
        Modifier resolvedModifier;
        if (composer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            composer.startDefaults();
            Modifier.Companion companion = tu5.b;
            // With bit 0 of changed set and defaults still valid, the defaults section is skipped
            // and the caller's modifier is kept; otherwise modifier falls back to the companion.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
            } else {
                resolvedModifier = companion;
            }
            composer.endDefaults();
            // dirty >> 15 & 0x70 moves source's slot (bits 19–21) to slot 1, source's position in
            // trackPage, and | 6 sets both bits of slot 0 for the constant route; a changed
            // source, 1048576, becomes 32.
            PageTracking.trackPage(RouteConstants.LOGIN, source, composer, dirty >> 15 & 0x70 | 6, 0);
            Object backAction = composer.rememberedValue();
            Object empty = mi1.a;
            if (backAction == empty) {
                // Captures no parameters, so it is remembered once with no keys.
                backAction = new IndexedAction(18);
                composer.updateRememberedValue(backAction);
            }
            ar1.b(false, (Function0) backAction, composer, 48, 1);
            MutableState uiState = g77.p(viewModel.getUiState(), null, composer, 0, 7);
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            MessageHost messageHost = (MessageHost) composer.consume(MessageHostLocal.LocalMessageHost);
            AnalyticsPageViewContext tracker = (AnalyticsPageViewContext) composer.consume(PageTracking.LocalPageTracker);
            Object dialogFlag = composer.rememberedValue();
            if (dialogFlag == empty) {
                dialogFlag = b11.F(Boolean.FALSE);
                composer.updateRememberedValue(dialogFlag);
            }
            MutableState showTermsDialog = (MutableState) dialogFlag;
            String languageTags = ((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).getLocales()
                    .toLanguageTags();
            languageTags.getClass();
            boolean localeChanged = composer.changed(languageTags);
            Object cachedText = composer.rememberedValue();
            // The terms text is rebuilt whenever the locale changes
            if (localeChanged || cachedText == empty) {
                // Builds the intro, then three links styled with highlightColor and weight from
                // lw.z(): "terms", a styled but unannotated ", ", "privacy", plain common_and text
                // padded with spaces, and "community". The annotation tags must match those
                // queried in findLinkKind.
                AnnotatedString.Builder builder = new AnnotatedString.Builder();
                String intro = pn4.x(R.string.login_main_text2);
                intro.getClass();
                builder.append(intro);
                builder.pushStringAnnotation("terms", "terms");
                FontWeight normalWeight = wa3.b;
                FontWeight termsWeight = lw.z();
                long linkColor = LoginScreenKt.highlightColor;
                int termsStyle = builder.pushStyle(Gi8Kt.gi8(linkColor, 0L, termsWeight, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65530));
                // Each pushStyle is popped in finally so the builder's style stack stays balanced
                // if a string lookup throws; the pop() that follows then closes the annotation
                // opened before the style.
                try {
                    String linkText = pn4.x(R.string.common_terms);
                    linkText.getClass();
                    builder.append(linkText);
                } finally {
                    builder.pop(termsStyle);
                }
                builder.pop();
                FontWeight separatorWeight = lw.z();
                int separatorStyle = builder.pushStyle(Gi8Kt.gi8(linkColor, 0L, separatorWeight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65530));
                try {
                    // The separator carries the link style but no annotation, so findLinkKind
                    // returns null at its characters.
                    builder.append(", ");
                } finally {
                    builder.pop(separatorStyle);
                }
                builder.pushStringAnnotation("privacy", "privacy");
                FontWeight privacyWeight = lw.z();
                int privacyStyle = builder.pushStyle(Gi8Kt.gi8(linkColor, 0L, privacyWeight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65530));
                try {
                    String linkText = pn4.x(R.string.common_privacy);
                    linkText.getClass();
                    builder.append(linkText);
                } finally {
                    builder.pop(privacyStyle);
                }
                builder.pop();
                builder.append(" " + pn4.x(R.string.common_and) + " ");
                builder.pushStringAnnotation("community", "community");
                FontWeight communityWeight = lw.z();
                int communityStyle = builder.pushStyle(Gi8Kt.gi8(linkColor, 0L, communityWeight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65530));
                try {
                    String linkText = pn4.x(R.string.common_platform_rules);
                    linkText.getClass();
                    builder.append(linkText);
                } finally {
                    builder.pop(communityStyle);
                }
                builder.pop();
                cachedText = builder.toAnnotatedString();
                composer.updateRememberedValue(cachedText);
            }
            AnnotatedString termsText = (AnnotatedString) cachedText;
            // The event effect is rebuilt when viewModel, messageHost or controller (slot 0 equal
            // to 4) changes; it also holds showTermsDialog, the flag that opens the dialog branch
            // below.
            boolean effectInvalid = composer.changedInstance(viewModel) | composer.changed(messageHost) | (dirty & 0xe) == 4;
            Object effect = composer.rememberedValue();
            if (effectInvalid || effect == empty) {
                effect = new LoginEventsEffect(viewModel, messageHost, controller, showTermsDialog, null);
                composer.updateRememberedValue(effect);
            }
            jw.h(composer, viewModel, (Function2) effect);
            boolean alwaysTrue;
            if ((Boolean) showTermsDialog.getValue()) {
                composer.startReplaceGroup(1337856565);
                // Slot 1 equal to 32 means onTermsClick changed; likewise 256 in slot 2 for
                // privacy and 2048 in slot 3 for community rebuild their actions.
                int termsChanged = (dirty & 0x70) == 32 ? 1 : 0;
                Object termsAction = composer.rememberedValue();
                if (termsChanged != 0 || termsAction == empty) {
                    termsAction = new TermsLinkAction(onTermsClick, showTermsDialog, 0);
                    composer.updateRememberedValue(termsAction);
                }
                Function0 dialogTermsClick = (Function0) termsAction;
                int privacyChanged = (dirty & 0x380) == 256 ? 1 : 0;
                Object privacyAction = composer.rememberedValue();
                if (privacyChanged != 0 || privacyAction == empty) {
                    privacyAction = new TermsLinkAction(onPrivacyClick, showTermsDialog, 1);
                    composer.updateRememberedValue(privacyAction);
                }
                Function0 dialogPrivacyClick = (Function0) privacyAction;
                int communityChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                Object communityAction = composer.rememberedValue();
                if (communityChanged != 0 || communityAction == empty) {
                    communityAction = new TermsLinkAction(onCommunityClick, showTermsDialog, 2);
                    composer.updateRememberedValue(communityAction);
                }
                Function0 dialogCommunityClick = (Function0) communityAction;
                Object dismissAction = composer.rememberedValue();
                if (dismissAction == empty) {
                    // Remembered without keys because it captures only showTermsDialog, which is
                    // itself remembered once.
                    dismissAction = new StateAction(showTermsDialog, 21);
                    composer.updateRememberedValue(dismissAction);
                }
                Function0 onDismiss = (Function0) dismissAction;
                // context is not a parameter and has no dirty slot, so it is compared directly
                // along with viewModel.
                boolean confirmInvalid = composer.changedInstance(viewModel) | composer.changedInstance(context);
                Object confirmAction = composer.rememberedValue();
                if (confirmInvalid || confirmAction == empty) {
                    confirmAction = new ContextAction(viewModel, context, showTermsDialog, 19);
                    composer.updateRememberedValue(confirmAction);
                }
                Function0 onConfirm = (Function0) confirmAction;
                alwaysTrue = true;
                // 24576 is 0x6000, both bits of onDismiss's slot 4, so the dialog treats the
                // dismiss action as unchanged without comparing it.
                TermsAgreementDialog(termsText, dialogTermsClick, dialogPrivacyClick, dialogCommunityClick, onDismiss,
                        onConfirm, composer, 24576);
                composer.endReplaceGroup();
            } else {
                alwaysTrue = true;
                composer.startReplaceGroup(1338523499);
                composer.endReplaceGroup();
            }
            // When getLoginFailureGuideTarget returns a method, a prompt built from it is shown;
            // null leaves an empty group.
            LoginMethod failedMethod = ((LoginUiState) uiState.getValue()).getLoginFailureGuideTarget();
            if (failedMethod == null) {
                composer.startReplaceGroup(1338580848);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1338580849);
                String message = m0a.Y(R.string.login_quick_toast4, composer);
                // GoogleLogin picks login_main_button2; every other method picks
                // login_quick_button1.
                String retryText = m0a.Y(
                        failedMethod == LoginMethod.GoogleLogin ? R.string.login_main_button2 : R.string.login_quick_button1,
                        composer);
                // Slot 6 equal to 1048576 means source changed; the retry action captures source,
                // so it is rebuilt then.
                boolean retryInvalid = composer.changedInstance(viewModel) | composer.changedInstance(context)
                        | ((dirty & 0x380000) != 1048576 ? false : alwaysTrue);
                Object retryAction = composer.rememberedValue();
                if (retryInvalid || retryAction == empty) {
                    retryAction = new LoginButtonAction(viewModel, context, source, 2);
                    composer.updateRememberedValue(retryAction);
                }
                Function0 onRetry = (Function0) retryAction;
                boolean viewModelChanged = composer.changedInstance(viewModel);
                Object closeAction = composer.rememberedValue();
                if (viewModelChanged || closeAction == empty) {
                    closeAction = new SignInViewModelReference(viewModel, 7);
                    composer.updateRememberedValue(closeAction);
                }
                go4.a(message, null, retryText, null, onRetry, (Function0) closeAction, 0.0F, null, false, false,
                        composer, 3072, 962);
                composer.endReplaceGroup();
            }
            // A non-null countdown shows the cancellation prompt; null leaves an empty group.
            Number countdown = ((LoginUiState) uiState.getValue()).getCancellationRemainingSeconds();
            if (countdown == null) {
                composer.startReplaceGroup(1339229368);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1339229369);
                Object[] timeParts = new Object[4];
                // Example: 90061 seconds gives 1 day, 1 hour (25 % 24), 1 minute (1501 % 60) and 1
                // second.
                long seconds = countdown.longValue();
                // Days, hours, minutes and seconds left
                timeParts[0] = seconds / 86400L;
                timeParts[1] = seconds / 3600L % 24L;
                timeParts[2] = seconds / 60L % 60L;
                timeParts[3] = seconds % 60L;
                String countdownText = m0a.Z(R.string.deletion_login_text2, timeParts, composer);
                String title = m0a.Y(R.string.deletion_login_button1, composer);
                String notice = ((LoginUiState) uiState.getValue()).getCancellationError();
                // Any cancellation error follows the countdown after a blank line.
                String body = notice != null ? countdownText + "\n\n" + notice : countdownText;
                String confirmText = m0a.Y(R.string.deletion_login_button3, composer);
                String cancelText = m0a.Y(R.string.deletion_login_button2, composer);
                boolean confirmChanged = composer.changedInstance(viewModel);
                Object confirmAction = composer.rememberedValue();
                if (confirmChanged || confirmAction == empty) {
                    confirmAction = new SignInViewModelReference(viewModel, 8);
                    composer.updateRememberedValue(confirmAction);
                }
                Function0 onConfirm = (Function0) confirmAction;
                boolean cancelChanged = composer.changedInstance(viewModel);
                Object cancelAction = composer.rememberedValue();
                if (cancelChanged || cancelAction == empty) {
                    cancelAction = new SignInViewModelReference(viewModel, 9);
                    composer.updateRememberedValue(cancelAction);
                }
                Function0 onCancel = (Function0) cancelAction;
                Object dismissRequest = composer.rememberedValue();
                if (dismissRequest == empty) {
                    // Captures nothing from this scope, so it is remembered once with no keys.
                    dismissRequest = new IndexedAction(19);
                    composer.updateRememberedValue(dismissRequest);
                }
                go4.a(title, body, confirmText, cancelText, onConfirm, onCancel, 0.0F, (Function0) dismissRequest,
                        ((LoginUiState) uiState.getValue()).isRecoveringAccount(), false, composer, 12582912, 576);
                composer.endReplaceGroup();
            }
            // Second effect, keyed like the event effect but without controller.
            boolean messageInvalid = composer.changedInstance(viewModel) | composer.changed(messageHost);
            Object messageEffect = composer.rememberedValue();
            if (messageInvalid || messageEffect == empty) {
                messageEffect = new MessageEffect(viewModel, messageHost, null, 9);
                composer.updateRememberedValue(messageEffect);
            }
            jw.h(composer, viewModel, (Function2) messageEffect);
            // The content lambda receives resolvedModifier, the cached terms text, uiState, the
            // tracker and the link callbacks.
            x55.b(ge8.c(companion), null, null, 0L, 0L, null, null, null, null,
                    e66.q0(-1805242805, new ScreenLambda(resolvedModifier, termsText, viewModel, context, source,
                            tracker, onTermsClick, onPrivacyClick, onCommunityClick, uiState), composer),
                    composer, 805306374, 510);
        } else {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda receives resolvedModifier, so a restart keeps the modifier chosen
            // in the defaults section.
            scope.updateScope(new LoginScreenRecompose(controller, onTermsClick, onPrivacyClick, onCommunityClick,
                    resolvedModifier, viewModel, source, changed));
        }
    }

    public static final void setFlag(MutableState state, boolean value) {
        state.setValue(value);
    }

    // Returns the kind of link annotated at the given position of the laid-out text
    public static final TermsKind findLinkKind(TextLayoutResult layout, AnnotatedString text, long position) {
        // A null layout or empty text returns null; otherwise the offset for position goes through
        // a77.h with bounds 0 and length − 1 before one character is tested.
        if (layout != null && text.length() != 0) {
            int offset = a77.h(D09Kt.h(layout, position), 0, text.length() - 1);
            int end = offset + 1;
            // Tags are tested in the order terms, privacy, community over the one-character range
            // from offset to offset + 1; the first tag found wins, and a character with none
            // returns null.
            if (!text.getStringAnnotations("terms", offset, end).isEmpty()) {
                return TermsKind.Terms;
            }
            if (!text.getStringAnnotations("privacy", offset, end).isEmpty()) {
                return TermsKind.Privacy;
            }
            if (!text.getStringAnnotations("community", offset, end).isEmpty()) {
                return TermsKind.Community;
            }
        }
        return null;
    }

    public static final Painter getLoginIcon(LoginMethod method, OptionStyle style, Composer composer) {
        // Icons follow the declaration order of LoginMethod: 0 Google, 1 Facebook, 2 device.
        // Reordering that enum swaps icons, and any other ordinal throws NoWhenBranchMatchedException.
        int ordinal = method.ordinal();
        int iconRes;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                // BAR selects the bar icons and every other style the circle ones; the device bar
                // icon comes from drawable, the rest from mipmap.
                iconRes = style == OptionStyle.BAR ? R.drawable.icon_device_login : R.mipmap.icon_device_login_circle;
            } else {
                iconRes = style == OptionStyle.BAR ? R.mipmap.icon_facebook : R.mipmap.icon_facebook_circle;
            }
        } else {
            iconRes = style == OptionStyle.BAR ? R.mipmap.icon_google : R.mipmap.icon_google_circle;
        }
        return ew.Z(iconRes, 0, composer);
    }
}
