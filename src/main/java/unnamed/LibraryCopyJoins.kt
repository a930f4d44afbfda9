package unnamed

import android.util.Log
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// Names that the library-copy files use and that are defined nowhere else.
// Each is written from its callers, with only the members they call.

// ---- Owners of the decompiled suspend-function continuations ----
// Each continuation keeps its owner and, on resume, re-enters the owner's suspend function with itself
// (`owner.f(null, ..., this)`); the owner is the one caller-visible member here.

/** The owner of OwnerContinuation: `execute(null, this)`. */
interface StateMachine {
    suspend fun execute(input: Any?): Any?
}

/** The owner of ResumeContinuation2: `resume(this)`. */
interface ResumeOwner {
    suspend fun resume(): Any?
}

/** The owner of SuspendResultContinuation2: `execute(null, null, null, this)`. */
interface OwnerTask {
    suspend fun execute(first: Any?, second: Any?, third: Any?): Any?
}

/** The owner of TimedSuspendContinuation: `execute(timeout, this)`. */
interface TimedOperation {
    suspend fun execute(timeout: Long): Any?
}

/** The owner of SuspendContinuation8: `perform(null, this)`; ActionState is the type of its saved local. */
interface SuspendingAction {
    suspend fun perform(input: Any?): Any?
}

interface ActionState

/** The owner of ProcessorContinuation: `process(null, null, this)`; DataBlock is the type of its saved cursor. */
interface ProcessorOwner {
    suspend fun process(first: Any?, second: Any?): Any?
}

interface DataBlock

/** The owner of SuspendContinuation3: `dispatchFling(0L, 0L, null, this)`. */
interface FlingDispatcher {
    suspend fun dispatchFling(first: Long, second: Long, third: Any?): Any?
}

/** The owner of SuspendMeasureCapture: `measure(null, 0f, 0f, null, this)`. */
interface MeasureOwner {
    suspend fun measure(first: Any?, second: Float, third: Float, fourth: Any?): Any?
}

// ---- Small app types ----

/** The chat list's paging control that chatListSwitching (SwitchingSuspendLambda.kt) switches on. */
interface PageIndex {
    fun refresh()
    fun load()
    fun reload()
    fun close()
}

// Owners of decompiled suspend-function continuations, defined nowhere
// else, written from their one caller as above (the continuation keeps its owner and, on resume,
// re-enters the owner's suspend function with itself).

/** The owner of FlagSuspendContinuation: `execute(null, this)`; StepState is the type of its saved local. */
interface FlagOperation {
    suspend fun execute(input: Any?): Any?
}

interface StepState

/** The outer collector of JsRetryContinuation (`this$0.emit(null, this)`): a flow collector. */
interface JsRetryCollector : FlowCollector<Any?>

// ---- Small app types ----

/** The two sources ChainedProbe reads in turn: a current fraction (null when unknown) and a run step. */
interface ProbeSource {
    fun currentValue(): Number?
    suspend fun execute()
}

// Types that one library-copy file names and that are defined nowhere
// else (no other live file uses the name), each written from that file with only what it calls; and the
// library joins that ClosableChannel and DatePrefWriter need.

/** ZeroBase's superclass: `super(0)`. */
open class ComparisonBase(@Suppress("UNUSED_PARAMETER") initial: Int)

/** NamedTask's superclass: `super(group, name)`; TaskGroup is the group's type. */
open class BaseTask(@Suppress("UNUSED_PARAMETER") group: TaskGroup, @Suppress("UNUSED_PARAMETER") name: String)

interface TaskGroup

/** BaseHandler's superclass and interface (it declares only a constant). */
open class BaseClass

interface HandlerInterface

/** InfoBundle's options (`InfoOptions(0)`) and its template's type. */
class InfoOptions(@Suppress("UNUSED_PARAMETER") flags: Int)

interface InfoTemplate<T>

/** The parameter types of Dispatcher3.dispatch(envelope, time, receiver, enabled). */
interface Envelope

interface Receiver

/** DefaultHolder's shared instance: `new DefaultValue(0)`. */
class DefaultValue(@Suppress("UNUSED_PARAMETER") initial: Int)

