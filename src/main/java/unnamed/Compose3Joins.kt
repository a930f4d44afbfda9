@file:Suppress("unused")
package unnamed

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

// Static helpers that the lowered Java files call under invented names (part/compose, third pass), handing on to
// the real library.

/** RoundedCornerShape under its Dp factories (RoundedCornerShape-0680j_4, RoundedCornerShape-a9UjIt4$default). */
object DpFactory {
    @JvmStatic fun create(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun roundedAll(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    @JvmStatic fun roundedCornerShape(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
    /** topStart, topEnd, bottomEnd with the $default mask (bit 0 topStart .. bit 3 bottomStart; a default corner is 0 dp). */
    @JvmStatic fun rounded(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int): RoundedCornerShape =
        RoundedCornerShape(
            topStart = if (mask and 1 != 0) 0.dp else topStart.dp,
            topEnd = if (mask and 2 != 0) 0.dp else topEnd.dp,
            bottomEnd = if (mask and 4 != 0) 0.dp else bottomEnd.dp,
            bottomStart = 0.dp,
        )
    @JvmField val CircleShape: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
}

/** CornerSize(size.dp) (DpCornerSize is private in foundation; Java constructs it under this name). */
class CornerExtent(size: Float) : CornerSize by CornerSize(size.dp)

/** RoundedCornerShape(size.dp) under the name CommonUtilsKt calls. */
object RoundedShapes {
    @JvmStatic fun rounded(size: Float): RoundedCornerShape = RoundedCornerShape(size.dp)
}

/** painterResource(id) for the lowered Java callers ($changed is not needed by the real one). */
object PainterResources {
    @JvmStatic fun painterResource(id: Int, changed: Int, composer: Composer): Painter =
        composer.callComposable { androidx.compose.ui.res.painterResource(id) }
}
