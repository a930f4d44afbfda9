@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigationevent.NavigationEventHandler
import java.util.WeakHashMap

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

/** Compose's window-insets holder (DispatchFunction1's default case counts its accessors in). */
internal typealias AttachState = WindowInsetsHolder

// The holder keeps its accessor count, attach listener and view map private; they are read here.
private val accessCountField = WindowInsetsHolder::class.java.getDeclaredField("accessCount").apply { isAccessible = true }
private val insetsListenerField = WindowInsetsHolder::class.java.getDeclaredField("insetsListener").apply { isAccessible = true }
private val viewMapField = WindowInsetsHolder::class.java.getDeclaredField("viewMap").apply { isAccessible = true }

internal var AttachState.attachCount: Int
    get() = accessCountField.getInt(this)
    set(value) = accessCountField.setInt(this, value)

internal val AttachState.attachListener: View.OnAttachStateChangeListener
    get() = insetsListenerField.get(this) as View.OnAttachStateChangeListener

/** The views' window-insets holders. */
object ViewTags {
    val tags: WeakHashMap<*, *>
        get() = viewMapField.get(null) as WeakHashMap<*, *>
}

object ViewInsetsUtils {
    fun setApplyListener(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
}

object ViewInsetsAnimationUtils {
    fun setAnimationCallback(view: View, callback: WindowInsetsAnimationCompat.Callback?) =
        ViewCompat.setWindowInsetsAnimationCallback(view, callback)
}