/** What Configurable.configure casts its target to: `applyFlags(8, false, true)`. */
interface DefaultConfigurable {
    fun applyFlags(flags: Int, first: Boolean, second: Boolean)
}

/** The types of PlayerFactory.createPlayer(context, accountProvider, options, state). */
interface Player

interface AccountProvider

interface PlayerOptions

/** ObjectArrayBuilder's superclass: `super(descriptor, entries)`, with the types of its two arguments. */
open class ArrayBuilderBase(
    @Suppress("UNUSED_PARAMETER") descriptor: ElementDescriptor,
    @Suppress("UNUSED_PARAMETER") entries: Array<ElementEntry>,
)

interface ElementDescriptor

interface ElementEntry

/** What DeferredAction3 runs: `a()` for mode 0, `b()` for any other mode. */
interface u62 {
    fun a()

    fun b()
}

/** The type of ToggleState's payload. */
interface xcb

/** What ScreenController.createAction returns. */
interface xo4

/** EmptyConstants' static block builds `new o46(0)`. */
class o46(@Suppress("UNUSED_PARAMETER") initial: Int)

/** StringIteratorAdapter wraps each string of its delegate: `new yfa(string)`. */
class yfa(@Suppress("UNUSED_PARAMETER") value: String)

/** What ClosableChannel implements: its `close()`. */
interface CloseableHandle {
    fun close()
}

/**
 * Java cannot call Channel.trySend (its JVM name is mangled for ChannelResult): ClosableChannel's non-suspend
 * `send` is trySend, handed on here.
 */
object ChannelSends {
    @JvmStatic
    fun trySend(channel: kotlinx.coroutines.channels.SendChannel<Any?>, value: Any?) {
        channel.trySend(value)
    }
}

/** The types of ScreenEventHandler's action and of its navigation callbacks (its route is RouteNavKey, its options
 *  androidx.navigation's NavOptions). */
interface ScreenEvent

interface NavCallbacks

/** DatePrefWriter's kinds 0 and 1 edit DataStore preferences (y46 = MutablePreferences, ix6 = stringPreferencesKey,
 *  by import alias there): `preferences.g(key, text)` is the set. */
fun <T> androidx.datastore.preferences.core.MutablePreferences.g(key: androidx.datastore.preferences.core.Preferences.Key<T>, value: T) {
    this[key] = value
}

/** What DatePrefWriter's kinds 2 and 3 test: the active key, the active item's id, closed, handle and failure. */
interface TrackedItemState {
    val activeKey: String?
    val activeItem: TrackedItem?
    val closed: Boolean
    val handle: Any?
    val failure: Any?
}

interface TrackedItem {
    val id: Long
}

// The library joins and the least types that library-copy files need, each
// written from the one file that names it (no other live file uses the name), with only what that file calls.

/** KeyedValue's equivalence: Guava's (equivalent(a, b), hash(value)); the app bundles Guava. */
typealias Equivalence = com.google.common.base.Equivalence<Any>

/** KeyedValue's tag: compared with == and hashed, nothing else is read from it. */
interface Scope

/** KeyValue's key (its value is the app's ValueType). */
interface KeyType

/** ConstantSourceHolder's interface and the source it hands out. */
interface SourceProvider {
    val source: Source
    val isActive: Boolean
}

interface Source

/** AbstractEventSink's shared registry (`new SinkRegistry()`) and the types of its dispatch(target, message). */
class SinkRegistry

interface EventTarget

interface EventMessage

/**
 * TextFieldValue.copy with the composition dropped (R8's `pz8.a(value, null, 0L, 3)`: text and selection kept),
 * for Java callers: its TextRange parameters are a value class, so Java cannot call copy itself.
 */
object TextFieldValueCopies {
    @JvmStatic fun withoutComposition(value: TextFieldValue): TextFieldValue = value.copy(composition = null)
}

/** IndexedItem's interface and the type of its node (InvocationLambda.kt, out, passes a `uu5` item on unread). */
interface uu5

interface r08

