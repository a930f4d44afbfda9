/*
 * Implements one two-argument function whose behavior is fixed by the variant number given to the
 * constructor, and invoke picks a branch by switching on it. Variants 0 to 3 are plain functions:
 * they build an animation spec, pack three floats into a list, rethrow a given IOException, or
 * take one step of folding coroutine context elements into a text. Every other variant treats its
 * arguments as a Composer and an Integer of changed flags, and either emits a small piece of UI (a
 * label, an icon, a divider, a progress indicator or an icon inside a box node) or skips its
 * group. The only state shared across calls is the static close-icon cache used by variant 11. Any
 * Throwable, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.jvm.functions.Function0;

import com.zalriren.lito.R;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ComposeContentRenderer implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 28 each have their own case, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int variant;

    public ComposeContentRenderer(int n) {
        this.variant = n;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        try {
            // Empty modifier that the size, padding and background chains below start from.
            Modifier baseModifier = ModifierRoot.INSTANCE;
            switch (this.variant) {
                case 0:
                    PackedIntSize packedIntSize = (PackedIntSize) o1;
                    PackedIntSize packedIntSize2 = (PackedIntSize) o2;
                    // Built from the fixed arguments 720 and 2 and the standard easing, so every
                    // call returns an equivalent spec.
                    return ContextElements.animationSpec(720, 2, Easings.standard);
                case 1:
                    StateSaverScope scope = (StateSaverScope) o1;
                    // The list keeps the triple's order, so a triple of (0.1, 0.5, 1.0) gives
                    // [0.1, 0.5, 1.0]; if o2 is not a FloatTriple the cast throws
                    // ClassCastException, which the catch below rethrows.
                    Float[] values = new Float[3];

                    FloatTriple triple = (FloatTriple) o2;
                    values[0] = triple.first;
                    values[1] = triple.second;
                    values[2] = triple.third;

                    return ListUtils.listOf(values);
                case 2:
                    File file = (File) o1;

                    // The catch below rethrows this IOException unchanged, so the caller sees the
                    // original checked exception even though invoke does not declare it.
                    throw (IOException) o2;
                case 3:
                    String accumulator = (String) o1;
                    CoroutineContext.Element element = (CoroutineContext.Element) o2;

                    // One fold step: an empty accumulator yields the element's text alone, and
                    // otherwise the element is added after ", ". For example, "" with A gives "A",
                    // and then "A" with B gives "A, B".
                    return accumulator.length() == 0 ? element.toString() : accumulator + ", " + element;
                case 4:
                    Composer composer = (Composer) o1;
                    // o2 holds the changed flags. The first argument is false only when the low
                    // two bits equal 2 (flags 2 or 6 give false; 0, 1 and 3 give true), and bit 0
                    // is passed as the second. Every Composer branch below uses the same test.
                    if (composer.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // The trailing integers are packed flag arguments for the callee and must
                        // stay in step with its parameter list.
                        TextComposables.text("", null, ColorPalette.accent, PaddingModifierKt.textUnit(13), null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 24582, 24960, 241642);
                    } else {

                        // Skips the rest of the current group, so the content composed earlier is
                        // kept instead of being emitted again.
                        composer.skipToGroupEnd();
                    }


                    return Unit.INSTANCE;
                case 5:
                    Composer composer2 = (Composer) o1;
                    if (composer2.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // The label text is resolved through the Composer, so it follows the
                        // current resources.
                        AppHelpers2.showTextLabel(StringResources.stringResource(R.string.me_about_text1, composer2), 0L, 0L, null, 0, composer2, 0, 30);

                    } else {

                        composer2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 6:
                    Composer composer3 = (Composer) o1;
                    if (composer3.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        AppHelpers2.showTextLabel(StringResources.stringResource(R.string.me_setting_button1, composer3), 0L, 0L, null, 0, composer3, 0, 30);
                    } else {

                        composer3.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 7:
                    Composer composer4 = (Composer) o1;
                    if (composer4.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // The box fills the full width and is 56 high.
                        Modifier boxModifier = SizeModifiers.height(SizeModifiers.fillMaxWidth(baseModifier, 1.0F), 56.0F);
                        // Box measure policy with top-start alignment.
                        MeasurePolicy policy = BoxLayout.measurePolicy(ConfigOptions.topStart, false);
                        // The composer's long key hash is folded to an int here and stored on the
                        // node below.
                        int hashCode = Long.hashCode(composer4.getCompositeKeyHashCode());
                        LocalsMap currentCompositionLocalMap = composer4.getCurrentCompositionLocalMap();
                        Modifier composed = UtilityHelpers2.composedModifier(composer4, boxModifier);
                        Function0 constructor = ComposeUiNodeCompanion.constructor;
                        // The node must be opened before it is created or reused. While inserting
                        // (first composition) a new node is built from the constructor, and
                        // otherwise the existing node is taken over.
                        composer4.startReusableNode();
                        if (composer4.getInserting()) {

                            composer4.createNode(constructor);
                        } else {

                            composer4.useNode();
                        }


                        // Each updateIfChanged runs its setter only when the value differs from
                        // the last composition. The policy, locals, key hash, apply effect and
                        // modifier are set in this order, after the node is chosen.
                        UtilityHelpers.updateIfChanged(composer4, policy, ComposeUiNodeCompanion.setMeasurePolicy);
                        UtilityHelpers.updateIfChanged(composer4, currentCompositionLocalMap, ComposeUiNodeCompanion.setLocalMap);
                        UtilityHelpers.updateIfChanged(composer4, hashCode, ComposeUiNodeCompanion.setKeyHash);
                        UtilityHelpers.recordUnitEffect(composer4, ComposeUiNodeCompanion.applyEffect);
                        UtilityHelpers.updateIfChanged(composer4, composed, ComposeUiNodeCompanion.setModifier);
                        Modifier indicatorPadding = PaddingModifierKt.padding(baseModifier, 4.0F);
                        // The indicator is composed before endNode, so it becomes this box's
                        // child, inset by 4 on every side.
                        ProgressIndicators.circular(indicatorPadding, ColorPalette.accent, 0.0F, 0L, 0, 0.0F, composer4, 6, 60);
                        // Closes the node opened by startReusableNode; without it the composer's
                        // node and group nesting would no longer balance.
                        composer4.endNode();
                    } else {

                        composer4.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 8:
                    Composer composer5 = (Composer) o1;
                    // Emits nothing: the only work is to skip the group when the flag test says
                    // not to run.
                    if (!composer5.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        composer5.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 9:
                    Composer composer6 = (Composer) o1;
                    if (!composer6.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        composer6.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 10:
                    Composer composer7 = (Composer) o1;
                    if (!composer7.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        composer7.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 11:
                    Composer composer26 = (Composer) o1;
                    if (composer26.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // The close icon is built once and cached.
                        VectorIcon icon = AlphaUtils.closeIcon;
                        if (icon == null) {
                            // The builder uses a 24 by 24 size and viewport, which the path
                            // coordinates below use.
                            VectorBuilder builder = new VectorBuilder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                            EmptyPathList emptyPath = VectorDefaults.emptyPath;

                            SolidFill solidColor = new SolidFill(ColorDefaults.pathFill);
                            PathNodeBuilder path = new PathNodeBuilder();
                            // Traces the outline of an X: two diagonal bars whose edges are 1.41
                            // apart meet around the centre (12, 12), and close() returns to the
                            // start.
                            path.moveTo(19.0F, 6.41F);
                            path.lineTo(17.59F, 5.0F);
                            path.lineTo(12.0F, 10.59F);
                            path.lineTo(6.41F, 5.0F);
                            path.lineTo(5.0F, 6.41F);
                            path.lineTo(10.59F, 12.0F);
                            path.lineTo(5.0F, 17.59F);
                            path.lineTo(6.41F, 19.0F);
                            path.lineTo(12.0F, 13.41F);
                            path.lineTo(17.59F, 19.0F);
                            path.lineTo(19.0F, 17.59F);
                            path.lineTo(13.41F, 12.0F);
                            path.close();
                            // The finished outline is added as a single path filled with the
                            // default solid color.
                            VectorBuilder.addPath(builder, path.nodes, solidColor);
                            icon = builder.build();

                            // Storing the icon means later compositions find it non-null and skip
                            // the build.
                            AlphaUtils.closeIcon = icon;
                        }
                        // The table maps a text id to a map from locale to text; an unknown id
                        // falls back to an empty map, so the lookup below never works on null.
                        Map map = (Map) Translations.table().get("image_crop_view_cancel_description");
                        if (map == null) {
                            map = HeaderDefaults.emptyMap;
                        }
                        // The text is taken from the current locale first, then from the entry
                        // under the empty key, then as an empty description. For example, a locale
                        // with no entry gets the default text if one exists.
                        String str = (String) map.get(Translations.locale);
                        if (str == null) {
                            str = (String) map.get("");
                            if (str == null) {
                                str = "";
                            }
                        }
                        // The tint is the content color from the theme colors read from the
                        // composition.
                        IconComposables.vectorIcon(icon, str, null, ((ThemeColors) composer26.consume(ThemeLocals.colors)).contentColor, composer26, 0, 4);
                    } else {

                        composer26.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 12:
                    Composer composer8 = (Composer) o1;
                    if (composer8.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        VectorIcon checkIcon = AppUtils3.getCheckIcon();
                        // Same lookup and fallbacks as variant 11, for the apply description.
                        Map map2 = (Map) Translations.table().get("image_crop_view_apply_description");
                        if (map2 == null) {
                            map2 = HeaderDefaults.emptyMap;
                        }
                        String str2 = (String) map2.get(Translations.locale);
                        if (str2 == null) {
                            str2 = (String) map2.get("");
                            if (str2 == null) {
                                str2 = "";
                            }
                        }
                        IconComposables.vectorIcon(checkIcon, str2, null, ((ThemeColors) composer8.consume(ThemeLocals.colors)).contentColor, composer8, 0, 4);
                    } else {

                        composer8.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 13:
                    Composer composer9 = (Composer) o1;

                    if (composer9.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        // Horizontal divider in the divider color, with the other parameters left
                        // at their defaults.
                        Dividers.horizontal(null, 0.0F, ColorPalette.divider, composer9, 0, 3);
                    } else {

                        composer9.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 14:
                    Composer composer10 = (Composer) o1;

                    if (composer10.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        AppHelpers2.showTextLabel(StringResources.stringResource(R.string.im_pricing_title1, composer10), 0L, 0L, null, 0, composer10, 0, 30);
                    } else {

                        composer10.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 15:
                    Composer composer11 = (Composer) o1;

                    if (composer11.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        // A 16-size close image, described with the common close text and the
                        // default tint.
                        IconComposables.painterIcon(Section.painterResource(R.drawable.im_message_price_close, 0, composer11), StringResources.stringResource(R.string.common_close, composer11), SizeModifiers.size(baseModifier, 16.0F), ColorDefaults.defaultTint, composer11, 3464, 0);
                    } else {


                        composer11.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 16:
                    Composer composer12 = (Composer) o1;

                    if (composer12.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        VectorIcon closeIcon = MessageIconUtils.createCloseIcon();
                        String stringRes = StringResources.stringResource(R.string.common_close, composer12);
                        long tint = ColorPalette.closeTint;
                        // Vector close icon at size 10 in the close tint.
                        IconComposables.vectorIcon(closeIcon, stringRes, SizeModifiers.size(baseModifier, 10.0F), tint, composer12, 384, 0);
                    } else {

                        composer12.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 17:
                    Composer composer13 = (Composer) o1;

                    if (composer13.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        AppHelpers2.showTextLabel(StringResources.stringResource(R.string.me_main_button2, composer13), 0L, 0L, null, 0, composer13, 0, 30);
                    } else {

                        composer13.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 18:
                    Composer composer14 = (Composer) o1;
                    if (composer14.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // Same box emission as variant 7, but the box has a full-width padded
                        // modifier instead of a fixed height.
                        Modifier paddedModifier = PaddingModifierKt.paddingWithDefaults(SizeModifiers.fillMaxWidth(baseModifier, 1.0F), 0.0F, 8.0F, 1);
                        MeasurePolicy policy2 = BoxLayout.measurePolicy(ConfigOptions.topStart, false);
                        int hashCode2 = Long.hashCode(composer14.getCompositeKeyHashCode());
                        LocalsMap currentCompositionLocalMap2 = composer14.getCurrentCompositionLocalMap();
                        Modifier composed2 = UtilityHelpers2.composedModifier(composer14, paddedModifier);
                        Function0 constructor2 = ComposeUiNodeCompanion.constructor;
                        composer14.startReusableNode();
                        if (composer14.getInserting()) {

                            composer14.createNode(constructor2);
                        } else {

                            composer14.useNode();
                        }


                        UtilityHelpers.updateIfChanged(composer14, policy2, ComposeUiNodeCompanion.setMeasurePolicy);
                        UtilityHelpers.updateIfChanged(composer14, currentCompositionLocalMap2, ComposeUiNodeCompanion.setLocalMap);
                        UtilityHelpers.updateIfChanged(composer14, hashCode2, ComposeUiNodeCompanion.setKeyHash);
                        UtilityHelpers.recordUnitEffect(composer14, ComposeUiNodeCompanion.applyEffect);
                        UtilityHelpers.updateIfChanged(composer14, composed2, ComposeUiNodeCompanion.setModifier);
                        Modifier indicatorPadding2 = PaddingModifierKt.padding(baseModifier, 4.0F);
                        // Passes 0L where variant 7 passes the accent color, together with a
                        // different flag mask.
                        ProgressIndicators.circular(indicatorPadding2, 0L, 0.0F, 0L, 0, 0.0F, composer14, 6, 62);
                        composer14.endNode();
                    } else {

                        composer14.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 19:
                    Composer composer15 = (Composer) o1;
                    if (composer15.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // The icon is given no content description.
                        IconComposables.vectorIcon(MenuIcons.moreIcon(), null, null, ColorPalette.iconTint, composer15, 48, 4);
                    } else {

                        composer15.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 20:
                    Composer composer16 = (Composer) o1;
                    if (composer16.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        ImagePainter iconRes3 = Section.painterResource(R.drawable.icon_im_friends, 0, composer16);
                        IconComposables.painterIcon(iconRes3, StringResources.stringResource(R.string.me_friends_title, composer16), SizeModifiers.size(baseModifier, 20.0F), ColorPalette.iconTint, composer16, 392, 0);
                    } else {

                        composer16.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 21:
                    Composer composer17 = (Composer) o1;

                    if (!composer17.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        composer17.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 22:
                    Composer composer18 = (Composer) o1;
                    if (composer18.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        IconComposables.vectorIcon(MenuIcons.moreIcon(), null, null, ColorPalette.iconTint, composer18, 48, 4);
                    } else {

                        composer18.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 23:
                    Composer composer19 = (Composer) o1;
                    if (composer19.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        VectorIcon moreVertIcon = MenuIcons.moreIcon();
                        String moreIcon = StringResources.stringResource(R.string.moment_list_button4, composer19);
                        long tint2 = ColorDefaults.contentTint;
                        // The description comes from a string resource, and the tint is the
                        // default content tint.
                        IconComposables.vectorIcon(moreVertIcon, moreIcon, null, tint2, composer19, 3072, 4);
                    } else {

                        composer19.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 24:
                    Composer composer20 = (Composer) o1;
                    if (!composer20.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        composer20.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 25:
                    Composer composer21 = (Composer) o1;

                    if (composer21.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // Uses the foundation Image rather than Icon, so the painter is drawn
                        // without a tint.
                        androidx.compose.foundation.ImageKt.Image(Section.painterResource(R.drawable.icon_arrow_left_white, 0, composer21), StringResources.stringResource(R.string.common_back, composer21), SizeModifiers.size(baseModifier, 16.0F), null, null, 0.0F, null, composer21, 392, 120);
                    } else {

                        composer21.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 26:
                    Composer composer22 = (Composer) o1;
                    if (!composer22.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        composer22.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 27:
                    Composer composer23 = (Composer) o1;
                    if (composer23.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {
                        // A 36 by 24 box with the accent background in the shared shape. Its child
                        // is the edit icon composed before endNode.
                        Modifier badgeModifier = BackgroundModifiers.background(SizeModifiers.fixedSize(baseModifier, 36.0F, 24.0F), ColorPalette.accent, DpFactory.shape);
                        MeasurePolicy policy3 = BoxLayout.measurePolicy(ConfigOptions.topStart, false);
                        int hashCode3 = Long.hashCode(composer23.getCompositeKeyHashCode());
                        LocalsMap currentCompositionLocalMap3 = composer23.getCurrentCompositionLocalMap();
                        Modifier composed3 = UtilityHelpers2.composedModifier(composer23, badgeModifier);
                        Function0 constructor3 = ComposeUiNodeCompanion.constructor;
                        composer23.startReusableNode();
                        if (composer23.getInserting()) {

                            composer23.createNode(constructor3);
                        } else {

                            composer23.useNode();
                        }


                        UtilityHelpers.updateIfChanged(composer23, policy3, ComposeUiNodeCompanion.setMeasurePolicy);
                        UtilityHelpers.updateIfChanged(composer23, currentCompositionLocalMap3, ComposeUiNodeCompanion.setLocalMap);
                        UtilityHelpers.updateIfChanged(composer23, hashCode3, ComposeUiNodeCompanion.setKeyHash);
                        UtilityHelpers.recordUnitEffect(composer23, ComposeUiNodeCompanion.applyEffect);
                        UtilityHelpers.updateIfChanged(composer23, composed3, ComposeUiNodeCompanion.setModifier);
                        ImagePainter iconRes4 = Section.painterResource(R.drawable.icon_edit_profile, 0, composer23);
                        // The content description is a fixed English text, not a resource.
                        IconComposables.painterIcon(iconRes4, "create moments", SizeModifiers.size(baseModifier, 20.0F), ColorDefaults.contentTint, composer23, 3512, 0);
                        composer23.endNode();
                    } else {

                        composer23.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 28:
                    Composer composer24 = (Composer) o1;

                    if (composer24.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        // The handle color is the theme content color at 25% alpha.
                        HandleDefaults.INSTANCE.handle(null, 0.0F, 0.0F, null, ColorDefaults.withAlpha(0.25F, ((ThemeColors) composer24.consume(ThemeLocals.colors)).contentColor), composer24, 196608, 15);
                    } else {

                        composer24.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                // Any variant other than 0 to 28 lands here and draws a 16-size right arrow with
                // no content description.
                default:
                    Composer composer25 = (Composer) o1;
                    if (composer25.shouldExecute((((Integer) o2) & 3) != 2, ((Integer) o2) & 1)) {

                        IconComposables.painterIcon(Section.painterResource(R.drawable.icon_arrow_right, 0, composer25), null, SizeModifiers.size(baseModifier, 16.0F), ColorDefaults.defaultTint, composer25, 3512, 0);
                    } else {

                        composer25.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Also catches ClassCastException from the casts above and passes it through as it is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, and callers infer T as RuntimeException, so a checked
        // exception compiles here and is thrown as it is. The method never returns normally.
        throw (T) thrown;
    }
}
