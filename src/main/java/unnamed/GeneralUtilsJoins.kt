package unnamed

import android.graphics.drawable.Icon
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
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

    /** RoundedCornerShape(topStart, topEnd, bottomEnd) with bottomStart square (the bonus badge rounds its end side). */
    @JvmStatic fun roundedCorners(topStart: Float, topEnd: Float, bottomEnd: Float, mask: Int): androidx.compose.ui.graphics.Shape =
        androidx.compose.foundation.shape.RoundedCornerShape(topStart.dp, topEnd.dp, bottomEnd.dp, 0.dp)
}

typealias InteractionSourceState = androidx.compose.foundation.interaction.MutableInteractionSource

/** The composer's compositeKeyHashCode (currentCompositeKeyHashCode). */
fun CommonUtils.compositeKeyHash(composer: Composer): Long = composer.compositeKeyHashCode

/** Helpers that R8 outlined from several callers (one class for many); the members GeneralUtils calls. */
object SharedHelpers {
    /** An inlined Layout's node setup: Updater.set(compositeKeyHash, SetCompositeKeyHash), then Updater.init(setup). */
    @JvmStatic fun updateCompositeKeyHash(
        hash: Int,
        composer: Composer,
        setHash: Function2<*, *, *>,
        initComposer: Composer,
        setup: Function1<*, *>,
    ) {
        NodeUpdater.set(composer, hash, setHash)
        NodeUpdater.init(initComposer, setup)
    }

    /** remember { MutableInteractionSource() } when the slot is empty: the new source is stored in the slot. */
    @JvmStatic fun rememberInteractionSource(composer: Composer): InteractionSourceState {
        val source = androidx.compose.foundation.interaction.MutableInteractionSource()
        composer.updateRememberedValue(source)
        return source
    }

    /** prefix + name + suffix (Room's backticked column names). */
    @JvmStatic fun concatWithSuffix(suffix: Char, prefix: String, name: String): String = prefix + name + suffix
}

/** The Column and Row measure policies, a RowScope's weight(weight) (fill true) and the RowScope singleton. */
object ColumnPolicies {
    @JvmStatic fun columnPolicy(
        v: androidx.compose.foundation.layout.Arrangement.Vertical,
        h: androidx.compose.ui.Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.column(v, h, composer, changed)

    @JvmStatic fun measurePolicy(
        v: androidx.compose.foundation.layout.Arrangement.Vertical,
        h: androidx.compose.ui.Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.column(v, h, composer, changed)
}

object RowPolicies {
    @JvmStatic fun rowPolicy(
        h: androidx.compose.foundation.layout.Arrangement.Horizontal,
        v: androidx.compose.ui.Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.row(h, v, composer, changed)

    @JvmStatic fun measurePolicy(
        h: androidx.compose.foundation.layout.Arrangement.Horizontal,
        v: androidx.compose.ui.Alignment.Vertical,
        composer: Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = LayoutPolicies.row(h, v, composer, changed)
}

object RowWeights {
    @JvmStatic fun weight(scope: androidx.compose.foundation.layout.RowScope, modifier: Modifier2, weight: Float): Modifier2 =
        with(scope) { modifier.weight(weight) }
}

object RowScopeImpl {
    @JvmField val INSTANCE: androidx.compose.foundation.layout.RowScope = LayoutPolicies.rowScope()
}

/** R8 merged several classes under this name; these are its Compose members (painterResource, rememberScrollState, horizontalScroll). */
object RecorderHolder {
    @JvmStatic fun painterResource(id: Int, changed: Int, composer: Composer): androidx.compose.ui.graphics.painter.Painter =
        composer.callComposable { androidx.compose.ui.res.painterResource(id) }

    @JvmStatic fun rememberScroll(composer: Composer): androidx.compose.foundation.ScrollState =
        composer.callComposable { androidx.compose.foundation.rememberScrollState() }

    @JvmStatic fun horizontalScroll(
        modifier: Modifier2,
        state: androidx.compose.foundation.ScrollState,
        enabled: Boolean,
        reverseScrolling: Boolean,
    ): Modifier2 = modifier.horizontalScroll(state, enabled, reverseScrolling = reverseScrolling)
}
