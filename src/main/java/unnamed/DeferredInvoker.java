/*
 * Restart lambda for a composable. When Compose calls it with a composer, it calls
 * CoroutineUtils.render again with the captured size, action callback and modifier.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredInvoker implements Function2 {
    public final Modifier $navigator;
    public final int $$changed;
    public final Function0 $onAction;
    public final double $size;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        // Sets bit 0 of the captured change flags and passes them through
        // KeyUtils.updateChangedFlags. The Integer argument is read but not used.
        final int u = KeyUtils.updateChangedFlags(this.$$changed | 0x1);
        CoroutineUtils.render(this.$size, (Function0)this.$onAction, this.$navigator, composer, u);
        return Unit.INSTANCE;
    }

    public DeferredInvoker(final double size, final Function0 onAction, final Modifier navigator, final int changed) {
        this.$onAction = onAction;
        this.$navigator = navigator;
        this.$size = size;
        this.$$changed = changed;
    }
}
