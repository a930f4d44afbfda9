/*
 * Composable content for a comment button: a comment icon made clickable with the content
 * callback, a 4-unit spacer, then the formatted count as 12sp text. showBadge switches both the
 * icon tint and the text colour to the accent colour, from no tint and the neutral colour. compact
 * turns the spacer from a width into a height and lowers the text's top padding from 3 to 1.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CommentButtonContent implements Function2 {
    public final Function0 content;
    public final boolean showBadge;
    public final boolean compact;
    public final long count;

    public CommentButtonContent(Function0 content, boolean showBadge, boolean compact, long count) {
        this.content = content;
        this.showBadge = showBadge;
        this.compact = compact;
        this.count = count;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer it = (Composer) obj;
        int i = (Integer) obj2;
        // Bits of the changed mask go to shouldExecute; when it says nothing needs redrawing,
        // skipToGroupEnd keeps the previous output instead.
        if (it.shouldExecute((i & 3) != 2, i & 1)) {
            Painter painter = PainterResources.painterResource(com.zalriren.lito.R.drawable.icon_comment, 0, it);
            // The icon is sized 18 and wrapped by NodeUtils.clickable, which receives the content
            // callback.
            Modifier clicked = NodeUtils.clickable(28, SizeKt.size(ComposeScope.EMPTY, 18.0f), null, null, null, content, false);
            // A null filter leaves the drawable's own colours, so only the badge state tints the
            // icon.
            ColorFilter colorFilter = showBadge ? ComposeUiJoinsKt.bj0(5, ColorPalette.accent) : null;
            androidx.compose.foundation.ImageKt.Image(painter, null, clicked, null, null, 0.0f, colorFilter, it, 56, 56);
            // In compact mode the 4-unit gap is a height, otherwise a width.
            LengthUtils.spacer(it, compact ? SizeKt.height(ComposeScope.EMPTY, 4.0f) : SizeKt.width(ComposeScope.EMPTY, 4.0f));
            String text = ContextElements.formatCount(count);
            // Top padding is 1 in compact mode and 3 otherwise; the other padding sides are 0.
            Modifier mod = SizeKt.wrapContent(LengthUtils.padding(ComposeScope.EMPTY, 0.0f, compact ? 1.0f : 3.0f, 0.0f, 0.0f, 13), 2);
            long color = showBadge ? ColorPalette.accent : ColorPalette.neutral;
            // The style starts from the ambient TextKt.localStyle and only overrides the platform
            // style with PlatformTextStyle(false); the size is 12sp and the line height 18sp.
            TextKt.text(text, mod, color, LengthUtils.toSp(12), FontWeights.normal, 0L, null, new TextAlignCenter(3), LengthUtils.toSp(18), 0, false, 0, 0, TextStyleFactory.copy((TextStyle) it.consume(TextKt.localStyle), 0L, 0L, null, null, 0L, 0L, new PlatformTextStyle(false), null, 16252927), it, 1597440, 48, 127912);
        } else {
            it.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
