/*
 * Compose lambda that draws an image by calling ImageComposables.LoadImage with the values
 * captured at construction, the Composer given as first argument and recomputed change flags. Both
 * kind values run the same call. The second argument is cast to Number and its value discarded.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {

    public final int kind;
    public final String $imageName;
    public final boolean $tintWhite;
    public final long $tintColor;
    public final String $contentDescription;
    public final Modifier $modifier;
    public final boolean $isContain;
    public final Function0 $onSuccess;
    public final int $$changed;
    public final int $vectorWidth;
    public final int $vectorHeight;

    /**
     * Arguments do not follow field order: i and i2 are the vector width and height, i3 is
     * $$changed, and the last argument, i4, selects kind.
     */
    public RenderLambda(String str, int i, int i2, boolean z, long j, String str2, Modifier themeSpec, boolean z2, Function0 function0, int i3, int i4) {
        this.kind = i4;
        this.$imageName = str;
        this.$vectorWidth = i;
        this.$vectorHeight = i2;
        this.$tintWhite = z;
        this.$tintColor = j;
        this.$contentDescription = str2;
        this.$modifier = themeSpec;
        this.$isContain = z2;
        this.$onSuccess = function0;
        this.$$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 of $$changed is forced on before KeyUtils.updateFlags, so a $$changed of 6
                // becomes 7.
                int flags = KeyUtils.updateFlags(this.$$changed | 1);
                ImageComposables.LoadImage(this.$imageName, this.$vectorWidth, this.$vectorHeight, this.$tintWhite, this.$tintColor, this.$contentDescription, this.$modifier, this.$isContain, this.$onSuccess, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int flags2 = KeyUtils.updateFlags(this.$$changed | 1);
                ImageComposables.LoadImage(this.$imageName, this.$vectorWidth, this.$vectorHeight, this.$tintWhite, this.$tintColor, this.$contentDescription, this.$modifier, this.$isContain, this.$onSuccess, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
