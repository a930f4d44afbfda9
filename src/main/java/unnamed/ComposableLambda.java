/*
 * Adapts one of two render calls to the two-argument composable function shape used by Compose.
 * The constructor chosen sets kind, which fixes both the type held in target and which renderer
 * invoke calls. Kind 0 passes a string to CoroutineUtils.render, and kind 1 passes a ComposeCache
 * to OptionItems.render. Both forward the same flag, content callback, modifier and changed bits.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda implements Function2 {
    /**
     * Typed as Object because it holds a String when kind is 0 and a ComposeCache when kind is 1;
     * invoke casts it according to kind.
     */
    public final Object target;
    public final boolean flag;
    public final Function0 content;
    public final Modifier modifier;
    public final int changedBits;
    public final int kind;

    // String variant (kind 0)
    public ComposableLambda(String target, boolean flag, Function0 content, Modifier modifier, int changedBits) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
        this.content = content;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    // ComposeCache variant (kind 1)
    public ComposableLambda(boolean flag, Function0 content, Modifier modifier, ComposeCache target, int changedBits) {
        this.kind = 1;
        this.flag = flag;
        this.content = content;
        this.modifier = modifier;
        this.target = target;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object _composer, Object _int) {
        // Only kind 0 gets its own case; any other value is treated as the ComposeCache variant.
        switch (kind) {
            case 0: {
                String text = (String) target;
                Composer composer = (Composer) _composer;
                ((Integer) _int).getClass();
                // Bit 1 is forced on in the stored changed bits before KeyUtils.updateChangedFlags
                // rewrites them for the nested render call.
                int changed = KeyUtils.updateChangedFlags(changedBits | 1);
                CoroutineUtils.render(text, flag, content, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                ComposeCache cache = (ComposeCache) target;
                Composer composer = (Composer) _composer;
                ((Integer) _int).getClass();
                int changed = KeyUtils.updateChangedFlags(changedBits | 1);
                OptionItems.render(flag, content, modifier, cache, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
