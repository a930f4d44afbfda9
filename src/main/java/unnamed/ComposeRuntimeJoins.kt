@file:Suppress("ClassName", "FunctionName", "UNCHECKED_CAST", "unused", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScope
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigationevent.NavigationEventHandler
import kotlinx.coroutines.CoroutineScope

// The real androidx Composer under the names the lowered code gives it.
typealias Composer = androidx.compose.runtime.Composer
typealias wg3 = androidx.compose.runtime.Composer
typealias UiComposer = androidx.compose.runtime.Composer
typealias CompositionComposer = androidx.compose.runtime.Composer
typealias ComposerHandle = androidx.compose.runtime.Composer
typealias ComposeContext = androidx.compose.runtime.Composer
typealias CompositionRecorder = androidx.compose.runtime.Composer
typealias SlotComposer = androidx.compose.runtime.Composer
typealias GroupComposer = androidx.compose.runtime.Composer
typealias NodeComposer = androidx.compose.runtime.Composer
typealias t97 = ScopeUpdateScope

// R8 member names (wg3).
fun Composer.h0(key: Int): Composer = startRestartGroup(key)
fun Composer.v(): ScopeUpdateScope? = endRestartGroup()
/** R8 order is (flags, parametersChanged); the real member is shouldExecute(parametersChanged, flags). */
fun Composer.X(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.a0() = skipToGroupEnd()
fun Composer.g0(key: Int) = startReplaceGroup(key)
fun Composer.u() = endReplaceGroup()
fun Composer.t() = endNode()
/** ComposerImpl.end(isNode): a node group ends with endNode, any other group with endReplaceGroup. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endGroup() = endReplaceGroup()
fun Composer.endNode(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** The invented order (flags, parametersChanged) of shouldExecute(parametersChanged, flags). */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(parametersChanged, flags)
fun Composer.e0(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)
fun Composer.J(left: Any?, right: Any?): Any = joinKey(left, right)
fun Composer.S(): Any? = rememberedValue()
fun Composer.p0(value: Any?) = updateRememberedValue(value)
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.c(value: Float): Boolean = changed(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)
fun Composer.j0() = startReusableNode()
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.s0() = useNode()
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.B(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.c0() = startDefaults()
fun Composer.r() = endDefaults()
fun Composer.D(): Boolean = defaultsInvalid
fun Composer.F(): Boolean = inserting
fun Composer.C(): RecomposeScope? = recomposeScope
val Composer.S: Boolean get() = inserting
val Composer.T: Long get() = compositeKeyHashCode

// Invented member names.
fun Composer.changedBoolean(value: Boolean): Boolean = changed(value)
fun Composer.changedInt(value: Int): Boolean = changed(value)
fun Composer.changedLong(value: Long): Boolean = changed(value)
fun Composer.changedFloat(value: Float): Boolean = changed(value)
fun Composer.changedObject(value: Any?): Boolean = changed(value)
fun Composer.changedValue(value: Any?): Boolean = changed(value)
fun Composer.isInserting(): Boolean = inserting
fun Composer.isDefaultsInvalid(): Boolean = defaultsInvalid
fun Composer.defaultsInvalid(): Boolean = defaultsInvalid
fun Composer.getDefaultsInvalid(): Boolean = defaultsInvalid
fun Composer.currentLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.compositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentCompositionLocals(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap
fun <T> Composer.readLocal(local: CompositionLocal<T>): T = consume(local)

// The restart block of a ScopeUpdateScope, set under the names the lowered code gives it.
private fun ScopeUpdateScope.restartWith(value: Any?) {
    if (value != null) updateScope(value as (androidx.compose.runtime.Composer, Int) -> Unit)
}
var ScopeUpdateScope.d: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.block: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.updateBlock: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.restartBlock: Any?
    get() = null
    set(value) = restartWith(value)
var ScopeUpdateScope.updateScope: Any?
    get() = null
    set(value) = restartWith(value)
fun ScopeUpdateScope.e(block: Any?) = restartWith(block)
fun Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endReplaceGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.endReplaceableGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** apply(value, block): run block on the current node with value (R8 name b). */
fun Composer.b(value: Any?, block: Function2<*, *, *>) = apply(value, block as Any?.(Any?) -> Unit)

// The lazy layout's measure scope, which subcomposes an item's content on demand.
typealias ItemSubcomposer = androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
fun androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope.measurablesAt(index: Int): List<androidx.compose.ui.layout.Measurable> =
    compose(index)

fun <T> MutableState<T>.setValue(value: T) { this.value = value }

/** rememberUpdatedState(newValue). */
fun ar1.J(newValue: Any?, composer: Composer): State<Any?> = composer.callComposable { rememberUpdatedState(newValue) }

/** LaunchedEffect(key1, key2, block): the block is the caller's suspend lambda class. */
fun jw.j(key1: Any?, key2: Any?, block: Function2<*, *, *>, composer: Composer) = composer.callComposable {
    LaunchedEffect(key1, key2, block as suspend CoroutineScope.() -> Unit)
}

/** CornerSize(size) in dp. */
fun ug2(size: Float): CornerSize = CornerSize(size.dp)

/** A string resource read inside its own replace group (key), which then ends (ComposerImpl.end(isNode)). */
fun l53.j(composer: Composer, key: Int, id: Int, readComposer: Composer, isNode: Boolean): String {
    composer.startReplaceGroup(key)
    val text = readComposer.callComposable { androidx.compose.ui.res.stringResource(id) }
    if (isNode) composer.endNode() else composer.endReplaceGroup()
    return text
}

/** Color.toArgb() on the raw colour long. */
fun ar1.M(color: Long): Int = color.asColor().toArgb()

/** local provides value. */
fun <T> androidx.compose.runtime.ProvidableCompositionLocal<T>.a(value: T): androidx.compose.runtime.ProvidedValue<T> = provides(value)

// Joins for DispatchingAction2, the merged onDispose results of DisposableEffects (DispatchFunction1
// and MultiActionFunction build them): library types under the names its branches use.

/** A DisposableEffect's result (SessionHolder2 disposes it when forgotten). */
typealias Task2 = DisposableEffectResult

/** The composition's lifecycle owner (AppHelpers reads it from LocalLifecycleOwner). */
typealias LifecycleOwnerRef = LifecycleOwner

/** A lifecycle that a lifecycle observer is removed from. */
typealias ListenerHost = Lifecycle

fun ListenerHost.unregister(observer: LifecycleObserver) = removeObserver(observer)

/** A registered navigation-event handler (MultiActionFunction case 1 hands one in); dispatch removes it. */
typealias Dispatcher = NavigationEventHandler<*>

fun NavigationEventHandler<*>.dispatch() = remove()

fun OnBackPressedCallback.dispatch() = remove()

/** The navigation-event state that holds the registered handler (MultiActionFunction case 1). */
typealias CallbackSlot = NavigationEventState

var CallbackSlot.callback: NavigationEventHandler<*>?
    get() = handler
    set(value) {
        handler = value
    }

/** Compose's window-insets holder (DispatchFunction1's default case counts its accessors in; the else branch releases one). */
internal typealias AttachState = WindowInsetsHolder

/** The receiver of a DisposableEffect block (ActionDispatcher, SwitchLambda3 return a DisposableEffectResult from it). */
typealias EffectScope = DisposableEffectScope

/** A read-only state (CaseDispatchFunction assigns a MutableState to it; CloseUtil, SuspendTaskBody read `.value`). */
typealias ReadableState = State<*>

/** A lifecycle owner (DelegatingFunction0, TaskLambda add observers to its lifecycle; SuspendLambdaTask calls getLifecycle()). */
typealias LifecycleHost = LifecycleOwner

fun LifecycleOwner.getLifecycle(): Lifecycle = lifecycle

/** A Compose state under the name PageViewTracker, WebViewSetup and DispatchingTask give it. */
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>
