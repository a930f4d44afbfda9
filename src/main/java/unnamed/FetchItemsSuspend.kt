/*
 * Loads one page of moments for a category as a resumable coroutine and merges it into the view
 * model's state. invokeSuspend runs as a state machine keyed on label. At 0 it checks that the
 * request is still current and asks the repository for up to 20 items; at 1 it resumes with that
 * result; at 2 it resumes after a refresh event was sent. Cancellation and currency are checked
 * again between fetch and merge, so a superseded request leaves state untouched. Failures go to
 * onLoadFailed, and successes are merged in a compare-and-set loop.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

class FetchItemsSuspend(
    @JvmField val viewModel: MomentsViewModel,
    @JvmField val generation: Long,
    @JvmField val expectedState: MomentsViewState,
    @JvmField val category: MomentCategory,
    @JvmField val page: Int,
    @JvmField val emitRefresh: Boolean,
    @JvmField val filterRemoved: Boolean,
    @JvmField val comments: CommentsState,
    @JvmField val removedIds: LinkedHashSet<Long>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {

    /**
     * Resume point: 0 before the fetch, 1 after it, 2 after the refresh send.
     */
    @JvmField
    var label = 0

    @JvmField
    var scope: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val block = FetchItemsSuspend(
            viewModel, generation, expectedState, category, page, emitRefresh, filterRemoved, comments, removedIds,
            completion as Continuation<Any?>
        )
        block.scope = value
        return block as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as FetchItemsSuspend).invokeSuspend(Result.success(Unit))

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        val fetched: Result<Result<MomentInfo>>
        when (label) {
            0 -> {
                result.getOrThrow()
                if (!MomentsViewModel.isStillCurrent(viewModel, generation, expectedState)) {
                    return Unit
                }
                fetched = try {
                    val repository = viewModel.repository
                    scope = null
                    // Set before the call, so a fetch that suspends resumes in branch 1.
                    label = 1
                    val value = repository.fetch(category, page, 20, this)
                    if (value === suspended) {
                        return suspended
                    }
                    Result.success(value as Result<MomentInfo>)
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            }
            // On resume, the fetch's value or exception is captured in the same way.
            1 -> fetched = try {
                val value = result.getOrThrow()
                Result.success(value as Result<MomentInfo>)
            } catch (e: Throwable) {
                Result.failure(e)
            }
            2 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // Flattens the nested result: an outer failure becomes the page failure, and otherwise the
        // inner result is used as is.
        val pageResult = fetched.getOrElse { Result.failure(it) }
        // Throws CancellationException when the coroutine has been cancelled, so no state is
        // touched after cancellation.
        context.ensureActive()
        // a newer request may have replaced this one while it was running
        if (!MomentsViewModel.isStillCurrent(viewModel, generation, expectedState)) {
            return Unit
        }
        val error = pageResult.exceptionOrNull()
        if (error != null) {
            viewModel.onLoadFailed(category, LoadFailure(error, page, 1))
        } else {
            val info = pageResult.getOrNull() as MomentInfo
            val state = viewModel.state
            do {
                val value = state.value
                val current = value as MomentsViewState
                val stored = current.lists.getValue(category) as CommentsState
                // Incoming items with a blocked or hidden id are dropped.
                val incoming = info.items.filter { item ->
                    val id = (item as MomentItem).id
                    !current.blockedIds.contains(id) && !current.hiddenIds.contains(id)
                }
                // When filterRemoved is set and the comments state prunes removed items, stored
                // items whose id is in removedIds are dropped before appending. distinctBy keeps
                // the first copy of an id, so an already stored item wins over the incoming one.
                val merged = if (filterRemoved) {
                    val kept = stored.items.filter { item ->
                        !(comments.pruneRemoved && removedIds.contains((item as MomentItem).id))
                    }
                    (kept + incoming).distinctBy { (it as MomentItem).id }
                } else {
                    (stored.items + incoming).distinctBy { (it as MomentItem).id }
                }
                // The page advances by one. The last argument is true when the raw response had at
                // least 20 items, counted before filtering, so 20 returned with 3 blocked still
                // gives true.
                val updatedComments = stored.copy(merged, page + 1, false, false, info.items.size >= 20)
                val updatedLists = current.lists + Pair(category, updatedComments)
                val incomingIds = incoming.map { (it as MomentItem).id }
                // Ids that just arrived are removed from pending.
                val updated = current.copy(lists = updatedLists, pending = current.pending - incomingIds.toSet())
            } while (!state.compareAndSet(value, updated))

            // A refresh resets the category's saved position to 0, 0 and sends the category on
            // refreshEvents, suspending into branch 2 if the send must wait.
            if (emitRefresh) {
                viewModel.positions.put(category, ListPosition(0, 0))
                val refreshEvents = viewModel.refreshEvents
                scope = null
                label = 2
                if (refreshEvents.send(category, this) === suspended) {
                    return suspended
                }
            }
        }

        return Unit
    }
}
