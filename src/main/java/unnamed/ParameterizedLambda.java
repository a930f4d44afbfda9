package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Stores the arguments for one of four composable calls and replays that call when invoked with a
 * Composer and an Integer; kind selects the target and decides how callback, scope, arg1 and arg2
 * are read.
 */
public final class ParameterizedLambda implements Function2 {
    public final int arg1;
    public final int arg2;
    public final Object callback;
    public final int kind;
    public final Modifier scope;

    /**
     * Always uses kind 2 with callback as the Function0; the last int is not stored.
     */
    public ParameterizedLambda(int i, int i2, Modifier themeSpec, Function0 function0, int i3) {
        this.kind = 2;
        this.arg1 = i;
        this.arg2 = i2;
        this.scope = themeSpec;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object itArg) {
        int kind = this.kind;
        int i = this.arg2;
        Modifier themeSpec = this.scope;
        int i2 = this.arg1;
        Object obj = this.callback;
        // Any kind outside 0 to 2 takes the default branch, which requires callback to be a String
        // or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ContentSpec spec = (ContentSpec) obj;
                Composer composerImpl = (Composer) composerArg;
                ((Integer) itArg).getClass();
                // Kinds 0 and 1 pass arg1 with bit 0 set as flags and arg2 as the trailing int, so
                // arg1 = 4, arg2 = 2 gives adjustFlags(5) and 2.
                ContentRenderer.render(spec, themeSpec, composerImpl, KeyUtils.adjustFlags(i2 | 1), i);
                return Unit.INSTANCE;
            case 1:
                IconSpec spec2 = (IconSpec) obj;
                Composer composer = (Composer) composerArg;
                ((Integer) itArg).getClass();
                IconRenderer.draw(spec2, themeSpec, composer, KeyUtils.adjustFlags(i2 | 1), i);
                return Unit.INSTANCE;
            case 2:
                Function0 function0 = (Function0) obj;
                Composer composer2 = (Composer) composerArg;
                ((Integer) itArg).getClass();
                AppUtils2.loadingPanel(this.arg1, this.arg2, this.scope, function0, composer2, KeyUtils.adjustFlags(1));
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                Composer composer3 = (Composer) composerArg;
                ((Integer) itArg).intValue();
                // Here the roles swap: arg1 goes first unchanged and arg2 with bit 0 set is the
                // flags value.
                ProfileScreenKt.avatarImage(i2, KeyUtils.adjustFlags(i | 1), composer3, themeSpec, str);
                return Unit.INSTANCE;
        }
    }

    /**
     * General form: kind comes from the last argument, so the caller must pair it with a callback
     * of the matching type.
     */
    public ParameterizedLambda(Object obj, Modifier themeSpec, int i, int i2, int i3) {
        this.kind = i3;
        this.callback = obj;
        this.scope = themeSpec;
        this.arg1 = i;
        this.arg2 = i2;
    }

    public ParameterizedLambda(String str, int i, Modifier themeSpec, int i2) {
        this.kind = 3;
        this.callback = str;
        this.arg1 = i;
        this.scope = themeSpec;
        this.arg2 = i2;
    }
}
