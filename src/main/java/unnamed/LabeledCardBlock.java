package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AppUtils2.labeledCard: the runtime calls it to recompose the function with the same arguments. */
public final class LabeledCardBlock implements Function2<Composer, Integer, Unit> {
    public final String title;
    public final String description;
    public final boolean pending;
    public final Modifier modifier;
    public final String state;
    public final String icon;
    public final boolean selected;
    public final Modifier options;
    public final int changed;

    public LabeledCardBlock(String title, String description, boolean pending, Modifier modifier, String state, String icon, boolean selected, Modifier options, int changed) {
        this.title = title;
        this.description = description;
        this.pending = pending;
        this.modifier = modifier;
        this.state = state;
        this.icon = icon;
        this.selected = selected;
        this.options = options;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        AppUtils2.labeledCard(this.title, this.description, this.pending, this.modifier, this.state, this.icon, this.selected, this.options, composer, KeyUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
