package unnamed

import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.viewinterop.AndroidView

/**
 * ah: the static members that the app's files call on `AppHelpers`, whose first-commit class (AppHelpers.java) is an
 * R8-merged holder of library code and stays out of the build (its line in build/excluded.txt). Java callers:
 * ProfileMenuActionSelected (noWhenBranch), DialogLambda (PermissionRationale), AppUtils2 (image, androidView),
 * HandlerDispatcher (illegalArgument) and IconSwitchComposable (lastTask). Only one `AppHelpers` is built: this one.
 */
object AppHelpers {
    /** The "Filled.Crop" icon that IconSwitchComposable builds once and keeps here. */
    @JvmField
    var lastTask: ImageVector? = null

    /** A Kotlin `when` over a sealed or enum value met a case it does not cover. */
    @JvmStatic
    fun noWhenBranch() {
        throw NoWhenBranchMatchedException()
    }

    @JvmStatic
    fun illegalArgument(message: String) {
        throw IllegalArgumentException(message)
    }

    /** The notification-permission rationale (PermissionRationale.kt) as DialogLambda calls it. */
    @JvmStatic
    fun PermissionRationale(
        title: String, message: String, confirmText: String, onPrimary: Function0<*>, onSecondary: Function0<*>,
        modifier: Modifier?, composer: Composer, changed: Int,
    ) = composer.callComposable {
        unnamed.PermissionRationale(title, message, confirmText, { onPrimary.invoke() }, { onSecondary.invoke() }, modifier)
    }

    /** foundation's Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter); $default bits 2-6. */
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int,
    ) = composer.callComposable {
        Image(
            painter, contentDescription,
            if (default and 4 != 0 || modifier == null) Modifier else modifier,
            if (default and 8 != 0 || alignment == null) Alignment.Center else alignment,
            if (default and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
            if (default and 32 != 0) DefaultAlpha else alpha,
            if (default and 64 != 0) null else colorFilter,
        )
    }

    /** ui's AndroidView(factory, modifier, update); a null update is the library's no-op. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun androidView(factory: Function1<*, *>, modifier: Modifier?, update: Function1<*, *>?, composer: Composer, changed: Int) =
        composer.callComposable {
            val viewFactory = factory as (Context) -> View
            if (update == null) AndroidView(viewFactory, modifier ?: Modifier)
            else AndroidView(viewFactory, modifier ?: Modifier, update as (View) -> Unit)
        }
}
