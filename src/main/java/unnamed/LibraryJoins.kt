package unnamed

import androidx.core.util.AtomicFile
import androidx.lifecycle.Lifecycle
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

// Other library names under the app's invented names, for its Kotlin files (Java files use the real types).
typealias ReflectedMethodReference = kotlin.jvm.internal.FunctionReferenceImpl
typealias LifecycleEvent = androidx.lifecycle.Lifecycle.Event
typealias FileSystemError = kotlin.io.FileSystemException

// androidx.core's AtomicFile under the member names InstallEventReporter uses.
fun AtomicFile.readAllBytes(): ByteArray = readFully()

val AtomicFile.file: File get() = baseFile

fun AtomicFile.openForWrite(): FileOutputStream = startWrite()

fun AtomicFile.commitWrite(stream: FileOutputStream) = finishWrite(stream)

fun AtomicFile.abortWrite(stream: FileOutputStream) = failWrite(stream)

/** kotlin's Throwable helpers under an R8 holder name (CaseDispatchFunction, CloseUtil, SuspendTaskBody). */
object ThrowableUtils {
    @JvmStatic fun addSuppressed(cause: Throwable, error: Throwable) = cause.addSuppressed(error)

    @JvmStatic fun messageOf(error: Throwable): String? = error.message
}

/** kotlin's collection helpers under an R8 holder name (ComposableLambdaDispatcher, CloseUtil, SuspendTaskBody, SwitchLambda3). */
object ListUtils {
    @JvmStatic fun <T> listOf(values: Array<out T>): List<T> = values.asList()

    @JvmStatic fun <T> reversedView(list: List<T>): List<T> = list.asReversed()

    @JvmStatic fun <T> removeMatching(list: MutableList<T>, predicate: (T) -> Boolean): Boolean = list.removeAll(predicate)

    @JvmStatic fun lastIndex(list: List<*>): Int = list.lastIndex
}

/**
 * kotlin's empty list under an R8 name (CloseUtil's `EmptyItems.instance`, GeneralUtils' span styles and
 * placeholders, RunnableTask's empty entries), written as PhotoIdle is.
 */
object EmptyItems : List<Nothing> by emptyList() {
    val instance: EmptyItems get() = this

    @Suppress("PropertyName")
    val INSTANCE: EmptyItems get() = this

    override fun equals(other: Any?): Boolean = emptyList<Nothing>() == other

    override fun hashCode(): Int = emptyList<Nothing>().hashCode()

    override fun toString(): String = emptyList<Nothing>().toString()
}

/**
 * kotlin's empty set under an R8 name: DispatchAction2 resets a selection Set to it, SerializerProvider3 returns
 * it for an empty bit set, DispatchLambda3 kind 20 pairs a conversation page with it.
 */
object PhotoIdle : Set<Nothing> by emptySet() {
    override fun equals(other: Any?): Boolean = emptySet<Nothing>() == other

    override fun hashCode(): Int = emptySet<Nothing>().hashCode()

    override fun toString(): String = emptySet<Nothing>().toString()
}

/** A `var` Boolean captured by a lambda (DateCheckAction's `shownFlag`) is a Ref.BooleanRef: `value` is its element. */
var Ref.BooleanRef.value: Boolean
    get() = element
    set(v) { element = v }

/**
 * A boolean shared between a lambda and the code around it (Kotlin's Ref.BooleanRef under its R8
 * name): callers read and set [value], Java as a field; `BooleanHolder(0)` is how they make one.
 */
class BooleanHolder(@JvmField val kind: Int = 0) {
    @JvmField var value: Boolean = false
}

object MapUtils {
    /** The value of key; the map must have it. */
    @JvmStatic fun <K, V> valueOf(key: K, map: Map<K, V>): V = map.getValue(key)
}

object CoreHelpers {
    @JvmStatic fun throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)
}
