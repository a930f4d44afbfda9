/*
 * Draws two login-screen bodies as a Compose lambda taking a scope or Modifier, a Composer and a
 * change-flags Integer. Kind 0 lays out a logo, a title, bar-style login buttons, an optional
 * expandable row of circle buttons and a terms row, wiring each button to one of the stored
 * Function0 values by LoginMethod ordinal. Kind 1 draws a background image, builds remembered
 * click actions from a SignInViewModel, Context and String, and hands them with the current
 * LoginUiState to LoginScreenKt.LoginContent. Both kinds read their inputs from the same callback
 * and nine Object fields, which each constructor fills in a different layout. Each branch opens
 * and closes composer groups and nodes in matched pairs, so any reordering must keep that pairing.
 */
package unnamed;

import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.PathFillType;
import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.zalriren.lito.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Renders one of two screen bodies (the third, the message list, is MessageListContentLambda). The constructor used fixes kind, and kind decides how invoke
 * reads back the nine shared fields. A field's meaning differs per kind, so a constructor and its
 * case must change together.
 */
public final class ScreenLambda implements TriFunction {
    /**
     * 0 for the constructor taking LoginUiState first and 1 for the one taking Modifier first;
     * invoke treats any value other than 0 as kind 1.
     */
    public final int kind;
    /**
     * Each kind passes this to a different callee: TermsAgreementRow for kind 0 and LoginContent
     * for kind 1. In both it is the constructor's first Function0 argument.
     */
    public final Function0 callback;
    /**
     * The slots first through ninth are untyped, so invoke casts each one back; a constructor that
     * stores a different type in a slot makes the matching cast throw ClassCastException when
     * invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;

    /**
     * Kind 0 stores its Function1 in third and its seven Function0 arguments in callback, fourth,
     * fifth, sixth, seventh, eighth and ninth, in that order. Inside invoke the locals are
     * renamed, so the local function0 there is this constructor's function02, and so on down the
     * list.
     */
    public ScreenLambda(LoginUiState loginUiState, AnnotatedString annotatedText, Function1 function1, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07) {
        this.kind = 0;
        this.first = loginUiState;
        this.second = annotatedText;
        this.third = function1;
        this.callback = function0;
        this.fourth = function02;
        this.fifth = function03;
        this.sixth = function04;
        this.seventh = function05;
        this.eighth = function06;
        this.ninth = function07;
    }

