package unnamed

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.throwMissingFieldException

// Excluded Kotlin files (helper topkt): library names that several of them miss, joined to the library.

/**
 * The coroutine scope that launches take (CaseDispatchFunction, DispatchingTask, RunnableTask, SwitchLambda hand it
 * to launch; SuspendLambdaTask/TaskContinuation are suspend lambdas with it as receiver; ScopedRunnerCoroutine asks
 * isActive of it).
 */
typealias TaskScope = CoroutineScope

/** The receiver of a DisposableEffect block (ActionDispatcher, SwitchLambda3 return a DisposableEffectResult from it). */
typealias EffectScope = DisposableEffectScope

/** A Modifier under an invented name (AppHelpers2, AppUtils3, UiContentLambda: `modifier.then(...)`). */
typealias UiModifier = Modifier

/** A read-only state (CaseDispatchFunction assigns a MutableState to it; CloseUtil, SuspendTaskBody read `.value`). */
typealias ReadableState = State<*>

/** A lifecycle owner (DelegatingFunction0, TaskLambda add observers to its lifecycle; SuspendLambdaTask calls getLifecycle()). */
typealias LifecycleHost = LifecycleOwner

fun LifecycleOwner.getLifecycle(): Lifecycle = lifecycle

/** kotlin's Throwable helpers under an R8 holder name (CaseDispatchFunction, CloseUtil, SuspendTaskBody). */
object ThrowableUtils {
    @JvmStatic fun addSuppressed(cause: Throwable, error: Throwable) = cause.addSuppressed(error)

    @JvmStatic fun messageOf(error: Throwable): String? = error.message
}

/** kotlin's collection helpers under an R8 holder name (ComposableLambdaDispatcher, CloseUtil, SuspendTaskBody, SwitchLambda3). */
object ListUtils {
    @JvmStatic fun <T> listOf(values: Array<out T>): List<T> = values.asList()

    @JvmStatic fun <T> reversedView(list: List<T>): List<T> = list.asReversed()

    @JvmStatic fun <T> removeMatching(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)

    @JvmStatic fun lastIndex(list: List<*>): Int = list.lastIndex
}

/**
 * kotlin's empty list under an R8 name (CloseUtil's `EmptyItems.instance`, GeneralUtils' span styles and
 * placeholders, RunnableTask's empty entries), written as PhotoIdle is.
 */
object EmptyItems : List<Nothing> by emptyList() {
    val instance: EmptyItems get() = this

    @Suppress("PropertyName")
    val INSTANCE: EmptyItems get() = this

    override fun equals(other: Any?): Boolean = emptyList<Nothing>() == other

    override fun hashCode(): Int = emptyList<Nothing>().hashCode()

    override fun toString(): String = emptyList<Nothing>().toString()
}

/** The DrawScope (ActionDispatcher, CloseUtil, SwitchLambda); its `$default` statics hand on to the library. */
typealias DrawingScope = DrawScope

/** drawRect with its `$default` mask (DrawScopes.drawRectDefault). */
fun DrawScope.Companion.drawRectDefault(scope: DrawScope, color: Long, topLeft: Long, size: Long, alpha: Float,
                                        style: DrawStyle?, colorFilter: ColorFilter?, mask: Int) =
    DrawScopes.drawRectDefault(scope, color, topLeft, size, alpha, style, colorFilter, mask)

/** drawPath(path, brush, alpha, style, colorFilter, blendMode) with its `$default` mask (bit 2 alpha ... bit 5 blendMode). */
fun DrawScope.Companion.drawPathDefault(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?,
                                        colorFilter: ColorFilter?, blendMode: Int, mask: Int) {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    scope.drawPath(path, brush, if (given(2)) alpha else 1f, if (given(3)) style!! else Fill,
        if (given(4)) colorFilter else null, if (given(5)) blendModes[blendMode] else DrawScope.DefaultBlendMode)
}

/** Colours as packed longs under an R8 holder name (ActionDispatcher, AppHelpers2). */
object ColorValues {
    @JvmField val black: Long = Color.Black.value.toLong()
    @JvmField val white: Long = Color.White.value.toLong()
    @JvmField val transparent: Long = Color.Transparent.value.toLong()

    /** Color.copy(alpha = alpha). */
    @JvmStatic fun copyWithAlpha(alpha: Float, color: Long): Long = color.asColor().copy(alpha = alpha).value.toLong()

    /** Color.copy(alpha = alpha), as AppHelpers2 names it. */
    @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = copyWithAlpha(alpha, color)
}

/**
 * Stroke(width, miter, cap, join, pathEffect) with its `$default` mask (bit 0 width ... bit 4 pathEffect); cap and join
 * as their int values (ActionDispatcher, CloseUtil pass mask 30: only the width).
 */
fun StrokeStyle(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke {
    fun given(bit: Int) = mask and (1 shl bit) == 0
    return Stroke(
        if (given(0)) width else 0f,
        if (given(1)) miter else Stroke.DefaultMiter,
        if (given(2)) listOf(StrokeCap.Butt, StrokeCap.Round, StrokeCap.Square)[cap] else Stroke.DefaultCap,
        if (given(3)) listOf(StrokeJoin.Miter, StrokeJoin.Round, StrokeJoin.Bevel)[join] else Stroke.DefaultJoin,
    )
}

/**
 * foundation's BoxScopeInstance under an R8 name (AppHelpers2, CloseUtil, GeneralUtils, UiContentLambda, TypefaceCreator):
 * `instance` is the real BoxScope (CloseUtil hands it to Box content), `INSTANCE` the holder whose align/matchParentSize
 * hand on to it.
 */
object BoxScopeImpl {
    val instance: BoxScope get() = LayoutPolicies.boxScope()

    @Suppress("PropertyName")
    val INSTANCE: BoxScopeImpl get() = this

    fun align(modifier: Modifier, alignment: Alignment): Modifier = instance.align(modifier, alignment)

    fun matchParentSize(modifier: Modifier): Modifier = with(instance) { modifier.matchParentSize() }
}

/** BoxScope's Modifier.align(alignment) called with the modifier as an argument (AppHelpers2). */
fun BoxScope.align(modifier: Modifier, alignment: Alignment): Modifier = with(this) { modifier.align(alignment) }

/** kotlinx's `serializer.nullable` under a holder name (UserInfoNavKeySerializer's child serializers). */
object Serializers {
    fun <T : Any> nullable(serializer: KSerializer<T>): KSerializer<T?> = serializer.nullable
}

/**
 * Whether the format writes the descriptor's default values (UserInfoNavKeySerializer asks it without the element
 * index; the formats answer it per descriptor, JSON by its encodeDefaults).
 */
fun CompositeEncoder.shouldEncodeDefaults(descriptor: SerialDescriptor): Boolean =
    (0 until descriptor.elementsCount).any { shouldEncodeElementDefault(descriptor, it) }

/**
 * The plugin's deserializing constructor of UserInfoNavKey (without its marker): bit n of [seen] tells that element n
 * was read. userId (bit 0) is required; an unread optional element takes its default.
 */
@OptIn(InternalSerializationApi::class)
fun UserInfoNavKey(seen: Int, userId: Long, initialUserInfo: UserInfo?, isFollowed: Boolean, sessionId: String?): UserInfoNavKey {
    if (seen and 1 != 1) throwMissingFieldException(seen, 1, UserInfoNavKeySerializer.descriptor)
    return UserInfoNavKey(
        userId,
        if (seen and 2 != 0) initialUserInfo else null,
        if (seen and 4 != 0) isFollowed else false,
        if (seen and 8 != 0) sessionId!! else generateSessionId(),
    )
}
