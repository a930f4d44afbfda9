package unnamed

import androidx.compose.ui.text.input.TextFieldValue

// lib-other (issue 4, helper libf): the library joins and the least types that files of lib-other need, each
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
