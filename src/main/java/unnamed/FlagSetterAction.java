package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function0 {

    public final int kind;

    /**
     * kind is the last argument. The base class (FunctionReferenceImpl) takes the others reordered as
     * (i, obj, cls, str, str2, i2).
     */
    public FlagSetterAction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object invoke() {
        // Both kinds call submit(false). The receiver must be the register view model (FormViewModel).
        switch (this.kind) {
            case 0:
                ((FormViewModel) this.receiver).submit(false);
                return Unit.INSTANCE;
            default:
                ((FormViewModel) this.receiver).submit(false);
                return Unit.INSTANCE;
        }
    }
}
