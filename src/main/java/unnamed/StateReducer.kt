/*
 * Reacts to values emitted into the feed repository, with the tag choosing how each value is read.
 * Tags 0 and 2 update uiState through compare-and-set retry loops, so a write that races with
 * another retries from the fresh state. Tag 1 refreshes after an account event, and any other tag
 * clears the selection after a matching logout. Every value is cast without checks to the type its
 * tag expects.
 */
package unnamed

import kotlin.Pair

class StateReducer(
    val parent: FeedRepository,
    val tag: Int
) : Collector {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                val (selection, subscriptions) = value as Pair<Pair<*, *>, HashCombiner>
                val stateFlow = parent.uiState

                // Attach the loaded data only if the selection it was loaded for is still current.
                var current: Any?
                var next: FeedState
                // If another writer replaced the state between the read and the compare,
                // compareAndSet fails and the loop reads again. When the selection no longer
                // matches, next is the unchanged state and the loop ends at once.
                do {
                    current = stateFlow.value
                    next = current as FeedState
                    // The selection pair holds the group key and a numeric subscription id, both
                    // compared with the state read in this pass.
                    if (next.selectedSubscriptionGroupKey == selection.first &&
                        next.selectedSubscriptionId == (selection.second as Number).toLong()
                    ) {
                        next = next.copy(subscriptions = subscriptions)
                    }
                } while (!stateFlow.compareAndSet(current, next))
            }

            1 -> {
                val event = value as AccountEvent
                // startTask is called before any check, so it runs even when no refresh follows.
                val key = parent.startTask()
                val sign = parent.sign
                // A refresh happens only when startTask gave a key, the user is logged in, and the
                // event names that same user.
                if (key != null &&
                    sign.loginState.flow.value == LoginState.LoggedIn &&
                    event.userId == (sign.userId.flow.value as Number).toLong()
                ) {
                    parent.refresh(event.key)
                }
            }

            2 -> {
                val task = value as Task4
                val stateFlow = parent.uiState

                var current: Any?
                do {
                    // Copies only the task's value into the state, retrying until the swap
                    // succeeds.
                    current = stateFlow.value
                } while (!stateFlow.compareAndSet(current, (current as FeedState).copy(taskValue = task.value)))
            }

            else -> {
                val logout = value as CursorTask
                val sign = parent.sign
                val current = parent.uiState.value as FeedState

                // A selection is cleared only when it has a group key and a positive id and the
                // logout covers that id for the logged-in user; the state is read once, without a
                // retry loop.
                if (current.selectedSubscriptionGroupKey != null) {
                    val selectedId = current.selectedSubscriptionId
                    if (selectedId > 0L &&
                        logout.ids.contains(selectedId) &&
                        sign.loginState.flow.value == LoginState.LoggedIn &&
                        (sign.userId.flow.value as Number).toLong() == logout.userId
                    ) {
                        parent.clearSelection()
                    }
                }
            }
        }
    }
}
