/*
 * Compose content for a recommendation dialog, where one Function2 class serves two roles picked
 * by which constructor ran. Mode 0 runs effects tied to the navigator and to the dialog window
 * found through the current view's parent. It then places a box whose content is a DialogBody
 * built from the same fields. Mode 1 emits the body itself: a Box holding a background image and a
 * scrollable, padded Column. The Column holds a title, a remote image, a Row of headline and
 * avatars, an optional footer, an optional avatar section and a button. Both modes skip their work
 * when Compose reports their inputs unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable content of the daily recommendation users dialog.
 * Mode 0 hosts the dialog, mode 1 draws its body.
 */
public final class ImageDialogContent implements Function2 {
    public final boolean dismissible;
    public final String title;
    public final String subtitle;
    /**
     * In mode 1 the footer text is shown only when this is greater than 0.
     */
    public final int count;
    public final String footer;
    /**
     * Must be non-null, because mode 1 calls isEmpty on it. An empty list drops the avatar
     * section.
     */
    public final List avatars;
    public final RecommendationResult model;
    public final String caption;
    public final String testTag;
    public final Dismissable navigator;
    public final Function1 onClick;
    /**
     * Set to 0 or 1 by the constructor. invoke treats any value other than 0 as mode 1.
     */
    public final int mode;

    /**
     * Mode 0 constructor, chosen by passing navigator as the first argument.
     */
    public ImageDialogContent(Dismissable navigator,
                              boolean dismissible,
                              String title,
                              String subtitle,
                              int count,
                              String footer,
                              List avatars,
                              RecommendationResult model,
                              String caption,
                              Function1 onClick,
                              String testTag) {
        mode = 0;
        this.navigator = navigator;
        this.dismissible = dismissible;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.footer = footer;
        this.avatars = avatars;
        this.model = model;
        this.caption = caption;
        this.onClick = onClick;
        this.testTag = testTag;
    }

