package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * The @PublishedApi internal layout helpers of foundation-layout and ui, which Java can call and
 * Kotlin cannot name; the R8-named holders hand on to these.
 */
public final class LayoutPolicies {
    private LayoutPolicies() {}
    public static MeasurePolicy column(Arrangement.Vertical v, Alignment.Horizontal h, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(v, h, composer, changed);
    }
    public static MeasurePolicy row(Arrangement.Horizontal h, Alignment.Vertical v, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(h, v, composer, changed);
    }
    public static MeasurePolicy box(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
    /** material3's LocalTypography is internal in Kotlin, public on the JVM. */
    public static androidx.compose.runtime.ProvidableCompositionLocal<androidx.compose.material3.Typography> typography() {
        return androidx.compose.material3.TypographyKt.getLocalTypography();
    }
    public static Modifier materialize(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }
    public static androidx.compose.runtime.internal.ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
    public static androidx.compose.runtime.ProvidableCompositionLocal localColorScheme() {
        return androidx.compose.material3.ColorSchemeKt.getLocalColorScheme();
    }
    public static long colorOf(Object token, Composer composer) {
        return androidx.compose.material3.ColorSchemeKt.getValue((androidx.compose.material3.tokens.ColorSchemeKeyTokens) token, composer, 0);
    }
    /** The weight modifier of RowScope/ColumnScope (an internal element class that Java can construct). */
    public static Modifier weight(float weight, boolean fill) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill);
    }
    public static androidx.compose.foundation.layout.BoxScope boxScope() {
        return androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
    }
    public static androidx.compose.foundation.layout.RowScope rowScope() {
        return androidx.compose.foundation.layout.RowScopeInstance.INSTANCE;
    }
    public static androidx.compose.foundation.layout.ColumnScope columnScope() {
        return androidx.compose.foundation.layout.ColumnScopeInstance.INSTANCE;
    }
    public static int updateChangedFlags(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
