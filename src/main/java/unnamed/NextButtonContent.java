package unnamed;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zalriren.lito.R;

import kotlin.Unit;

/**
 * The register screen's Next button label (RegisterScreenKt.ActionButton): a spinner while the step is saved,
 * else the Next text. Kind 4 of IconSwitchComposable, moved here unchanged but for the mended names (no other
 * kind of that class is built by a file in the build).
 */
public final class NextButtonContent implements TriFunction {
    public final boolean alternate;

    public NextButtonContent(boolean alternate) {
        this.alternate = alternate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier composeScope = Modifier.Companion;
        {
            {
                RowScope scope = (RowScope) obj;
                Composer currentComposer = (Composer) obj2;
                int intValue = (Integer) obj3;
                if (currentComposer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    if (alternate) {
                        currentComposer.startReplaceGroup(-1274860935);
                        o27.a(ge8.k(composeScope, 18.0f), AppColors.onPrimary, 2.0f, 0L, 0, 0.0f, currentComposer, 438, 56);
                        currentComposer.endReplaceGroup();
                    } else {
                        currentComposer.startReplaceGroup(-1274669913);
                        a09.b(StringResources.stringResource(R.string.common_next, currentComposer), null, 0L, yk4.w(15), wa3.c, 0L, null, null, 0L, 0, false, 0, 0, null, currentComposer, 1597440, 0, 262062);
                        currentComposer.endReplaceGroup();
                    }
                } else {
                    currentComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
