/*
 * Captures every argument of one LazyListLayout.layout call so that Compose can run that call
 * again when its scope recomposes. invoke takes the Composer from its first argument and passes
 * the stored fields back unchanged. Only the change masks are adjusted before the call.
 */
package unnamed;

import androidx.compose.ui.Alignment;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperLambda implements Function2 {
    public final Function1 content;
    public final boolean checked;
    public final FlingBehavior colors;
    public final LayoutInfo enabled;
    public final Inspector highlighted;
    public final ModifierKey placement;
    public final ContentKey2 selected;
    public final TabKey text;
    public final Modifier modifier;
    public final boolean icon;
    public final boolean label;
    public final int $changed;
    public final int $changed1;
    public final int $default;
    public final Alignment style;
    public final FeedLoader value;

    /**
     * Arguments arrive in layout's own parameter order, which the field names do not follow;
     * invoke hands them back in that same order, so reordering either side breaks the call.
     */
    public ComposeWrapperLambda(Modifier modifier2, FeedLoader state, LayoutInfo layoutInfo, boolean z, boolean z2, Inspector inspector, boolean z3, FlingBehavior flingBehavior, Alignment alignment, TabKey tabKey, ContentKey2 content, ModifierKey modifierKey, Function1 content2, int i, int i2, int i3) {
        this.modifier = modifier2;
        this.value = state;
        this.enabled = layoutInfo;
        this.label = z;
        this.icon = z2;
        this.highlighted = inspector;
        this.checked = z3;
        this.colors = flingBehavior;
        this.style = alignment;
        this.text = tabKey;
        this.selected = content;
        this.placement = modifierKey;
        this.content = content2;
        this.$changed = i;
        this.$changed1 = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Bit 0 of the first mask, the force bit in Compose's changed flags, is set before both
        // masks go through KeyUtils.updateChangedFlags. $default is passed through untouched.
        int i = KeyUtils.updateChangedFlags(this.$changed | 1);
        int i2 = KeyUtils.updateChangedFlags(this.$changed1);
        LazyListLayout.layout(this.modifier, this.value, this.enabled, this.label, this.icon, this.highlighted, this.checked,
                this.colors, this.style, this.text, this.selected, this.placement, this.content, composer, i, i2, this.$default);
        return Unit.INSTANCE;
    }

}
