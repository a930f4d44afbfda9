package unnamed

import android.graphics.drawable.Icon
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.dp
import androidx.core.util.Preconditions
import androidx.core.viewtree.getParentOrViewTreeDisjointParent

// Library names under the app's invented names, as GeneralUtils.kt calls them.
typealias BaseActivity = android.app.Activity
typealias SavedStateOwner = androidx.savedstate.SavedStateRegistryOwner
typealias PickMediaType = ActivityResultContracts.PickVisualMedia.VisualMediaType
typealias ImageOnly = ActivityResultContracts.PickVisualMedia.ImageOnly
typealias VideoOnly = ActivityResultContracts.PickVisualMedia.VideoOnly
typealias ImageAndVideo = ActivityResultContracts.PickVisualMedia.ImageAndVideo

// androidx.core Preconditions.checkArgument, message first.
fun CommonUtils.checkArgument(message: String, condition: Boolean) {
    Preconditions.checkArgument(condition, message)
}

/** androidx.core.viewtree: the view's parent, or its disjoint parent in the view tree. */
object ViewParents {
    @JvmStatic fun parentOf(view: View): ViewParent? = view.getParentOrViewTreeDisjointParent()
}

/**
 * androidx.core's Api30Impl helpers (EditorInfoCompat's and IconCompat's under one name): the platform's own
 * API 30 calls. The platform requires a non-null text.
 */
object Api30Impl {
    @JvmStatic fun setInitialSurroundingText(info: EditorInfo, sequence: CharSequence?) {
        info.setInitialSurroundingText(sequence!!)
    }

    @JvmStatic fun createWithAdaptiveBitmapContentUri(uri: Uri): Icon = Icon.createWithAdaptiveBitmapContentUri(uri)
}

// Compose names under the app's invented names, as GeneralUtils' lowered composables call them.
typealias Modifier2 = androidx.compose.ui.Modifier
typealias ComposerCompanion = androidx.compose.runtime.Composer.Companion
typealias StateBox = androidx.compose.runtime.MutableState<Any?>

/** mutableStateOf and rememberUpdatedState, the latter run with the caller's composer. */
object StateHelpers {
    @JvmStatic fun mutableStateOf(value: Any?): androidx.compose.runtime.MutableState<Any?> =
        androidx.compose.runtime.mutableStateOf(value)

    @JvmStatic fun rememberUpdated(value: Any?, composer: Composer): androidx.compose.runtime.State<Any?> =
        composer.callComposable { androidx.compose.runtime.rememberUpdatedState(value) }
}

/** Modifier.clip, Modifier.clipToBounds and LaunchedEffect(key, block) (block: the caller's suspend lambda class). */
object ModifierEffects {
    @JvmStatic fun clip(modifier: Modifier2, shape: androidx.compose.ui.graphics.Shape): Modifier2 =
        modifier.clip(shape)

    @JvmStatic fun clipToBounds(modifier: Modifier2): Modifier2 = modifier.clipToBounds()

    @JvmStatic fun launchedEffect(composer: Composer, key: Any?, block: Function2<*, *, *>) = composer.callComposable {
        androidx.compose.runtime.LaunchedEffect(key, block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }
}

/** RectangleShape. */
object ShapeConstants {
    @JvmField val rectangle: androidx.compose.ui.graphics.Shape = androidx.compose.ui.graphics.RectangleShape
}

/** RoundedCornerShape(size.dp) and CircleShape. */
object CornerShapes {
    @JvmStatic fun rounded(size: Float): androidx.compose.foundation.shape.RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(size.dp)

    @JvmField val circle: androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
}
