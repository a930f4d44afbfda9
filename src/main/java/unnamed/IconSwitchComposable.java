/*
 * Four composable content lambdas chosen by index, each taking a scope, a composer and a changed
 * mask. Index 0 and index 1 each draw a 16-unit vector icon, one made of rectangles and one a
 * circle outline, built on first use and cached in a static field, with a translated description
 * and a theme colour chosen by alternate. Index 2 shows one of two home button labels, and any
 * other index shows a pricing label, preceded by a loading spinner when alternate is set. Every
 * branch skips itself through skipToGroupEnd when shouldCompose returns false.
 */
package unnamed;

import com.zalriren.lito.R;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;

public final class IconSwitchComposable implements TriFunction {
    public final int index;
    public final boolean alternate;

    public IconSwitchComposable(boolean alternate, int index) {
        this.index = index;
        this.alternate = alternate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = index;
        ComposeScope composeScope = ComposeScope.EMPTY;
        // z is false and only serves as the fallback in index 2's condition, so that condition
        // equals the plain mask test used by the other branches.
        boolean z = false;

        switch (i) {
            case 0: {
                ContentScope scope = (ContentScope) obj;
                Composer currentComposer = (Composer) obj2;
                int intValue = (Integer) obj3;
                // The low bit and a test of bits 0 and 4 go to shouldCompose; a false result keeps
                // the earlier output through skipToGroupEnd.
                if (currentComposer.shouldCompose(intValue & 1, (intValue & 17) != 16)) {
                    TextStyleParams textStyle = AppHelpers.lastTask;
                    // The vector is kept in a static field, so later recompositions and other
                    // instances reuse the built icon instead of rebuilding the path.
                    if (textStyle == null) {
                        // Builds and caches the "crop" icon path once.
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.Crop", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        FillRule fillRule = VectorDefaults.defaultFillRule;
                        SolidColor solidColor = new SolidColor(ColorDefaults.fillColor);
                        IconPathBuilder pathBuilder = new IconPathBuilder();
                        // Nodes are added both through pathBuilder's helpers and straight into its
                        // node list; both write to the same list, so the call order is the drawing
                        // order.
                        ArrayList list = pathBuilder.nodes;
                        // First subpath, traced: start at (17,15), right 2 to (19,15), up to y=7,
                        // a curve to (17,5), left to x=9, down 2 to (9,7), right 8 to (17,7), down
                        // 8 back to (17,15), then close.
                        pathBuilder.moveTo(17.0f, 15.0f);
                        pathBuilder.horizontalLineRelative(2.0f);
                        list.add(new VerticalLineNode(7.0f));
                        pathBuilder.curveRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        list.add(new HorizontalLineNode(9.0f));
                        pathBuilder.verticalLineRelative(2.0f);
                        pathBuilder.horizontalLineRelative(8.0f);
                        pathBuilder.verticalLineRelative(8.0f);
                        pathBuilder.close();
                        // Second subpath, traced: (7,17) up to (7,1), left to (5,1), down to
                        // (5,5), left to (1,5), down to (1,7), right to (5,7), down to (5,17), a
                        // curve to (7,19), right to (17,19), down to (17,23), right to (19,23), up
                        // to (19,19), right to (23,19), up to (23,17), left to (7,17), close.
                        pathBuilder.moveTo(7.0f, 17.0f);
                        list.add(new VerticalLineNode(1.0f));
                        list.add(new HorizontalLineNode(5.0f));
                        pathBuilder.verticalLineRelative(4.0f);
                        list.add(new HorizontalLineNode(1.0f));
                        pathBuilder.verticalLineRelative(2.0f);
                        pathBuilder.horizontalLineRelative(4.0f);
                        pathBuilder.verticalLineRelative(10.0f);
                        pathBuilder.curveRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineRelative(10.0f);
                        pathBuilder.verticalLineRelative(4.0f);
                        pathBuilder.horizontalLineRelative(2.0f);
                        pathBuilder.verticalLineRelative(-4.0f);
                        pathBuilder.horizontalLineRelative(4.0f);
                        pathBuilder.verticalLineRelative(-2.0f);
                        list.add(new HorizontalLineNode(7.0f));
                        pathBuilder.close();
                        // The collected nodes are attached with the solid fill, and build produces
                        // the value that is cached and drawn.
                        VectorBuilder.addPath(vectorBuilder, list, solidColor);
                        textStyle = vectorBuilder.build();
                        AppHelpers.lastTask = textStyle;
                    }
                    // Translations are looked up per language under this key; a missing key falls
                    // back to an empty map, so the lookups below cannot hit null.
                    Map map = (Map) Translations.table().get("image_crop_view_rectangular_description");
                    if (map == null) {
                        map = EmptyStringMap.INSTANCE;
                        map.getClass();
                    }
                    // The description is taken from the current language, then from the entry
                    // under the empty key, then becomes an empty string.
                    String str = (String) map.get(Translations.language);
                    if (str == null) {
                        str = (String) map.get("");
                        if (str == null) {
                            str = "";
                        }
                    }
                    long primaryOffset;
                    // Index 0 reads the accent colour when alternate is false and the muted colour
                    // when it is true; index 1 reverses this.
                    if (!alternate) {
                        // Each branch opens a group under its own key, so switching alternate
                        // swaps one group for the other in the composer; endGroup closes whichever
                        // one was opened.
                        currentComposer.startGroup(1971316304);
                        primaryOffset = ((ThemeColors) currentComposer.consume(LocalThemeColors.provider)).accent;
                    } else {
                        currentComposer.startGroup(1971317623);
                        primaryOffset = ((ThemeColors) currentComposer.consume(LocalThemeColors.provider)).muted;
                    }
                    currentComposer.endGroup(false);
                    // The icon is drawn at size 16 with the chosen description and colour.
                    IconRenderer.draw(textStyle, str, SizeKt.size(composeScope, 16.0f), primaryOffset, currentComposer, 384, 0);
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ContentScope scope = (ContentScope) obj;
                Composer currentComposer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if (currentComposer.shouldCompose(intValue & 1, (intValue & 17) != 16)) {
                    TextStyleParams textStyle = TypefaceCreator.sharedPool;
                    if (textStyle == null) {
                        // Builds and caches the "circle" icon path once.
                        VectorBuilder vectorBuilder = new VectorBuilder("Outlined.Circle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        FillRule fillRule = VectorDefaults.defaultFillRule;
                        SolidColor solidColor = new SolidColor(ColorDefaults.fillColor);
                        IconPathBuilder pathBuilder = new IconPathBuilder();
                        ArrayList list = pathBuilder.nodes;
                        // Outer circle of radius 10 around (12,12): from (12,2) to (2,12), to
                        // (12,22), to (22,12) and back to (12,2).
                        pathBuilder.moveTo(12.0f, 2.0f);
                        list.add(new CurveNode(6.47f, 2.0f, 2.0f, 6.47f, 2.0f, 12.0f));
                        pathBuilder.curveRelative(0.0f, 5.53f, 4.47f, 10.0f, 10.0f, 10.0f);
                        pathBuilder.smoothCurveRelative(10.0f, -4.47f, 10.0f, -10.0f);
                        list.add(new CurveNode(22.0f, 6.47f, 17.53f, 2.0f, 12.0f, 2.0f));
                        pathBuilder.close();
                        // Inner circle of radius 8 around the same centre, traced the other way
                        // round: (12,20) to (4,12), to (12,4), to (20,12) and back, which leaves
                        // the outline ring.
                        pathBuilder.moveTo(12.0f, 20.0f);
                        pathBuilder.curveRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f);
                        pathBuilder.curveRelative(0.0f, -4.42f, 3.58f, -8.0f, 8.0f, -8.0f);
                        pathBuilder.smoothCurveRelative(8.0f, 3.58f, 8.0f, 8.0f);
                        list.add(new CurveNode(20.0f, 16.42f, 16.42f, 20.0f, 12.0f, 20.0f));
                        pathBuilder.close();
                        VectorBuilder.addPath(vectorBuilder, list, solidColor);
                        textStyle = vectorBuilder.build();
                        TypefaceCreator.sharedPool = textStyle;
                    }
                    Map map = (Map) Translations.table().get("image_crop_view_circular_description");
                    if (map == null) {
                        map = EmptyStringMap.INSTANCE;
                        map.getClass();
                    }
                    String str = (String) map.get(Translations.language);
                    if (str == null) {
                        str = (String) map.get("");
                        if (str == null) {
                            str = "";
                        }
                    }
                    long ripple;
                    // Unlike index 0, alternate being true selects the accent colour here.
                    if (alternate) {
                        currentComposer.startGroup(187145977);
                        ripple = ((ThemeColors) currentComposer.consume(LocalThemeColors.provider)).accent;
                    } else {
                        currentComposer.startGroup(187147296);
                        ripple = ((ThemeColors) currentComposer.consume(LocalThemeColors.provider)).muted;
                    }
                    currentComposer.endGroup(false);
                    IconRenderer.draw(textStyle, str, SizeKt.size(composeScope, 16.0f), ripple, currentComposer, 384, 0);
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                ContentScope scope = (ContentScope) obj;
                Composer currentComposer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if (currentComposer.shouldCompose(intValue & 1, (intValue & 17) != 16 ? true : z)) {
                    // alternate selects home_main_button2 over home_main_button1; the label is
                    // 14sp DemiBold on a 16sp line in the default content colour.
                    String s = StringResources.stringResource(alternate ? R.string.home_main_button2 : R.string.home_main_button1, currentComposer);
                    TextKt.text(s, null, ColorDefaults.contentColor, LengthUtils.toSp(14), FontFamily.DemiBold, 0L, null, null, LengthUtils.toSp(16), 0, false, 0, 0, null, currentComposer, 1597824, 48, 260010);
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // kind 3 (kind 4, the register screen's Next label, is NextButtonContent now)
                ContentScope scope = (ContentScope) obj;
                Composer currentComposer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if (currentComposer.shouldCompose(intValue & 1, (intValue & 17) != 16)) {
                    // With alternate set, an 18-unit spinner with a 2-unit stroke and an 8-unit
                    // gap come before the label; the other branch opens and closes an empty group
                    // under its own key, so toggling alternate replaces one group with the other.
                    if (alternate) {
                        currentComposer.startGroup(1601657394);
                        LoadingSpinner.show(SizeKt.size(composeScope, 18.0f), ColorDefaults.contentColor, 2.0f, 0L, 0, 0.0f, currentComposer, 438, 56);
                        LengthUtils.spacer(currentComposer, SizeKt.width(composeScope, 8.0f));
                        currentComposer.endGroup(false);
                    } else {
                        currentComposer.startGroup(1601902449);
                        currentComposer.endGroup(false);
                    }
                    String s = StringResources.stringResource(R.string.im_pricing_text16, currentComposer);
                    // The pricing label is 15sp Medium with a 22sp line height, and it is shown in
                    // both states.
                    TextKt.text(s, null, 0L, LengthUtils.toSp(15), FontFamily.Medium, 0L, null, new TextAlignCenter(3), LengthUtils.toSp(22), 0, false, 0, 0, null, currentComposer, 1597440, 48, 258990);
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
