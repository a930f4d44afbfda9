/*
 * Re-invokes one of two composables with arguments captured at construction, adding the composer
 * and a recomputed change mask. The constructor that runs fixes $type and decides what each arg
 * field holds. Type 0 calls LengthUtils.LimitedTextField, and type 1 calls
 * FeedSectionKt.FeedSection. Both set the low bit of their saved mask before passing it through
 * b11.U.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotLambda2 implements Function2 {
    /**
     * 0 is set by the text-field constructor and 1 by the feed constructor; the default branch
     * handles every value other than 0.
     */
    public final int $type;
    public final Object arg$0;
    /**
     * Holds the change callback in type 0 and the ComposeCache in type 1.
     */
    public final Object arg$1;
    public final Function0 $onValueChange;
    public final Object arg$2;
    /**
     * Holds the third string in type 0 and a nullable Integer in type 1.
     */
    public final Object arg$4;
    public final Modifier arg$6;
    public final int arg$7;
    public final int arg$8;
    public final boolean $enabled;
    public final boolean $singleLine;
    /**
     * Holds the changed mask in type 0 but the defaults mask in type 1, where arg$8 carries the
     * changed mask instead.
     */
    public final int $$changed;

    public ComposableSlotLambda2(String str, Function1 function1, Function0 function0, String str2, String str3, Modifier themeSpec, int first, int second, boolean enabled, boolean singleLine, int changed) {
        this.$type = 0;
        this.arg$0 = str;
        this.arg$1 = function1;
        this.$onValueChange = function0;
        this.arg$2 = str2;
        this.arg$4 = str3;
        this.arg$6 = themeSpec;
        this.arg$7 = first;
        this.arg$8 = second;
        this.$enabled = enabled;
        this.$singleLine = singleLine;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$type) {
            case 0: {
                String value = (String) this.arg$0;
                Function1 onChange = (Function1) this.arg$1;
                String secondText = (String) this.arg$2;
                String thirdText = (String) this.arg$4;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The saved mask gets its low bit set before b11.U; for example a saved mask of 6
                // becomes 7.
                int changed = b11.U(this.$$changed | 1);
                // The arguments go back in the same order the first constructor took them.
                LengthUtils.LimitedTextField(value, onChange, this.$onValueChange, secondText, thirdText, this.arg$6, this.arg$7, this.arg$8, this.$enabled, this.$singleLine, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                FeedLoader feedLoader = (FeedLoader) this.arg$0;
                Function0 function0 = (Function0) this.arg$2;
                Integer num = (Integer) this.arg$4;
                ComposeCache composeCache = (ComposeCache) this.arg$1;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In this shape arg$8 is the changed mask, so the low bit is set on it, while
                // $$changed is passed unchanged as the last argument.
                int changed = b11.U(this.arg$8 | 1);
                // $enabled and $singleLine hold the two feed booleans here, and they sit at
                // different argument positions than in the text-field call.
                FeedSectionKt.FeedSection(feedLoader, this.$enabled, this.$onValueChange, function0, this.arg$6, this.$singleLine, num, this.arg$7, composeCache, composer, changed, this.$$changed);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableSlotLambda2(FeedLoader feedLoader, boolean enabled, Function0 function0, Function0 function02, Modifier themeSpec, boolean singleLine, Integer num, int value, ComposeCache composeCache, int changed, int defaults) {
        this.$type = 1;
        this.arg$0 = feedLoader;
        this.$enabled = enabled;
        this.$onValueChange = function0;
        this.arg$2 = function02;
        this.arg$6 = themeSpec;
        this.$singleLine = singleLine;
        this.arg$4 = num;
        this.arg$7 = value;
        this.arg$1 = composeCache;
        this.arg$8 = changed;
        this.$$changed = defaults;
    }
}