    /**
     * Kind 1 stores Context, String and AnalyticsPageViewContext in sixth, seventh and eighth, and
     * the MutableState in ninth. The three Function0 arguments go to callback, fourth and fifth,
     * so the slot order does not follow the parameter order.
     */
    public ScreenLambda(Modifier modifier, AnnotatedString annotatedText, SignInViewModel signInViewModel, Context context, String str, AnalyticsPageViewContext launcher, Function0 function0, Function0 function02, Function0 function03, MutableState mutableState) {
        this.kind = 1;
        this.first = modifier;
        this.second = annotatedText;
        this.third = signInViewModel;
        this.sixth = context;
        this.seventh = str;
        this.eighth = launcher;
        this.callback = function0;
        this.fourth = function02;
        this.fifth = function03;
        this.ninth = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // All fields are copied into locals first so both branches can cast from the same names.
        int kind = this.kind;
        // Only the kind 1 branch uses companion, as the base for the full-width background image
        // modifier.
        Modifier.Companion companion = tu5.b;
        // Every remember check in invoke compares a slot against this value to decide whether the
        // slot still has to be filled for the first time.
        Object empty = mi1.a;
        Object ninth = this.ninth;
        Object eighth = this.eighth;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // kind selects which screen content this lambda renders
        switch (kind) {
            case 0:
                {
                    // Per the constructor, function04, function05 and function06 below are the
                    // click handlers for LoginMethod ordinals 0, 1 and 2. function03 is the
                    // circle-toggle handler. function0 and function02 go to the terms row.
                    LoginUiState loginUiState = (LoginUiState) first;
                    AnnotatedString annotatedText = (AnnotatedString) second;
                    Function1 function1 = (Function1) third;
                    Function0 function0 = (Function0) fourth;
                    Function0 function02 = (Function0) fifth;
                    Function0 function03 = (Function0) sixth;
                    Function0 function04 = (Function0) seventh;
                    Function0 function05 = (Function0) eighth;
                    Function0 function06 = (Function0) ninth;
                    BoxWithConstraintsScope constraints = (BoxWithConstraintsScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    // Calling getClass on a null receiver throws NullPointerException, so a null
                    // scope fails here before any composition happens.
                    constraints.getClass();
                    // When bits 1 and 2 are both clear, the caller did not report whether the
                    // scope changed. The code then asks the composer and sets 4 for changed or 2
                    // for unchanged.
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(constraints) ? 4 : 2;
                    }
                    // 0x13 keeps bits 0, 1 and 4. The masked value equals 18 only when bit 1
                    // (unchanged) and bit 4 are set and bit 0 is clear, and only then may the
                    // composer skip. For example, intValue 18 with an unchanged scope leads to
                    // skipToGroupEnd.
                    if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                        // getLoginButtons is read twice, once per filter, so the bar and circle
                        // lists each keep the original order. An option whose style is neither BAR
                        // nor CIRCLE appears in neither list and is never drawn.
                        Iterable options = loginUiState.getLoginButtons();
                        LoginHint loginHint = loginUiState.getLoginBadge();
                        LoginMethod loadingMethod = loginUiState.getLoadingLoginType();
                        boolean expanded = loginUiState.getCircleButtonsExpanded();
                        ArrayList barOptions = new ArrayList<>();
                        for (Object option : options) {
                            if (((LoginOption) option).getStyle() == OptionStyle.BAR) {
                                barOptions.add(option);
                            }
                        }
                        Iterable allOptions = loginUiState.getLoginButtons();
                        ArrayList circleOptions = new ArrayList<>();
                        for (Object option : allOptions) {
                            if (((LoginOption) option).getStyle() == OptionStyle.CIRCLE) {
                                circleOptions.add(option);
                            }
                        }
                        // Space above the logo shrinks as the circle buttons take room
                        float circleHeight = circleOptions.isEmpty() ? 0.0F : expanded ? 90.0F : 42.0F;
                        // Worked example: with a box max height of 700, at least one circle option
                        // and expanded false, freeHeight is 700 - 452 - 42 = 206. With no circle
                        // options it is 700 - 452 - 0 = 248. A short box can make it negative.
                        float freeHeight = ComposeJoinsKt.boxMaxHeight(constraints) - 452.0F - circleHeight;
                        // The result of a77.j, called with freeHeight and the bounds 0 and 130,
                        // becomes the height given to the first child element below.
                        float topSpace = a77.j(freeHeight, 0.0F, 130.0F);
                        Modifier columnModifier = yk4.J(yk4.H(ge8.c, 40.0F, 0.0F, 2), 0.0F, 0.0F, 0.0F, 114.0F, 7);
                        Alignment.Horizontal horizontalAlignment = pz2.u;
                        MeasurePolicy columnPolicy = nc1.a(ah4.c_2, horizontalAlignment, composer, 48);
                        // The 64-bit composite key is folded to an int with Long.hashCode before
                        // it is stored on the node.
                        int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = o21.Y(composer, columnModifier);
                        gi1.Q.getClass();
                        Function0 nodeConstructor = fi1.b;
                        // Every startReusableNode must be matched by endNode. This column node
                        // stays open until the endNode that follows the circle section, so the
                        // logo, title, bar buttons and circle section all become its children.
                        composer.startReusableNode();
                        // While inserting for the first time, a new node is created with
                        // nodeConstructor. On recomposition the existing node is reused, and the
                        // setter calls that follow update it in place.
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, columnPolicy, fi1.f);
                        bf0.T(composer, localMap, fi1.e);
                        bf0.T(composer, compoundKeyHash, fi1.g);
                        bf0.O(composer, fi1.h);
                        bf0.T(composer, materialized, fi1.d);
                        Modifier.Companion modifier = tu5.b;
                        yk4.i(composer, ge8.f(modifier, topSpace));
                        a11.c(ew.Z(R.mipmap.icon_logo_lito, 0, composer), null, ge8.k(modifier, 84.0F), null, dn1.b, 0.0F, null, composer,
                                25016, 104);
                        // The title style is the theme's titleLarge, read from the Typography
                        // composition local and copied with an 18 size override and weight wa3.f.
                        a09.b(m0a.Y(R.string.login_main_text1, composer), yk4.J(modifier, 0.0F, 16.0F, 0.0F, 0.0F, 13), LoginScreenKt.highlightColor, 0L,
                                null, 0L, null, null, 0L, 0, false, 0, 0,
                                TextStyleCopy.a(((Typography) composer.consume(fa9.a)).getTitleLarge(), 0L, yk4.w(18), wa3.f, null, 0L, 0L, null, null, 16744441),
                                composer, 432, 0, 131064);
                        // LayoutWeightElement(1.0F, true) means weight 1 with fill, so this
                        // element claims whatever space its parent layout leaves over, if that
                        // parent honours weights.
                        yk4.i(composer, new LayoutWeightElement(1.0F, true));
                        // The replace group wraps the whole bar-button loop, so a change in the
                        // number of bar options stays inside this group.
                        composer.startReplaceGroup(-933412890);
                        int size = barOptions.size();
                        int index = 0;
                        int position = 0;
                        // The loop walks barOptions by position and keeps a separate index so it
                        // can tell the first option apart from later ones.
                        while (position < size) {
                            Object item = barOptions.get(position);
                            position++;
                            int nextIndex = index + 1;
                            // index starts at 0 and grows by one per option, so it can only be
                            // negative after int overflow. That branch ends by throwing.
                            if (index < 0) {
                                ob1.p();
                                throw null;
                            }
                            LoginOption option = (LoginOption) item;
                            // Options after the first get an extra element built with 8.0F, placed
                            // ahead of the button. The two group keys differ so the composer can
                            // tell the gap case from the no-gap case at the same position.
                            if (index > 0) {
                                composer.startReplaceGroup(282578506);
                                yk4.i(composer, ge8.f(modifier, 8.0F));
                            } else {
                                composer.startReplaceGroup(170037536);
                            }
                            composer.endReplaceGroup();
                            LoginMethod method = option.getMethod();
                            Painter icon = LoginScreenKt.getLoginIcon(method, option.getStyle(), composer);
                            // Ordinals 0, 1 and 2 pick the label, and any other ordinal throws
                            // NoWhenBranchMatchedException. A new LoginMethod constant needs a branch here and in both
                            // click mappings.
                            int ordinal = method.ordinal();
                            int labelRes;
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    // Worked example: an option whose method has ordinal 1 gets
                                    // login_main_button3 as its label, and ordinal 2 gets
                                    // login_quick_button1.
                                    labelRes = R.string.login_quick_button1;
                                } else {
                                    labelRes = R.string.login_main_button3;
                                }
                            } else {
                                labelRes = R.string.login_main_button2;
                            }
                            String label = m0a.Y(labelRes, composer);
                            // While any method is loading, every bar button is disabled, and only
                            // the button whose method equals loadingMethod shows loading. With
                            // loadingMethod null, all buttons are enabled and none are loading.
                            boolean enabled = loadingMethod == null;
                            boolean loading = loadingMethod == method;
                            int methodOrdinal = method.ordinal();
                            Function0 onClick;
                            // Ordinal 0 maps to function04, 1 to function05 and 2 to function06.
                            // Any ordinal above 2 has already thrown in the label switch, so the
                            // xf0.k() return below is not reached from this loop.
                            if (methodOrdinal != 0) {
                                if (methodOrdinal != 1) {
                                    if (methodOrdinal != 2) {
                                        xf0.k();
                                        return null;
                                    }
                                    onClick = function06;
                                } else {
                                    onClick = function05;
                                }
                            } else {
                                onClick = function04;
                            }
                            OptionBadge badge;
                            // A bar button gets a badge only when the hint exists and names this
                            // button's method. Then whatever badge the hint carries is shown, not
                            // just LAST_LOGIN.
                            if (loginHint != null) {
                                LoginHint hint;
                                if (loginHint.getMethod() == method) {
                                    hint = loginHint;
                                } else {
                                    hint = null;
                                }
                                if (hint != null) {
                                    badge = hint.getBadge();
                                } else {
                                    badge = null;
                                }
                            } else {
                                badge = null;
                            }
                            LoginScreenKt.LoginOptionButton(icon, label, enabled, loading, onClick, null, badge, composer, 8);
                            // index is advanced only after the button is composed, so the gap
                            // check above sees 0 exactly once, for the first bar option.
                            index = nextIndex;
                        }
                        composer.endReplaceGroup();
                        // Each branch opens a replace group with its own key, so showing or hiding
                        // the circle section swaps groups cleanly instead of shifting the slots
                        // that follow.
                        if (!circleOptions.isEmpty()) {
                            composer.startReplaceGroup(1130025267);
                            // function03 is handed to dg6.C along with this row's modifier, and
                            // the result is passed to yk4.G with 8.0F and 4.0F. This makes the
                            // toggle row the element that carries the circle-toggle handler.
                            Modifier toggleModifier = yk4.G(dg6.C(28, yk4.J(modifier, 0.0F, 10.0F, 0.0F, 0.0F, 13), null, null, null,
                                    function03, false), 8.0F, 4.0F);
                            Alignment.Vertical verticalAlignment = pz2.r;
                            MeasurePolicy rowPolicy = pt7.a(ah4.a, verticalAlignment, composer, 48);
                            int rowKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
                            Modifier rowModifier = o21.Y(composer, toggleModifier);
                            gi1.Q.getClass();
                            Function0 rowConstructor = fi1.b;
                            // This row node holds only the toggle label and arrow icon and is
                            // closed right after the icon. The grid of circle buttons is therefore
                            // a sibling of the row, not a child of it.
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(rowConstructor);
                            } else {
                                composer.useNode();
                            }
                            // The setter references are kept in locals because the grid node below
                            // reuses the same setters.
                            Function2 setMeasurePolicy = fi1.f;
                            bf0.T(composer, rowPolicy, setMeasurePolicy);
                            Function2 setLocalMap = fi1.e;
                            bf0.T(composer, rowLocalMap, setLocalMap);
                            Integer rowKeyHashValue = rowKeyHash;
                            Function2 setKeyHash = fi1.g;
                            bf0.T(composer, rowKeyHashValue, setKeyHash);
                            Function1 setToolingKeyHash = fi1.h;
                            bf0.O(composer, setToolingKeyHash);
                            Function2 setModifier = fi1.d;
                            bf0.T(composer, rowModifier, setModifier);
                            String toggleLabel = m0a.Y(R.string.login_quick_button2, composer);
                            // The label text and the arrow icon share this color.
                            long toggleColor = ac1.j;
                            a09.b(toggleLabel, null, toggleColor, yk4.w(12), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0,
                                    262122);
                            // Arrow icons are built once and cached
                            ImageVector arrowIcon;
                            // expanded selects the up-arrow vector and collapsed the down-arrow
                            // vector. Each one is built the first time its static field is found
                            // null and is read from that field on later passes.
                            if (expanded) {
                                arrowIcon = ab2.p;
                                if (arrowIcon == null) {
                                    ImageVector.Builder builder = LoginIcons.builder("Filled.KeyboardArrowUp", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false,
                                            96);
                                    PathFillType.Companion defaultFill = PathFillType.Companion;
                                    SolidColor fill = LoginIcons.solid(wb1.b);
                                    ArrayList path = new ArrayList<>(32);
                                    path.add(new PathNode.MoveTo(7.41F, 15.41F));
                                    path.add(new PathNode.LineTo(12.0F, 10.83F));
                                    path.add(new PathNode.RelativeLineTo(4.59F, 4.58F));
                                    path.add(new PathNode.LineTo(18.0F, 14.0F));
                                    path.add(new PathNode.RelativeLineTo(-6.0F, -6.0F));
                                    path.add(new PathNode.RelativeLineTo(-6.0F, 6.0F));
                                    path.add(PathNode.Close.INSTANCE);
                                    LoginIcons.addPath(builder, path, fill);
                                    arrowIcon = builder.build();
                                    ab2.p = arrowIcon;
                                }
                            } else {
                                arrowIcon = sz1.h;
                                if (arrowIcon == null) {
                                    ImageVector.Builder builder = LoginIcons.builder("Filled.KeyboardArrowDown", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0,
                                            false, 96);
                                    PathFillType.Companion defaultFill = PathFillType.Companion;
                                    SolidColor fill = LoginIcons.solid(wb1.b);
                                    ArrayList path = new ArrayList<>(32);
                                    path.add(new PathNode.MoveTo(7.41F, 8.59F));
                                    path.add(new PathNode.LineTo(12.0F, 13.17F));
                                    path.add(new PathNode.RelativeLineTo(4.59F, -4.58F));
                                    path.add(new PathNode.LineTo(18.0F, 10.0F));
                                    path.add(new PathNode.RelativeLineTo(-6.0F, 6.0F));
                                    path.add(new PathNode.RelativeLineTo(-6.0F, -6.0F));
                                    path.add(new PathNode.RelativeLineTo(1.41F, -1.41F));
                                    path.add(PathNode.Close.INSTANCE);
                                    LoginIcons.addPath(builder, path, fill);
                                    arrowIcon = builder.build();
                                    sz1.h = arrowIcon;
                                }
                            }
                            // The arrow icon is composed with 16.0F passed to ge8.k. It is the
                            // last child of the toggle row before the row's endNode.
                            g14.a(arrowIcon, null, ge8.k(modifier, 16.0F), toggleColor, composer, 432, 0);
                            composer.endNode();
                            // The grid of circle buttons is emitted only when expanded is true, so
                            // a collapsed state keeps only the toggle row. circleHeight above
                            // reserves 90 for the expanded case and 42 for the collapsed one.
                            if (expanded) {
                                composer.startReplaceGroup(1131110763);
                                Modifier gridModifier = yk4.J(modifier, 0.0F, 8.0F, 0.0F, 0.0F, 13);
                                MeasurePolicy gridPolicy = pt7.a(new ry(16.0F, true, new vz1(26)), pz2.q, composer, 6);
                                int gridKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                                CompositionLocalMap gridLocalMap = composer.getCurrentCompositionLocalMap();
                                Modifier gridMaterialized = o21.Y(composer, gridModifier);
                                composer.startReusableNode();
                                if (composer.getInserting()) {
                                    // The grid reuses rowConstructor, which is the same fi1.b
                                    // value used for every node in this method.
                                    composer.createNode(rowConstructor);
                                } else {
                                    composer.useNode();
                                }
                                bf0.T(composer, gridPolicy, setMeasurePolicy);
                                bf0.T(composer, gridLocalMap, setLocalMap);
                                xt0.r(gridKeyHash, composer, setKeyHash, composer, setToolingKeyHash);
                                bf0.T(composer, gridMaterialized, setModifier);
                                // This group wraps the loop so that changes in the number of
                                // circle options stay inside it.
                                composer.startReplaceGroup(-1805547198);
                                int circleCount = circleOptions.size();
                                int circlePosition = 0;
                                while (circlePosition < circleCount) {
                                    Object item = circleOptions.get(circlePosition);
                                    circlePosition++;
                                    LoginOption option = (LoginOption) item;
                                    LoginMethod method = option.getMethod();
                                    Modifier sizeModifier = ge8.k(modifier, 38.0F);
                                    // The modifier block has no keys. It is created once for its
                                    // slot, on the first composition, and reused on every
                                    // recomposition after that.
                                    Object remembered = composer.rememberedValue();
                                    if (remembered == empty) {
                                        remembered = new CircleButtonModifierBlock(11);
                                        composer.updateRememberedValue(remembered);
                                    }
                                    Modifier buttonModifier = sz1.B(sizeModifier, (Function1) remembered);
                                    Alignment boxAlignment = pz2.h;
                                    MeasurePolicy boxPolicy = zl0.c(boxAlignment, false);
                                    int boxKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                                    CompositionLocalMap boxLocalMap = composer.getCurrentCompositionLocalMap();
                                    Modifier boxMaterialized = o21.Y(composer, buttonModifier);
                                    gi1.Q.getClass();
                                    Function0 boxConstructor = fi1.b;
                                    // Each circle option gets its own box node holding the button
                                    // and, optionally, a badge. The node is closed at the end of
                                    // that iteration.
                                    composer.startReusableNode();
                                    if (composer.getInserting()) {
                                        composer.createNode(boxConstructor);
                                    } else {
                                        composer.useNode();
                                    }
                                    bf0.T(composer, boxPolicy, fi1.f);
                                    bf0.T(composer, boxLocalMap, fi1.e);
                                    bf0.T(composer, boxKeyHash, fi1.g);
                                    bf0.O(composer, fi1.h);
                                    bf0.T(composer, boxMaterialized, fi1.d);
                                    // This is the same ordinal-to-handler mapping as the bar
                                    // buttons, but nothing earlier in this loop throws for an
                                    // unknown ordinal. An ordinal above 2 therefore reaches
                                    // xf0.k() and makes invoke return null mid-composition.
                                    int ordinal = method.ordinal();
                                    Function0 onClick;
                                    if (ordinal != 0) {
                                        if (ordinal != 1) {
                                            if (ordinal != 2) {
                                                xf0.k();
                                                return null;
                                            }
                                            onClick = function06;
                                        } else {
                                            onClick = function05;
                                        }
                                    } else {
                                        onClick = function04;
                                    }
                                    // As with bar buttons, a circle button is enabled only while
                                    // no login method is loading. Circle buttons take no loading
                                    // flag here; loginUiState is passed to CircleButtonContent
                                    // instead.
                                    boolean enabled = loadingMethod == null;
                                    Modifier fillMaxSize = ge8.c;
                                    RoundedCornerShape shape = eq7.a();
                                    PaddingValues defaultPadding = qp0.a;
                                    long containerColor = wb1.c;
                                    // The button's content lambda is a CircleButtonContent bound
                                    // to loginUiState, method and option, and it is wrapped by
                                    // e66.q0 under a fixed key.
                                    hw.a(onClick, fillMaxSize, enabled, shape, qp0.a(containerColor, ac1.B, containerColor, 0L, composer, 8), null, null,
                                            PaddingModifierKt.paddingValues(0.0F, 0.0F, 0.0F, 0.0F), null,
                                            e66.q0(1698273962, new CircleButtonContent(loginUiState, method, option, 2), composer), composer, 817889328, 352);
                                    // Unlike bar buttons, a circle button shows a badge only when
                                    // the hint names its method and the badge is LAST_LOGIN. Any
                                    // other badge falls into the empty group.
                                    if (loginHint != null && loginHint.getMethod() == method) {
                                        OptionBadge currentBadge = loginHint.getBadge();
                                        OptionBadge lastLogin = OptionBadge.LAST_LOGIN;
                                        if (currentBadge == lastLogin) {
                                            composer.startReplaceGroup(657747802);
                                            // The badge is aligned to the box's alignment and then
                                            // moved by 19.0F and -10.0F through mx1.M, so it sits
                                            // offset from the button's anchor point.
                                            LoginScreenKt.LoginOptionBadge(lastLogin, ge8.s(mx1.M(mm0.a.align(modifier, boxAlignment), 19.0F, -10.0F), boxAlignment), composer, 6);
                                            composer.endReplaceGroup();
                                        } else {
                                            // Both no-badge paths use the same group key
                                            // 658253288, so losing the hint and having a
                                            // non-LAST_LOGIN badge look the same to the composer.
                                            composer.startReplaceGroup(658253288);
                                            composer.endReplaceGroup();
                                        }
                                    } else {
                                        composer.startReplaceGroup(658253288);
                                        composer.endReplaceGroup();
                                    }
                                    composer.endNode();
                                }
                                // These three closing calls run in order: the loop group, the grid
                                // node, then the expanded group. Swapping them breaks the group
                                // and node pairing.
                                composer.endReplaceGroup();
                                composer.endNode();
                                composer.endReplaceGroup();
                            } else {
                                composer.startReplaceGroup(1134125420);
                                composer.endReplaceGroup();
                            }
                            // This closes the circle-section group opened at key 1130025267.
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1134139308);
                            composer.endReplaceGroup();
                        }
                        // This closes the column node opened before the logo. The terms row below
                        // is therefore composed directly in the box-with-constraints scope rather
                        // than inside the column.
                        composer.endNode();
                        // enabled uses the same rule as the buttons, so the terms row is disabled
                        // while any login method is loading.
                        boolean consentChecked = loginUiState.getConsentChecked();
                        boolean enabled = loadingMethod == null;
                        // The footer is aligned within the constraints scope using pz2.n, and the
                        // numbers 20, 0, 20 and 58 are passed to yk4.J with the mask 2.
                        Modifier footerModifier = yk4.J(constraints.align(modifier, pz2.n), 20.0F, 0.0F, 20.0F, 58.0F, 2);
                        // The terms row receives function1 from third, the callback field and the
                        // constructor's second and third Function0 values. It reads consent from
                        // loginUiState on each recomposition.
                        LoginScreenKt.TermsAgreementRow(consentChecked, enabled, annotatedText, function1, this.callback, function0, function02, footerModifier, composer, 0);
                    } else {
                        // When skipping is allowed, the composer keeps the output of the previous
                        // run, and none of the fields are read.
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Per the second constructor, fourth and fifth hold its second and third
                    // Function0 arguments. sixth, seventh and eighth hold the Context, the String
                    // and the AnalyticsPageViewContext.
                    Modifier screenModifier = (Modifier) first;
                    AnnotatedString annotatedText = (AnnotatedString) second;
                    SignInViewModel signInViewModel = (SignInViewModel) third;
                    Context context = (Context) sixth;
                    String str = (String) seventh;
                    AnalyticsPageViewContext launcher = (AnalyticsPageViewContext) eighth;
                    Function0 function0 = (Function0) fourth;
                    Function0 function02 = (Function0) fifth;
                    // The MutableState is read as a State only, and its value is read during
                    // composition at the LoginUiState lookup. This ties the body to that state, so
                    // a new value triggers another run of this lambda.
                    State uiStateHolder = (MutableState) ninth;
                    Modifier contentModifier = (Modifier) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    contentModifier.getClass();
                    // This uses the same change-flag handling as kind 0, applied to the content
                    // Modifier argument.
                    if ((intValue & 6) == 0) {
                        intValue |= composer.changed(contentModifier) ? 4 : 2;
                    }
                    if (composer.shouldExecute((intValue & 0x13) != 18, intValue & 1)) {
                        // The stored screen modifier is combined with ge8.c and then passed to
                        // go4.t with ac1.q and cja.c. It becomes the modifier of the outer box
                        // node, which wraps both the background and the content.
                        Modifier backgroundModifier = go4.t(screenModifier.then(ge8.c), ac1.q, cja.c);
                        MeasurePolicy boxPolicy = zl0.c(pz2.h, false);
                        int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = o21.Y(composer, backgroundModifier);
                        gi1.Q.getClass();
                        Function0 nodeConstructor = fi1.b;
                        composer.startReusableNode();
                        if (composer.getInserting()) {
                            composer.createNode(nodeConstructor);
                        } else {
                            composer.useNode();
                        }
                        bf0.T(composer, boxPolicy, fi1.f);
                        bf0.T(composer, localMap, fi1.e);
                        bf0.T(composer, compoundKeyHash, fi1.g);
                        bf0.O(composer, fi1.h);
                        bf0.T(composer, materialized, fi1.d);
                        // The background image is composed first, so it is drawn beneath
                        // LoginContent, which follows in the same box. Its alignment is pz2.i
                        // across the full width.
                        Painter background = ew.Z(R.mipmap.image_login_bg, 0, composer);
                        Modifier fillWidth = ge8.d(companion, 1.0F);
                        Alignment imageAlignment = pz2.i;
                        a11.c(background, null, mm0.a.align(fillWidth, imageAlignment), null, dn1.a, 0.0F, null, composer, 24632, 104);
                        LoginUiState loginUiState = (LoginUiState) uiStateHolder.getValue();
                        // Each of the five remember slots below is read in a fixed order.
                        // Inserting, removing or reordering one changes which stored value the
                        // later reads get back.
                        boolean changedInstance = composer.changedInstance(signInViewModel) | composer.changedInstance(context) | composer.changed(str);
                        Object rememberedValue = composer.rememberedValue();
                        // The action is rebuilt when the view model or context instance changes,
                        // when the string's value changes, or on the first composition. Otherwise
                        // the stored instance is reused.
                        if (changedInstance || rememberedValue == empty) {
                            // Both login actions use LoginButtonAction with the same captured
                            // values and differ only in the final int, 0 here and 1 below. That
                            // int is what separates the two handlers.
                            rememberedValue = new LoginButtonAction(signInViewModel, context, str, 0);
                            composer.updateRememberedValue(rememberedValue);
                        }
                        Function0 function011 = (Function0) rememberedValue;
                        boolean changedInstance2 = composer.changedInstance(signInViewModel) | composer.changedInstance(context) | composer.changed(str);
                        Object rememberedValue2 = composer.rememberedValue();
                        if (changedInstance2 || rememberedValue2 == empty) {
                            rememberedValue2 = new LoginButtonAction(signInViewModel, context, str, 1);
                            composer.updateRememberedValue(rememberedValue2);
                        }
                        Function0 function012 = (Function0) rememberedValue2;
                        // The third action adds launcher to its keys, because DeviceLoginAction
                        // also captures it. A new launcher instance forces a new action.
                        boolean changedInstance3 = composer.changedInstance(launcher) | composer.changedInstance(signInViewModel) | composer.changedInstance(context) | composer.changed(str);
                        Object rememberedValue3 = composer.rememberedValue();
                        if (changedInstance3 || rememberedValue3 == empty) {
                            rememberedValue3 = new DeviceLoginAction(launcher, signInViewModel, context, str, 10);
                            composer.updateRememberedValue(rememberedValue3);
                        }
                        Function0 function013 = (Function0) rememberedValue3;
                        boolean changedInstance4 = composer.changedInstance(signInViewModel);
                        Object rememberedValue4 = composer.rememberedValue();
                        if (changedInstance4 || rememberedValue4 == empty) {
                            // This is a bound reference to the view model's no-argument
                            // toggleCircleButtons method. It is keyed only on the view model, so a
                            // change in context or string does not rebuild it.
                            rememberedValue4 = new MethodReference(0, 0, SignInViewModel.class, signInViewModel, "toggleCircleButtons", "toggleCircleButtons()V");
                            composer.updateRememberedValue(rememberedValue4);
                        }
                        Function0 toggleCircleButtons = (Function0) (FunctionReferenceImpl) rememberedValue4;
                        boolean changedInstance5 = composer.changedInstance(signInViewModel);
                        Object rememberedValue5 = composer.rememberedValue();
                        if (changedInstance5 || rememberedValue5 == empty) {
                            // This is a bound reference to setConsentChecked taking one boolean,
                            // which is why it is passed on as a Function1. Like the toggle
                            // reference, it is rebuilt only when the view model instance changes.
                            rememberedValue5 = new DispatchingFunctionReference(1, signInViewModel, SignInViewModel.class, "setConsentChecked", "setConsentChecked(Z)V", 0, 2);
                            composer.updateRememberedValue(rememberedValue5);
                        }
                        // intValue & 0xe forwards only bits 1 to 3, which hold the content
                        // modifier's changed state, to LoginContent's change flags. The other
                        // argument flags are passed as 0.
                        LoginScreenKt.LoginContent(loginUiState, annotatedText, function011, function012, function013, toggleCircleButtons, (Function1) (FunctionReferenceImpl) rememberedValue5, this.callback,
                                function0, function02, contentModifier, composer, 0, intValue & 0xe);
                        // This closes the outer box node opened before the background image.
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    // Kind 1 has no path that returns null. It returns Unit.INSTANCE whether it
                    // composed or skipped.
                    return Unit.INSTANCE;
                }
        }
    }
}
