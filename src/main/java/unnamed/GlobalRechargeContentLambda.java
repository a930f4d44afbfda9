package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Case 0 of ComposeLambda, moved here unchanged: the restart lambda of
 * ComposeScreens.RenderViewModelContent, the global recharge view model's content.
 */
public final class GlobalRechargeContentLambda implements Function2 {
    public final Object captured;

    public GlobalRechargeContentLambda(Object obj) {
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
                GlobalRechargeViewModel globalRechargeViewModel = (GlobalRechargeViewModel) this.captured;
                ((Integer) obj2).getClass();
                ComposeScreens.RenderViewModelContent(globalRechargeViewModel, (Composer) obj, KeyUtils.changedFlags(1));
                return Unit.INSTANCE;
    }
}
