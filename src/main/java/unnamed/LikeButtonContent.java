/*
 * Composes a like control: an 18-unit clickable box, then a spacer, then the formatted like count.
 * The box holds a like animation, an unlike animation or a static like or unlike icon. The click
 * and animation-end handlers are kept in the Composer's remembered slots and rebuilt only when one
 * of their inputs changes. isCompact switches the spacer between width and height and the count's
 * top padding between 1 and 3 units. isHighlighted picks the white animation, tints the unliked
 * icon and colours the count with the accent.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LikeButtonContent implements Function2 {
    public final Function0 onAnimationEnd;
    public final Function1 onClick;
    public final Function0 onLongClick;
    public final boolean isAnimated;
    public final boolean isHighlighted;
    public final boolean isLiked;
    public final boolean isSelected;
    public final boolean isCompact;
    public final long likeCount;
    public final boolean isEnabled;

    public LikeButtonContent(boolean z, boolean z2, boolean z3, Function1 function1, boolean z4, boolean z5, long j, boolean z6, Function0 function0, Function0 function02) {
        this.isEnabled = z;
        this.isAnimated = z2;
        this.isSelected = z3;
        this.onClick = function1;
        this.isLiked = z4;
        this.isCompact = z5;
        this.likeCount = j;
        this.isHighlighted = z6;
        this.onAnimationEnd = function0;
        this.onLongClick = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The body runs unless the low two bits of the mask equal 2 and bit 0 does not force it;
        // when skipped, the else branch jumps to the end of the group.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            Modifier modifier = ModifierCompanion.Default;
            Modifier sized = SizeKt.size(modifier, 18.0F);
            boolean isEnabled = this.isEnabled;
            boolean enabledChanged = composer.changed(isEnabled);
            boolean isAnimated = this.isAnimated;
            // Each handler input is checked and combined with a non-short-circuit |, so every
            // changed call runs and the Composer's slot sequence stays the same on every pass.
            boolean animatedChanged = enabledChanged | composer.changed(isAnimated);
            boolean isSelected = this.isSelected;
            boolean selectedChanged = animatedChanged | composer.changed(isSelected);
            Function1 onClick = this.onClick;
            boolean clickChanged = selectedChanged | composer.changed(onClick);
            boolean isLiked = this.isLiked;
            boolean invalid = clickChanged | composer.changed(isLiked);
            Object clickHandler = composer.rememberedValue();
            Object empty = ComposerCompanion.Empty;
            // Empty marks a slot with nothing remembered yet, so the first composition always
            // builds the handler; after that, a change in any of the five inputs rebuilds it.
            if (invalid || clickHandler == empty) {
                LikeClickHandler handler = new LikeClickHandler(isEnabled, isAnimated, isSelected, onClick, isLiked);
                composer.updateRememberedValue(handler);
                clickHandler = handler;
            }
            Modifier clickable = ClickableModifiers.clickable(28, sized, null, null, null, (Function0) clickHandler, false);
            MeasurePolicy measurePolicy = BoxMeasurePolicies.boxMeasurePolicy(BiasAlignment.Center, false);
            int compoundKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composedModifier = UtilityHelpers2.composedModifier(composer, clickable);
            Function0 constructor = NodeUpdaters.Constructor;
            composer.startNode();
            // The node is created only while new content is being inserted; on recomposition the
            // existing node is reused, and the Updater calls below refresh its measure policy,
            // locals, key hash and modifier.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Updater.set(composer, measurePolicy, NodeUpdaters.SetMeasurePolicy);
            Updater.set(composer, localMap, NodeUpdaters.SetCompositionLocals);
            Updater.set(composer, compoundKeyHash, NodeUpdaters.SetCompositeKeyHash);
            Updater.applyInitBlock(composer, NodeUpdaters.SetInitBlock);
            Updater.set(composer, composedModifier, NodeUpdaters.SetModifier);
            boolean isHighlighted = this.isHighlighted;
            // isAnimated takes precedence over isSelected, and the static icon shows only when
            // neither is set. Each branch has its own replaceable group key, so switching branches
            // replaces the content instead of reusing mismatched slots.
            if (isAnimated) {
                composer.startReplaceableGroup(419530853);
                int animationRes = isHighlighted ? com.zalriren.lito.R.drawable.anim_like_white : com.zalriren.lito.R.drawable.anim_like;
                Modifier fillMax = SizeKt.FillMax;
                Function0 onAnimationEnd = this.onAnimationEnd;
                boolean endChanged = composer.changed(onAnimationEnd);
                Object endAction = composer.rememberedValue();
                // The end action is rebuilt only when onAnimationEnd changes or nothing is
                // remembered yet.
                if (endChanged || endAction == empty) {
                    endAction = new ClickAction(7, onAnimationEnd);
                    composer.updateRememberedValue(endAction);
                }
                UtilityHelpers2.ComposeTimedButton(animationRes, fillMax, 0L, 0, (Function0) endAction, composer, 48, 12);
                composer.endReplaceGroup();
            } else if (isSelected) {
                composer.startReplaceableGroup(419539324);
                LikeAnimations.unlikeAnimation(isHighlighted, this.onLongClick, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(419542551);
                Painter painter = Section.painterResource(isLiked ? com.zalriren.lito.R.drawable.icon_moment_item_like
                        : com.zalriren.lito.R.drawable.icon_moment_item_unlike, 0, composer);
                Modifier fillMax = SizeKt.FillMax;
                ColorFilter tint;
                // Only a highlighted, unliked icon gets the accent tint; a liked icon, or one that
                // is not highlighted, draws with no filter.
                if (isHighlighted && !isLiked) {
                    long accent = ColorPalette.Accent;
                    tint = new ColorFilter(5, accent);
                } else {
                    tint = null;
                }
                ImageComposables.image(painter, null, fillMax, null, null, 0.0F, tint, composer, 440, 56);
                composer.endReplaceGroup();
            }
            composer.endNode();
            boolean isCompact = this.isCompact;
            // Compact mode uses a 4-unit-wide spacer; otherwise the spacer is 4 units tall.
            PaddingModifierKt.Spacer(composer, isCompact ? SizeKt.width(modifier, 4.0F) : SizeKt.height(modifier, 4.0F));
            String countText = ContextElements.formatCount(this.likeCount);
            Modifier countModifier = SizeKt.wrapContentWidth(PaddingModifierKt.paddingWith(modifier, 0.0F, isCompact ? 1.0F : 3.0F, 0.0F, 0.0F, 13), 2);
            // The count uses the accent colour when highlighted and the muted colour otherwise, at
            // 12 sp with an 18 sp line height.
            long color = isHighlighted ? ColorPalette.Accent : ColorPalette.Muted;
            long fontSize = PaddingModifierKt.toSp(12);
            long lineHeight = PaddingModifierKt.toSp(18);
            FontWeights fontWeight = FontWeights.Medium;
            AndroidTextStyle style = AndroidTextStyle.copy((AndroidTextStyle) composer.consume(TextKt.LocalTextStyle), 0L, 0L, null, null, 0L, 0L, new PlatformStyle(), null, 16252927);
            TextKt.Text(countText, countModifier, color, fontSize, fontWeight, 0L, null, new TextAlignment(3), lineHeight, 0, false, 0, 0, style, composer, 1597440, 48, 127912);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
