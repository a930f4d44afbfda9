/*
 * Runs one of eight suspend bodies chosen by caseIndex, each reading its inputs by casting the
 * untyped first, second and extra fields and using version as an id, token or numeric argument.
 * invoke casts the receiver to the type the chosen body expects, so caseIndex, the receiver and
 * the field types must match or a ClassCastException is thrown. The bodies share no state with
 * each other, and only clearPending is reachable from outside.
 */
package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Suspend bodies that share one class; [caseIndex] selects the body that runs.
 */
class ResumableTask(
    private val caseIndex: Int,
    private val version: Long,
    private val first: Any?,
    private val second: Any?,
    private val extra: Any?
) : suspend (Any?) -> Any? {
    /**
     * Any caseIndex outside 0 to 6, negatives included, falls through to runTransition.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> emitAfterJob()
        1 -> loadGiftAnimations(receiver as CoroutineScope)
        2 -> applySelection()
        3 -> observeSession(receiver as CoroutineScope)
        4 -> submit(receiver as CoroutineScope)
        5 -> classify(receiver as TextClassifier)
        6 -> animateOffset(receiver as OffsetScope)
        else -> runTransition()
    }

    // Waits for the job, then emits the reference followed by its holder
    private suspend fun emitAfterJob() {
        (second as Job).join()
        // join returns once the job finishes, whether it completed or was cancelled, so the
        // emission goes ahead in both cases unless this coroutine itself is cancelled.
        val ref = ConversationRef(id = version)
        val holder = ConversationRefHolder(ref = ref)
        val callbacks = extra as CallbackSet
        callbacks(ref)
        callbacks(holder)
    }

    // Loads all gift animation resources in parallel; the first failure wins
    @Suppress("UNCHECKED_CAST")
    private suspend fun loadGiftAnimations(scope: CoroutineScope): Result<Unit> {
        // A map with no GIFT_ANIMATION entry gives an empty list, so no load starts and the result
        // is success.
        val items = (second as Map<MeType, List<ResourceType>>)[MeType.GIFT_ANIMATION] ?: emptyList()
        val dataSource = extra as CommonResourceDataSource

        // Every load is started in the supplied scope before any is awaited, so they run
        // concurrently, and awaitAll waits for all of them.
        val results = items.map { resource ->
            scope.async {
                dataSource.run(version, resource)
            }
        }.awaitAll()
        // The failure picked is the earliest in list order, not in time: for items A, B, C where C
        // fails first and B fails later, B's failure is returned.
        return results.firstOrNull { it.isFailure } ?: Result.success(Unit)
    }

    /**
     * The state holder is captured before the first block runs. The selection is applied only if
     * version still equals the controller's current token afterwards and the controller is ready,
     * so a newer request made during the wait makes this one do nothing.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun applySelection() {
        val controller = second as SelectionController
        val state = controller.state
        (first as suspend () -> Unit)()
        if (version == controller.currentToken && controller.isReady()) {
            val predicate = extra as (SelectionOption) -> Boolean
            // If no option matches the predicate, the state is left unchanged.
            val match = state.value.options.firstOrNull { predicate(it) } ?: return
            // A queued option is applied only if it is also the head of the controller's queue,
            // matched by id; otherwise the method returns without touching state.
            if (match is QueuedOption) {
                val head = controller.queue.items.firstOrNull()
                    ?.takeIf { it.id == match.id }
                    ?: return
                // The controller's revision is incremented before it is stored, so each applied
                // selection gets a higher revision than the one before.
                state.value = state.value.copy(
                    selected = match,
                    revision = ++controller.revision,
                    queued = head
                )
            } else {
                state.value = state.value.copy(
                    selected = match,
                    revision = ++controller.revision
                )
            }
        }
    }

    /**
     * Binds the session to version and forwards each change of the progress entry for version;
     * collectLatest cancels a still-running onProgressChanged when a newer value arrives.
     */
    private suspend fun observeSession(scope: CoroutineScope) {
        val session = second as ItemSession
        val callback = extra as SessionCallback
        // UNDISPATCHED runs bind on the current thread until its first suspension, so binding
        // starts before progress collection does.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            session.bind(version, callback)
        }
        // distinctUntilChanged drops repeats of the same entry, so onProgressChanged runs only
        // when this item's value changes.
        session.progress
            .map { it[version] }
            .distinctUntilChanged()
            .collectLatest { session.onProgressChanged(version, it) }
    }

    private suspend fun submit(scope: CoroutineScope) {
        val controller = extra as SubmissionController
        val current = controller.currentId()
        // Nothing happens unless the controller's current id is non-null and equals version.
        if (current == null || current != version) return
        controller.updateItem(version) { it.copy(isPending = true) }
        try {
            // watchProgress runs as a separate coroutine in the given scope and is not awaited
            // here.
            scope.launch { controller.watchProgress() }
            val result = controller.repository.submit()
            result.onSuccess {
                controller.updateItem(version) { state -> state.copy(isCompleted = true) }
            }
            val error = result.exceptionOrNull()
            // A failure is reported only if the item is still current, so a result that arrives
            // after the current id has changed sets no flag and shows no toast.
            if (error != null) {
                val latest = controller.currentId()
                if (latest != null && latest == version) {
                    controller.updateItem(version) { it.copy(isFailed = true) }
                    // An exception without a message falls back to a string resource.
                    val message = error.message
                        ?: resourceString(com.zalriren.lito.R.string.home_main_toast5, null)
                    controller.events.emit(ShowToast(message))
                }
            }
        } finally {
            // Runs even when submit throws or is cancelled, but clears the pending flag only while
            // version is still current.
            controller.uiState.update { state ->
                val latest = controller.currentId()
                if (latest != null && latest == version) {
                    val pendingId = state.pendingId
                    // Example: if version is 5 and pendingId is null or 7, the state is first
                    // reset to initialState(5) and then has isPending cleared; if pendingId is 5,
                    // the existing state is kept and only isPending is cleared.
                    val target = if (pendingId == null || pendingId != version) {
                        controller.initialState(version)
                    } else {
                        state
                    }
                    clearPending(target)
                } else {
                    state
                }
            }
        }
    }

    private suspend fun classify(classifier: TextClassifier) {
        (second as TextClassificationHelper).classify(extra as CharSequence, version, classifier)
    }

    /**
     * Animates from 0 to the target offset for version and hands each frame's value, together with
     * the tracker and the receiver scope, to applyFrame; the lambda's second argument is ignored.
     */
    private suspend fun animateOffset(scope: OffsetScope) {
        val animator = second as OffsetAnimator
        val target = animator.targetOffset(version)
        val tracker = extra as ValueTracker
        animateFloat(0f, target) { value, _ ->
            animator.applyFrame(tracker, scope, value)
        }
    }

    /**
     * The host's pending action, if there is one, runs before the transition action is performed.
     */
    private suspend fun runTransition() {
        (first as TransitionHost).pendingAction?.invoke()
        (second as ActionRunner).perform(extra as TransitionAction)
    }

    companion object {
        /**
         * JvmStatic makes clearPending a static method on the class for Java callers; it only
         * resets isPending and keeps every other field.
         */
        @JvmStatic
        fun clearPending(state: MessageListUiState): MessageListUiState = state.copy(isPending = false)
    }
}
