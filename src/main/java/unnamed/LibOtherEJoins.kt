package unnamed

// lib-other (issue 4, helper libother-e): types that one lib-other file names and that are defined nowhere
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
