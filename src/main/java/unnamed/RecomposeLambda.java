/*
 * Restart lambda that reruns ComposeContent.render with its stored state, content and change flags
 * whenever Compose invokes it with a composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeLambda implements Function2 {
    public final ComposeState state;
    public final Function2 content;
    public final int changed;

    public RecomposeLambda(ComposeState state, Function2 content, int i) {
        this.state = state;
        this.content = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).getClass();
        // Bit 0 is set before updateChangedFlags so the rerun counts as forced.
        int updateChangedFlags = KeyUtils.updateChangedFlags(this.changed | 1);
        ComposeContent.render(this.state, this.content, composer2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
