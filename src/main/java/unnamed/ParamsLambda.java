/*
 * Composable lambda that forwards its captured contents, state and stored mask to KeyUtils.render
 * with the current Composer. The body runs only when the incoming mask does not mark the call as
 * skippable, that is, when its low two bits are not 2 or bit 0 forces it; otherwise the Composer
 * skips to the end of the group.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final ComposeState renderers;
    public final ComposeContent src;
    public final int $changed;
    public final Function2 content;
    public final Function2 footer;
    public final Function2 dest;
    public final ComposeContent dst;

    public ParamsLambda(int i, ComposeContent composeContent, ComposeContent composeContent2, Function2 function2, Function2 function22, ComposeState state, Function2 function23) {
        this.$changed = i;
        this.src = composeContent;
        this.dst = composeContent2;
        this.renderers = state;
        this.dest = function2;
        this.footer = function22;
        this.content = function23;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            ComposeState state = this.renderers;
            Function2 function2 = this.content;
            // The stored $changed is render's first argument, while the final argument, render's
            // own change mask, is always 0.
            int i = this.$changed;
            KeyUtils.render(i, this.src, this.dst, this.dest, this.footer, state, function2, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
