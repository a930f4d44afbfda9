/*
 * Draws a SurfaceSpec as a Compose surface, passing its style as the modifier along with its two
 * colors and a remembered content lambda, and re-registers itself so Compose can rerun it.
 */
package unnamed;

import androidx.compose.runtime.ScopeUpdateScope;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ContentRenderer {
    public static final ContentRenderer INSTANCE;

    static {
        INSTANCE = new ContentRenderer();
    }

    public final void renderContent(SurfaceSpec content, Composer composer, int changed) {
        composer.startRestartGroup(882141204);
        // Example: changed content gives 4, so dirty & 3 is not 2 and the body runs; unchanged
        // content gives 2 and is skipped unless the caller set bit 0.
        int dirty = (composer.changed(content) ? 4 : 2) | changed;
        if(composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            long containerColor = content.containerColor;
            long contentColor = content.contentColor;
            SurfaceComposables.surface((Modifier)content.style, null, containerColor, contentColor, 0.0f, 0.0f, ArrayUtils.rememberLambda(1991263321, new ComposeContentLambda(content, 1), composer), composer, 12582912, 98);
        }
        else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if(scope != null) {
            scope.updateScope(new ComposableRestarter(this, changed, 9, content));
        }
    }
}
