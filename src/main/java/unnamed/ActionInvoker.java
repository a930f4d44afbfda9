/*
 * Keeps every argument of one ScreenScaffold.render call so the composer can run that call again
 * later as a two-argument function. invoke takes the composer and a changed value. It unboxes the
 * changed value but does not use it. It then replays render with the stored arguments and the
 * captured $$changed and $$default words.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The fields are captured once in the constructor and never reassigned, so each replay renders
 * with the same inputs.
 */
public final class ActionInvoker implements Function2 {
    public final Modifier $themeSpec;
    public final ComposeCache $contextLocals;
    public final TextStyleFactory $topBarTextStyle;
    public final TextStyleFactory $bottomBarTextStyle;
    public final Function2 $content;
    public final TriFunction $wrapScreenContent;
    public final float $contentPadding;
    public final ContentKey $snackBarEntry;
    public final ScreenViewModel $viewModel;
    public final int $$changed;
    public final int $$default;

    public ActionInvoker(Modifier themeSpec, ComposeCache contextLocals, TextStyleFactory topBarTextStyle, TextStyleFactory bottomBarTextStyle, Function2 content, TriFunction wrapScreenContent, float contentPadding, ContentKey snackBarEntry, ScreenViewModel viewModel, int $changed, int $default) {
        $themeSpec = themeSpec;
        $contextLocals = contextLocals;
        $topBarTextStyle = topBarTextStyle;
        $bottomBarTextStyle = bottomBarTextStyle;
        $content = content;
        $wrapScreenContent = wrapScreenContent;
        $contentPadding = contentPadding;
        $snackBarEntry = snackBarEntry;
        $viewModel = viewModel;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The low bit is ORed into the captured changed flags before they go through
        // updateChangedFlags. The default mask is passed on as it was captured.
        ScreenScaffold.render($themeSpec, $contextLocals, $topBarTextStyle, $bottomBarTextStyle, $content, $wrapScreenContent, $contentPadding, $snackBarEntry, $viewModel, (Composer) composer, KeyUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        // Returns Unit because callers treat this object as a Kotlin function whose result carries
        // no value.
        return Unit.INSTANCE;
    }
}
