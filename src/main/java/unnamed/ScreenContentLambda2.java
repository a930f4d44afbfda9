package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Restart lambda of AppUtils2.bootstrapView: the runtime calls it to recompose the function with the same arguments. */
public final class ScreenContentLambda2 implements Function2<Composer, Integer, Unit> {
    public final int drawableRes;
    public final int textRes;
    public final Modifier modifier;
    public final Function0 action;
    public final int changed;

    public ScreenContentLambda2(int drawableRes, int textRes, Modifier modifier, Function0 action, int changed) {
        this.drawableRes = drawableRes;
        this.textRes = textRes;
        this.modifier = modifier;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        AppUtils2.bootstrapView(this.drawableRes, this.textRes, this.modifier, this.action, composer, KeyUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
