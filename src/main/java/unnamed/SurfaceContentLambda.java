/*
 * Holds the arguments for a surface's render call and replays them each time it is invoked with a
 * Composer. invoke uses only its first argument, and it hands render fixed changed flags that are
 * passed through KeyUtils.updateChangedFlags. It returns Unit, so it fits where a Function2
 * content or restart lambda is expected.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceContentLambda implements Function2 {
    public final SurfaceStyle surface;
    public final SurfaceTheme theme;
    public final boolean pressed;
    public final Modifier modifier;
    public final long padding;
    public final long border;
    public final float shape;

    public SurfaceContentLambda(SurfaceStyle surface, SurfaceTheme theme, boolean pressed, Modifier modifier, long padding, long border, float shape, int n) {
        this.surface = surface;
        this.theme = theme;
        this.pressed = pressed;
        this.modifier = modifier;
        this.padding = padding;
        this.border = border;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        // The incoming flags in the second argument are not used; every call passes the same
        // constant through updateChangedFlags.
        this.surface.render(this.theme, this.pressed, this.modifier, this.padding, this.border, this.shape, composer, KeyUtils.updateChangedFlags(1572865));
        return Unit.INSTANCE;
    }
}
