package unnamed

// lib-other (issue 4, helper libother-e): types that one lib-other file names and that are defined nowhere
// else (no other file uses the name). Each is written from that file, with only what it calls.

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
