/*
 * Lays out an icon slot and passes the given content its color and label text style through
 * composition locals.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
private fun IconContent(
    iconWidthDp: Dp,
    argbColor: Color,
    iconDrawable: @Composable () -> Unit,
) {
    // At least 40 by 24 dp and never wider than iconWidthDp. The padding is applied inside those
    // bounds, and the content is centered.
    Box(
        modifier =
            Modifier
                .sizeIn(
                    minWidth = 40.dp,
                    minHeight = 24.dp,
                    maxWidth = iconWidthDp,
                )
                .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        val textStyle = textStyleOf(TypographyToken.IconLabel)
        // Content reads these locals, so an icon or text placed inside picks up argbColor and the
        // label style without needing its own parameters.
        CompositionLocalProvider(
            ContentColorLocal provides argbColor,
            TextStyleLocal provides textStyle,
            content = iconDrawable,
        )
    }
}
