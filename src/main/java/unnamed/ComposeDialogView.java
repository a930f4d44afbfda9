package unnamed;

import androidx.compose.runtime.Composer;

import android.content.Context;
import android.view.Window;

import kotlin.jvm.functions.Function2;

public final class ComposeDialogView extends ComposeViewBase implements DialogWindowHolder {
    public boolean shouldCreateComposition;
    public final Window window;
    public final ContentState content;

    public ComposeDialogView(Context context, Window window) {
        super(context);
        this.window = window;
        this.content = SerializationHelper.stateOf(ComposeDefaults.DEFAULT_KEY);
    }

    @Override
    public final void renderContent(int i, Composer composer) {
        composer.startRestartGroup(576708319);
        // Bit value 4 marks this instance as changed and 2 as unchanged. shouldExecute runs the
        // body unless the low two bits say unchanged and bit 0 is clear.
        int dirty = i | (composer.changedInstance(this) ? 4 : 2);
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            ((Function2) this.content.getValue()).invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ReceiverHolder updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // Registers a restarter holding this view and the same argument, so this group can be
            // recomposed on its own.
            updateScope.updateScope(new ComposableRestarter(this, i, 13));
        }
    }

    @Override
    public final boolean getShouldCreateCompositionOnAttachedToWindow() {
        return this.shouldCreateComposition;
    }

    @Override
    public final Window getWindow() {
        return this.window;
    }
}
