/*
 * Implements Task2.dispose as one switch over kind. Each branch casts first and second to the
 * types that branch expects, then removes an entry, unregisters an observer or calls a handler. A
 * kind paired with the wrong objects fails with ClassCastException only when dispose runs. Every
 * kind outside 0 to 13, including negative values, falls to the view attach-state branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.View
import androidx.lifecycle.LifecycleObserver
import java.util.WeakHashMap

/** Cleanup action; [kind] selects which registration is undone. */
class DispatchingAction2(
    val kind: Int, val first: Any, val second: Any
) : Task2 {
    override fun dispose() {
        when (kind) {
            0 -> (first as ListenerHost).unregister(second as LifecycleObserver)

            1 -> {
                val holder = first as DispatcherHolder
                val pair = second as DispatcherPair
                // The navigation dispatcher is checked first, so when both dispatchers are set,
                // only the navigation handler runs.
                when {
                    holder.navigationDispatcher != null -> pair.navigationHandler.dispatch()
                    holder.backPressDispatcher != null -> pair.backPressHandler.dispatch()
                    else -> Logger2.error("Unreachable")
                }
            }

            2 -> (first as LifecycleOwnerRef).lifecycle.removeObserver(second as LifecycleObserver)

            3 -> {
                val stateHolder = first as ScreenStateHolder
                val key = (second as ScreenKey).key
                // The shared state is cleared only while it still equals this key, so a state that
                // has already moved to another screen is left alone. The entry and listener for
                // the key are removed either way.
                if (stateHolder.state.value == key) stateHolder.state.value = null
                stateHolder.entries.remove(key)
                stateHolder.listeners.remove(key)
            }

            4 -> (first as FeedHost).bindFeed(second as FeedLoader)

            5 -> (first as ContextHolder).collectInScope(second as CoroutineScope)

            6 -> {
                val registry = first as ListenerRegistry
                val entry = second as ListenerEntry
                registry.listeners.remove(entry)
            }

            7 -> (first as SubscriptionHolder).subscribers.remove(second)

            8 -> (first as LifecycleOwnerRef).lifecycle.removeObserver(second as LifecycleObserver)

            // The dispatcher runs before the callback slot is nulled, so the slot's callback is
            // still set while dispatch runs.
            9 -> {
                (first as Dispatcher).dispatch()
                (second as CallbackSlot).callback = null
            }

            10 -> (first as ScreenHost).listeners.remove(second as Function1<AlphaDropdown2, Unit>)

            11 -> {
                val worker = first as Worker
                val other = second as Worker
                worker.pending.remove(other)
            }

            12 -> {
                val worker = first as Worker
                val value = (second as HolderWithState).state.value
                // When the holder's state is null, no registration is removed and the branch does
                // nothing.
                if (value != null) {
                    val registration = value.registration
                    worker.registrations.remove(registration)
                }
            }

            13 -> {
                val worker = first as Worker
                val registration = second as Registration
                worker.registrations.remove(registration)
            }

            else -> {
                // Catch-all branch: any unlisted kind is treated as an AttachState and View pair,
                // and one accessor is released for that view.
                val attachState = first as AttachState
                val view        = second as View
                attachState.decrementAccessors(view)
            }
        }
    }
}
