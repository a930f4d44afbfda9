package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.State
import androidx.compose.ui.node.TraversableNode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// lib-other (issue 4, helper libg): joins of names that lib-other files use, to the served libraries where the
// file shows which library member it is; else the types written from the one file that names them (no other
// live file uses the name), with only what that file calls, as LibOtherEJoins.kt does. If a later pass finds
// one of these to be a library type, replace the declaration by a typealias.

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

/**
 * The recharge's result, which ResourceTextBinder's RechargeResultCollector switches on (ShowErrorState, UnitValue,
 * RechargeCancelled). ShowErrorState.java names it ScreenUiState, a name that DispatchAction.kt gives another class.
 */
interface RechargeResult
