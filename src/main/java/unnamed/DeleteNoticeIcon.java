/*
 * Declares two shapes from DpFactory and a composable that shows the delete notice drawable as an
 * Image, padded by 10 on top and passed through ge8.k with 80f. The composable draws only when the
 * composer requires it and registers itself to be rerun when its scope restarts.
 */
package unnamed;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import com.zalriren.lito.R;

public abstract class DeleteNoticeIcon {

    public static final RoundedCornerShape smallSpacing = DpFactory.create(8.0f);
    public static final RoundedCornerShape mediumSpacing = DpFactory.create(44.0f);

    public static final void Icon(int $changed, Composer $composer) {
        $composer.startRestartGroup(-2140742704);
        // When shouldExecute returns false, skipToGroupEnd keeps what was drawn before.
        if ($composer.shouldExecute($changed != 0, $changed & 1)) {
            androidx.compose.foundation.ImageKt.Image(PainterResources.painterResource(R.drawable.icon_delete_notice, 0, $composer), null, ge8.k(PaddingModifierKt.padding(ModifierCompanion.INSTANCE, 0f, 10.0f, 0f, 0f, 13), 80f), null, null, 0.0f, null, $composer, 440, 120);
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeV = $composer.endRestartGroup();
        // If a scope comes back, a restart that draws the icon again from the same $changed is
        // attached to it.
        if (scopeUpdateScopeV != null) {
            scopeUpdateScopeV.updateScope((composer, force) -> { Icon(KeyUtils.updateChangedFlags($changed | 1), composer); return kotlin.Unit.INSTANCE; });
        }
    }
}
