@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigationevent.NavigationEventHandler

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
