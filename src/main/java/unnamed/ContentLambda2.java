/*
 * Composable lambda whose behavior depends on which constructor built it. The four-argument
 * constructor sets mode 0, which draws a styled container around a ContentLambda1 built from
 * enabled, onClick and block. The five-argument constructor sets mode 1, which delegates to
 * CoroutineUtils2.ContentSection with flags from b11.U(1).
 */
package unnamed;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda2 implements Function2 {
    public final Modifier state;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 block;
    public final int mode;

    /**
     * Sets mode 1, so invoke takes the default branch.
     */
    public ContentLambda2(Function1 block, Function0 onClick, boolean enabled, Modifier state, int changed) {
        mode = 1;
        this.block = block;
        this.onClick = onClick;
        this.enabled = enabled;
        this.state = state;
    }

    /**
     * Sets mode 0, so invoke takes the container-drawing branch.
     */
    public ContentLambda2(Modifier state, boolean enabled, Function0 onClick, Function1 block){
        mode = 0;
        this.state = state;
        this.enabled = enabled;
        this.onClick = onClick;
        this.block = block;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(mode){
            case 0 -> {
                Composer composer = (Composer) obj;
                int intValue = ((Integer)obj2).intValue();
                // When the low two bits of the changed flags equal 2, the first argument is false,
                // and the lowest bit goes as the second. For example, 2 gives false and 3 gives
                // true. If the group is not executed, skipToGroupEnd leaves the existing content
                // in place.
                if(composer.shouldExecute((intValue & 0x3) != 0x2, intValue & 1)){
                    long color = ac1.g;
                    Shape shape = cja.c;
                    // The modifier passed to go4.t is the stored state with color ac1.g and shape
                    // cja.c. The inner content comes from e66.q0 with the fixed key 1043227572 and
                    // a new ContentLambda1.
                    pn4.b(mx1.U(jw.y(go4.t(state, color, shape)), ""), null,
                            e66.q0(1043227572, new ContentLambda1(enabled, onClick, block), composer), composer, 0xc00,
                            0x6);
                }else{
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) obj;
                ((Integer)obj2).intValue();
                int changed = b11.U(1);
                CoroutineUtils2.ContentSection(block, onClick, enabled, state, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
