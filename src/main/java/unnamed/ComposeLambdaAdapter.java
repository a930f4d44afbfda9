package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Wraps a ComposeCache as a two-argument composable callback whose kind field picks one of three
 * render paths; each call casts its arguments to Composer and Integer and returns Unit.
 */
public final class ComposeLambdaAdapter implements Function2 {
    public final int kind;
    public final ComposeCache content;

    /**
     * Always selects kind 0; the three-argument constructor ignores its middle int.
     */
    public ComposeLambdaAdapter(ComposeCache composeCache) {
        this.kind = 0;
        this.content = composeCache;
    }

    public ComposeLambdaAdapter(ComposeCache composeCache, int i, int i2) {
        this.kind = i2;
        this.content = composeCache;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object itArg) {
        int kind = this.kind;
        ComposeCache composeCache = this.content;
        Composer composerImpl = (Composer) composerArg;
        Integer it = (Integer) itArg;
        switch (kind) {
            case 0:
                int v = it.intValue();
                // Kind 0 lets the composer skip when allowed: with v = 2, (v & 3) != 2 is false
                // and v & 1 is 0, and a false result jumps to the group end instead of composing.
                if (!composerImpl.shouldExecute((v & 3) != 2, v & 1)) {
                    composerImpl.skipToGroupEnd();
                    break;
                } else {
                    composeCache.compose(ComposableSingletons$MainActivityKt.content, composerImpl, Integer.valueOf(6));
                    break;
                }
            case 1:
                it.intValue();
                GeneralUtils.FontProviderView(composeCache, composerImpl, KeyUtils.adjustFlags(7));
                break;
            default:
                it.intValue();
                ComposeRenderer.render(composeCache, composerImpl, KeyUtils.adjustFlags(55));
                break;
        }
        return Unit.INSTANCE;
    }
}
