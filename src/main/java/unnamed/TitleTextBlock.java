package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AppUtils2.titleText: the runtime calls it to recompose the function with the same arguments. */
public final class TitleTextBlock implements Function2<Composer, Integer, Unit> {
    public final int i;
    public final Modifier modifier;
    public final String value;
    public final int changed;

    public TitleTextBlock(int i, Modifier modifier, String value, int changed) {
        this.i = i;
        this.modifier = modifier;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        AppUtils2.titleText(this.i, KeyUtils.updateChangedFlags(this.changed | 1), composer, this.modifier, this.value);
        return Unit.INSTANCE;
    }
}
