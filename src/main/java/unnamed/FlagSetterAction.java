package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction extends ga implements Function0 {

    public final int kind;

    /**
     * kind is the last argument. The base class takes the others reordered as (i, i2, cls, obj,
     * str, str2).
     */
    public FlagSetterAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        this.kind = i3;
        super(i, i2, cls, obj, str, str2);
    }

    @Override
    public final Object invoke() {
        // Both kinds call submit(false). Field a must hold a ProfileSetupViewModel.
        switch (this.kind) {
            case 0:
                ((ProfileSetupViewModel) this.a).submit(false);
                return Unit.INSTANCE;
            default:
                ((ProfileSetupViewModel) this.a).submit(false);
                return Unit.INSTANCE;
        }
    }
}
