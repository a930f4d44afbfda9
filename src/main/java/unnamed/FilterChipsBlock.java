package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AppUtils2.filterChips: the runtime calls it to recompose the function with the same arguments. */
public final class FilterChipsBlock implements Function2<Composer, Integer, Unit> {
    public final List rows;
    public final Function0 action;
    public final Function1 controller;
    public final int changed;
    public final int kind;

    public FilterChipsBlock(List rows, Function0 action, Function1 controller, int changed, int kind) {
        this.rows = rows;
        this.action = action;
        this.controller = controller;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        AppUtils2.filterChips(this.rows, this.action, this.controller, composer, KeyUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