/**
 * CachePair's two parts. ConsumerScope is named by no live file: NetworkAvailabilityCallback's lines under that name
 * were mended to callbackFlow's ProducerScope; DispatchLambda2.kt (out) reads an `output` of another class under it.
 */
interface ResultSource

interface ConsumerScope

/**
 * CheckedComparison's tracker: it compares `target` with the key of the entry of the snapshot's current value
 * (both may be null); nothing else is read.
 */
interface TrackedSelection {
    val target: Any?
    val snapshot: androidx.compose.runtime.State<TrackedSnapshot?>
}

interface TrackedSnapshot {
    val entry: TrackedEntry?
}

interface TrackedEntry {
    val key: Any?
}

// Joins of names that library-copy files use, to the served libraries where the
// file shows which library member it is; else the types written from the one file that names them (no other
// live file uses the name), with only what that file calls, as above.

/** Material3's SnackbarHostState, whose copy is SessionHolder.kt (out): PageFetchSuspendLambda's unused source. */
typealias SessionHolder = androidx.compose.material3.SnackbarHostState

/** The traversal callbacks' node and answer (compose-ui's traverseDescendants/traverseAncestors): TreeVisitLambda. */
typealias TreeNode = TraversableNode

typealias TraversalAction = TraversableNode.Companion.TraverseDescendantsAction

/** The node that TreeVisitLambda pushes its value down from (and pulls a value up into). */
interface AnimatorStrings : TraversableNode {
    val ownValue: Any?
    var appliedValue: Any?

    fun onValueApplied()
}

/** PageFetchSuspendLambda's request: `PageRequest(5, offset)`, and the scope its block runs in. */
class PageRequest(val size: Int, val offset: Long)

class PageFetchScope(val fetchId: Long, val request: PageRequest)

/** PendingItemCleanup's store: the pending ids and the items by group, and an item's id and retained mark. */
interface PendingItemStore {
    val pendingIds: MutableSet<String>
    val itemsByGroup: MutableStateFlow<Map<Long, List<PendingItem>>>
}

interface PendingItem {
    val id: String
    val isRetained: Boolean
}

/** The toggle that VisibilityAnimationCoroutine snaps or animates. */
interface ToggleNode {
    val progress: ToggleProgress
    val isOn: Boolean
    val offset: State<Float>

    fun maxOffset(): Float

    suspend fun animateOff()

    suspend fun animateOn()
}

interface ToggleProgress {
    val animatable: Animatable<Float, AnimationVector1D>
}

/** The slide that ValueUpdateCoroutine animates or snaps to a key, under its mutex. */
interface SlideState {
    val currentValue: State<Keyed>
    val targetValue: State<Keyed>
    val highlight: Any?
    val mutex: Mutex

    suspend fun animateToValue(value: Float, current: Keyed)

    suspend fun snapTo(key: Keyed, highlight: Any)
}

/** `LockedRunner.run(mutex) { ... }`: kotlinx.coroutines' Mutex.withLock. */
object LockedRunner {
    suspend fun <T> run(mutex: Mutex, block: suspend () -> T): T = mutex.withLock { block() }
}

/** The parts of WebRequest (the recharge's active web launch); it only keeps and compares them. */
interface WebSession

interface WebLaunch

interface WebResult

interface WorkerJob

/** RequestSignal's signal; it only keeps and compares it. */
interface PendingResult

// Types written from the one file that names them (no other file uses the name), with
// only what that file calls, as above.

/** What ReleasableStore is: a holder released by onDestroy (its only member that any file names). */
interface Releasable {
    fun onDestroy()
}

/**
 * The declaring class of the property that TargetFunctionReference (a kotlinc property-reference class) names:
 * the reference only carries it as metadata (`ReferenceOwner.class`); which class it was survives nowhere.
 */
class ReferenceOwner

/** camera-pipe's error-log gate (its Log.ERROR_LOGGABLE: the "CXCP" tag at ERROR); kind 4 is its surface error log. */
fun NodeUtils.isLoggingEnabled(): Boolean = Log.isLoggable("CXCP", Log.ERROR)
