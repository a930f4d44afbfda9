package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of SectionContent.ResultsSection: the runtime calls it to run the section again with
 * the arguments it was first given. Both sites that build it (kind 0 for the empty section, kind 1
 * after the body) re-run the same call.
 */
public final class ResultsSectionRestart implements Function2 {
    private final String title;
    private final List images;
    private final List buttons;
    private final Modifier modifier;
    private final float width;
    private final Function0 onClick;
    private final int changed;

    public ResultsSectionRestart(String title, List images, List buttons, Modifier modifier, float width, Function0 onClick, int changed, int kind) {
        this.title = title;
        this.images = images;
        this.buttons = buttons;
        this.modifier = modifier;
        this.width = width;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        SectionContent.ResultsSection(title, images, buttons, modifier, width, onClick, (Composer) composer, KeyUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