    /**
     * Mode 1 constructor, with navigator placed after caption.
     */
    public ImageDialogContent(boolean dismissible,
                              String title,
                              String subtitle,
                              int count,
                              String footer,
                              List avatars,
                              RecommendationResult model,
                              String caption,
                              Dismissable navigator,
                              Function1 onClick,
                              String testTag) {
        mode = 1;
        this.dismissible = dismissible;
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.footer = footer;
        this.avatars = avatars;
        this.model = model;
        this.caption = caption;
        this.navigator = navigator;
        this.onClick = onClick;
        this.testTag = testTag;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = ((Integer) p2).intValue();
                // Compose skip check: when the low two bits of changed equal 2, the inputs are
                // reported unchanged and the composer may skip. For example, changed 2 gives
                // false, while changed 0 or 1 gives true.
                if (composer.shouldExecute((changed & 0x3) != 0x2, changed & 1)) {
                    Unit unit = Unit.INSTANCE;
                    boolean changedNavigator = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    // The remembered slot persists across recompositions. A new DismissEffect is
                    // made only when navigator is a different instance or the slot is still empty.
                    // Remembered values are read in call order, so this read must stay ahead of
                    // the window read below.
                    if (changedNavigator || rememberedValue == RememberMarker.EMPTY) {
                        rememberedValue = new DismissEffect(navigator, null, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    AppUtils.rememberEffect(composer, unit, (Function2) rememberedValue);

                    View view = (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());
                    ViewParent parent = view.getParent();
                    Window window = null;
                    // Only a parent implementing DialogWindowHost yields a window. Any other
                    // parent leaves window null, and WindowEffect is still created with that null.
                    DialogWindowHost host = parent instanceof DialogWindowHost ? (DialogWindowHost) parent : null;
                    if (host != null) {
                        window = host.getDialogWindow();
                    }
                    boolean windowChanged = composer.changedInstance(window);
                    Object windowRemembered = composer.rememberedValue();
                    if (windowChanged || windowRemembered == RememberMarker.EMPTY) {
                        windowRemembered = new WindowEffect(window, 1);
                        composer.updateRememberedValue(windowRemembered);
                    }
                    AppUtils.observeAndRun((Function0) windowRemembered, composer);

                    // DialogBody receives every field, in the mode 1 parameter order, through a
                    // composable lambda with a fixed key.
                    BoxLayout.box(null,
                        LayoutAnchors.DIALOG,
                        SaveableUtils.composableLambda(-168970799,
                            new DialogBody(dismissible,
                                title,
                                subtitle,
                                count,
                                footer,
                                avatars,
                                model,
                                caption,
                                navigator,
                                onClick,
                                testTag),
                            composer),
                        composer,
                        3120,
                        5);
                } else {
                    // Skipping leaves the earlier content of this group in place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int changedI = ((Integer) p2).intValue();
                if (composer.shouldExecute((changedI & 0x3) != 0x2, changedI & 1)) {
                    BoxPolicy measurePolicy = BoxPolicies.create(LayoutAnchors.BOX, false);
                    int currentCompositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    ComposerScope currentComposer = composer.currentScope();
                    final Modifier companionModifier = ModifierCompanion.INSTANCE;
                    Modifier nextModifier = ModifierMaterializer.materialize(composer, companionModifier);
                    UiNode.COMPANION.getClass();
                    Function0 nodeFactory = UiNodeSetters.CONSTRUCTOR;
                    // Each node follows the same sequence: startNode, then createNode on first
                    // insertion or useNode on recomposition, then the policy, locals, hash and
                    // modifier updates.
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    Function2 setPolicy = UiNodeSetters.SET_POLICY;
                    ComposerSetterKt.updateIfChanged(composer, measurePolicy, setPolicy);
                    Function2 setLocals = UiNodeSetters.SET_LOCALS;
                    ComposerSetterKt.updateIfChanged(composer, currentComposer, setLocals);
                    Integer hashCode = (Integer) currentCompositeKeyHash;
                    Function2 companionHashCode = UiNodeSetters.SET_HASH;
                    ComposerSetterKt.updateIfChanged(composer, hashCode, companionHashCode);
                    Function1 emptyRunnable = UiNodeSetters.ON_UPDATE;
                    ComposerSetterKt.recordUnitEffect(composer, emptyRunnable);
                    Function2 setModifier = UiNodeSetters.SET_MODIFIER;
                    ComposerSetterKt.updateIfChanged(composer, nextModifier, setModifier);

                    // Content composition
                    ImagePainter backgroundPainter = ResourceUi.painter(
                        com.zalriren.lito.R.mipmap.image_daily_recommendation_users_dialog_bg, 0, composer);
                    float boxHeightDp = 110.0f;
                    // Background strip at full width and 110 dp high. The remembered FlagLambda is
                    // applied to it through applyLambdaModifier.
                    Modifier dismissModifier = Sizing.height(Sizing.fillWidth(companionModifier, 1.0f), boxHeightDp);

                    boolean dismissFlag = this.dismissible;
                    boolean changedDismissible = composer.changed(dismissFlag);
                    Object rememberedDismissModifier = composer.rememberedValue();
                    // FlagLambda is rebuilt only when dismissible changes or the slot is empty.
                    // Otherwise the same instance is reused between recompositions.
                    if (changedDismissible || rememberedDismissModifier == RememberMarker.EMPTY) {
                        rememberedDismissModifier = new FlagLambda(dismissFlag, 2);
                        composer.updateRememberedValue(rememberedDismissModifier);
                    }
                    ImageUi.image(backgroundPainter, null,
                        CommonUtils.applyLambdaModifier(dismissModifier, (Function1) rememberedDismissModifier),
                        null, ScaleModes.BACKGROUND, 0.0f, null,
                        composer, 24632,
                        104);

                    // The Column's content scrolls with a remembered scroll state and gets padding
                    // of 16, 16, 16 and 20 dp.
                    Modifier paddingModifier = MixedUtils.padding(
                        ResourceUi.scrollable(companionModifier, ResourceUi.rememberScroll(composer), false, 14),
                        16.0f, 16.0f, 16.0f, 20.0f);

                    // The second node, the Column, sits inside the Box. NodeHelpers.applyHash
                    // takes the place of the separate hash and update calls used for the Box.
                    ColumnPolicy columnPolicy = ColumnPolicies.create(Arrangements.COLUMN_DEFAULT, LayoutAnchors.COLUMN, composer, 0);
                    int hashCodePointer = Long.hashCode(composer.getCompositeKeyHashCode());
                    ComposerScope scopePointer = composer.currentScope();
                    Modifier nextModifier2 = ModifierMaterializer.materialize(composer, paddingModifier);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerSetterKt.updateIfChanged(composer, columnPolicy, setPolicy);
                    ComposerSetterKt.updateIfChanged(composer, scopePointer, setLocals);
                    NodeHelpers.applyHash(hashCodePointer, composer, companionHashCode, composer, emptyRunnable);
                    ComposerSetterKt.updateIfChanged(composer, nextModifier2, setModifier);

                    // Inner Column
                    Modifier innerFillModifier = SizingFill(companionModifier);
                    long textColor = ColorPalette.PRIMARY_TEXT;
                    long calculatedSize = MixedUtils.sp(15);
                    long calculatedSize2 = MixedUtils.sp(21);
                    FontWeights fontWeight = FontWeights.EMPHASIS;
                    TextAlignCenter textGravity = new TextAlignCenter(3);

                    // Title in the primary text color and emphasis weight at 15 sp, with 21 sp
                    // passed as its second size.
                    TextUi.text(title, innerFillModifier, textColor, calculatedSize, fontWeight,
                        0L, null, textGravity, calculatedSize2, 0,
                        false, 0, 0, null,
                        composer, 1597488, 48,
                        258984);

                    MixedUtils.spacer(composer, Sizing.height(companionModifier, 16.0f));

                    // Full-width area with a fixed width-to-height ratio, clipped to 8 dp rounded
                    // corners over the placeholder color.
                    Modifier imageModifier = Backgrounds.background(
                        AppUtils.clip(MixedUtils.aspectRatio(Sizing.fillWidth(companionModifier, 1.0f), 1.3317757f),
                            CornerShapes.rounded(8.0f)),
                        ColorPalette.PLACEHOLDER, ShapeConstants.DEFAULT);
                    // The subtitle field is what gets passed to RemoteImage.show as its source.
                    RemoteImage.show(this.subtitle, null, imageModifier, null, ScaleModes.PHOTO, composer, 1572912, 1976);

                    MixedUtils.spacer(composer, Sizing.height(companionModifier, 16.0f));

                    Modifier innerFillModifier2 = Sizing.fillWidth(companionModifier, 1.0f);
                    Alignment.Vertical rowAlignment = LayoutAnchors.ROW;
                    // The third node, the Row, sits inside the Column and holds the headline and
                    // the avatar row.
                    RowPolicy rowPolicy = RowPolicies.create(Arrangements.ROW_DEFAULT, rowAlignment, composer, 48);

                    int hashCodePointer2 = Long.hashCode(composer.getCompositeKeyHashCode());
                    ComposerScope scopePointer2 = composer.currentScope();
                    Modifier otherModifierForScopes = ModifierMaterializer.materialize(composer, innerFillModifier2);
                    composer.startNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposerSetterKt.updateIfChanged(composer, rowPolicy, setPolicy);
                    ComposerSetterKt.updateIfChanged(composer, scopePointer2, setLocals);
                    NodeHelpers.applyHash(hashCodePointer2, composer, companionHashCode, composer, emptyRunnable);
                    ComposerSetterKt.updateIfChanged(composer, otherModifierForScopes, setModifier);

                    RecommendationResult result = this.model;
                    // The headline text comes from model at 16 sp and is placed first in the Row
                    // with FillModifier(1.0f, false). The avatar row follows it with 10 dp of
                    // leading padding.
                    TextUi.text(result.headline,
                        new FillModifier(1.0f, false),
                        textColor,
                        MixedUtils.sp(16),
                        fontWeight,
                        0L,
                        null,
                        null,
                        MixedUtils.sp(22),
                        2,
                        false, 1, 0,
                        null,
                        composer, 1597440,
                        25008,
                        239528);

                    Modifier nextModifierWithOffset = MixedUtils.paddingWithDefaults(companionModifier, 10.0f, 0.0f, 0.0f, 0.0f, 14);
                    AvatarRow.show(result.getAvatars(), result.highlighted, nextModifierWithOffset, 0.0f, false, null, null, composer, 384, 120);

                    // Closes the Row. startNode and endNode calls must stay paired: this branch
                    // opens three nodes and closes three.
                    composer.endNode(); // Row

                    // Each branch opens its own replace group, even an empty one, so the slot
                    // layout stays distinct when count crosses 0. Example: count 3 shows a 6 dp
                    // spacer and the footer, while count 0 or below opens only an empty group.
                    if (count > 0) {
                        composer.startReplaceGroup(-1716011448);
                        MixedUtils.spacer(composer, Sizing.height(companionModifier, 6.0f));

                        long footerColor = ColorPalette.SECONDARY_TEXT;
                        long size12 = MixedUtils.sp(12);
                        long size17 = MixedUtils.sp(17);

                        TextUi.text(footer, null, footerColor, size12, null, 0L,
                            null, null, size17, 0,
                            false, 0, 0, null,
                            composer, 24576, 48,
                            260074);

                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1715663566);
                        composer.endReplaceGroup();
                    }

                    Collection avatarList = this.avatars;
                    // Same pattern for the avatar list. A non-empty list adds a 6 dp spacer and a
                    // full-width box drawn by ComposeLambda2 from the list and the caption.
                    if (!avatarList.isEmpty()) {
                        composer.startReplaceGroup(-1715508721);
                        MixedUtils.spacer(composer, Sizing.height(companionModifier, 6.0f));
                        ComposeLambda2 lambda1 = new ComposeLambda2(6, avatarList, caption, false);
                        BoxLayout.box(Sizing.fillWidth(companionModifier, 1.0f),
                            null, SaveableUtils.composableLambda(-1676260088, lambda1, composer),
                            composer, 3078, 6);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1712461390);
                        composer.endReplaceGroup();
                    }

                    MixedUtils.spacer(composer, Sizing.height(companionModifier, 19.0f));

                    // The button lambda receives navigator, onClick, model and testTag. It is
                    // composed with ProvidedLocals.MIN_SIZE set to a 0 dp value.
                    ButtonContent buttonContent = new ButtonContent(this.navigator, onClick, result, this.testTag, 5);
                    LocalProviders.provide(ProvidedLocals.MIN_SIZE.provides(new DpValue(0.0f)),
                        SaveableUtils.composableLambda(-1577679248, buttonContent, composer), composer,
                        56);

                    // Closes the Column and then the Box, in reverse of their opening order.
                    composer.endNode(); // Column
                    composer.endNode(); // Box
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Full-width modifier, identical to Sizing.fillWidth with a fraction of 1.0.
     */
    private static UiModifier SizingFill(Modifier companionModifier) {
        return Sizing.fillWidth(companionModifier, 1.0f);
    }
}
