@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED as SUSPENDED

// Kotlin stdlib / kotlinx.coroutines names under the invented or obfuscated names the app's Kotlin files use.
// Java files use the real types (kotlin.coroutines.Continuation, kotlin.coroutines.jvm.internal.ContinuationImpl,
// kotlin.coroutines.jvm.internal.SuspendLambda), which are public there.
typealias Continuation2<T> = Continuation<T>
typealias un1<T> = Continuation<T>
typealias ContinuationHandle = Continuation<Any?>
/** kotlin.coroutines.jvm.internal.ContinuationImpl is internal to the stdlib; Kotlin callers only pass it on. */
typealias vn1 = Continuation<Any?>
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias lp1 = kotlinx.coroutines.CoroutineScope

/** kotlin.coroutines.intrinsics.CoroutineSingletons (internal to the stdlib): the suspension marker. */
object CoroutineSingletons {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

object mp1 {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

object SuspendMarker {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

/** kotlin.coroutines.intrinsics.IntrinsicsKt under the app's names. */
object CoroutineIntrinsics {
    @JvmStatic fun getSuspendedMarker(): Any = SUSPENDED
    @JvmStatic fun suspendedMarker(): Any = SUSPENDED
    @JvmStatic fun getCoroutineSuspended(): Any = SUSPENDED
    @JvmStatic fun checkCoroutineState(): Any = SUSPENDED
}

object SuspendIntrinsics {
    @JvmStatic fun marker(): Any = SUSPENDED
    @JvmStatic fun coroutineSuspended(): Any = SUSPENDED
}

/**
 * The base of the app's suspend lambdas written in Kotlin. The stdlib's SuspendLambda is internal and its
 * invokeSuspend takes a Result, so Kotlin classes cannot extend it; this keeps its contract: invoke runs
 * create(...).invokeSuspend(Unit), and each resume re-enters invokeSuspend with the raw result (a
 * Result.Failure for an exception) until it no longer suspends, then resumes the completion.
 */
@Suppress("UNCHECKED_CAST")
abstract class hq8(@JvmField val arity: Int, completion: Continuation<*>?) : Continuation<Any?> {
    @JvmField val completion: Continuation<Any?>? = completion as Continuation<Any?>?

    override val context: CoroutineContext
        get() = completion!!.context

    open fun create(value: Any?, completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    open fun create(completion: Continuation<*>): Continuation<*> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result.exceptionOrNull()?.let { createFailure(it) } ?: result.getOrNull())
            if (value === SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

typealias SuspendLambda = hq8

/** kotlin.ResultKt.throwOnFailure under its obfuscated name. */
object m0a {
    @JvmStatic fun b0(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }
    /** stringResource(id) and stringResource(id, *args), read in composition (R8 merged them into this class). */
    @JvmStatic fun Y(id: Int, composer: androidx.compose.runtime.Composer): String = StringResources.stringResource(id, composer)
    @JvmStatic fun Z(id: Int, args: Array<out Any?>, composer: androidx.compose.runtime.Composer): String =
        StringResources.format(id, arrayOf<Any?>(*args), composer)
}

/** The app's other names for kotlin.coroutines.jvm.internal.ContinuationImpl (Java files extend the real one). */
typealias ContinuationFrame = Continuation<Any?>
typealias Continuation3 = Continuation<Any?>
typealias BaseContinuation = Continuation<Any?>
typealias ContinuationBase = Continuation<Any?>

typealias Collector = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias q63 = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias p63 = kotlinx.coroutines.flow.Flow<Any?>

typealias CoroutineScope2 = kotlinx.coroutines.CoroutineScope
typealias CoroutineStartMode = kotlinx.coroutines.CoroutineStart
typealias SuspendLambdaBase = hq8

/** kotlinx.coroutines.flow.MutableStateFlow(value). */
object StateFlowFactory {
    @JvmStatic fun <T> create(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)
}

/** A read-only view of a state flow (kotlinx.coroutines.flow.asStateFlow). */
typealias ReadOnlyStateFlow<T> = kotlinx.coroutines.flow.StateFlow<T>

fun <T> ReadOnlyStateFlow(flow: kotlinx.coroutines.flow.MutableStateFlow<T>): kotlinx.coroutines.flow.StateFlow<T> = flow.asStateFlow()

/** kotlinx.coroutines.Dispatchers under the app's names. */
object Dispatchers3 {
    @JvmField val IO: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    @JvmField val background: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
    @JvmStatic fun get(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    @JvmStatic fun io(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    @JvmStatic fun dispatcher(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
    @JvmStatic fun background(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
    @JvmStatic fun worker(): kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default
    @JvmStatic fun main(): kotlinx.coroutines.MainCoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}

fun kotlinx.coroutines.MainCoroutineDispatcher.immediate(): kotlinx.coroutines.MainCoroutineDispatcher = immediate

/** androidx.lifecycle.viewModelScope under the app's names. */
object ViewModelScopes {
    @JvmStatic fun of(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
    @JvmStatic fun scopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
}

object CoroutineScopeProvider {
    @JvmStatic fun of(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
    @JvmStatic fun scopeOf(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
    @JvmStatic fun scopeFor(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
    @JvmStatic fun viewModelScope(viewModel: androidx.lifecycle.ViewModel): kotlinx.coroutines.CoroutineScope = viewModel.viewModelScope
    /** StateFlow.collectAsState(context), the context left to its default (bits of `default`). */
    @JvmStatic fun collectState(flow: kotlinx.coroutines.flow.StateFlow<*>, context: CoroutineContext?, composer: androidx.compose.runtime.Composer, changed: Int, default: Int): androidx.compose.runtime.State<*> =
        composer.callComposable { (flow as kotlinx.coroutines.flow.StateFlow<Any?>).collectAsState(context ?: kotlin.coroutines.EmptyCoroutineContext) }
    /** Flow.collectAsState(initial = null). */
    @JvmStatic fun collectFlow(flow: kotlinx.coroutines.flow.Flow<*>, composer: androidx.compose.runtime.Composer): androidx.compose.runtime.State<*> =
        composer.callComposable { (flow as kotlinx.coroutines.flow.Flow<Any?>).collectAsState(null) }
}

/**
 * kotlinx.coroutines.launch as the lowered code calls it: a null context or start takes the default, and the block
 * is the app's suspend lambda object (a Function2 of scope and continuation).
 */
object CoroutineLauncher {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun launch(
        scope: kotlinx.coroutines.CoroutineScope,
        context: CoroutineContext?,
        start: kotlinx.coroutines.CoroutineStart?,
        block: Function2<*, *, *>,
        mask: Int,
    ): kotlinx.coroutines.Job = scope.launch(
        context ?: kotlin.coroutines.EmptyCoroutineContext,
        start ?: kotlinx.coroutines.CoroutineStart.DEFAULT,
        block as suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
    )

    @JvmStatic fun launch(scope: kotlinx.coroutines.CoroutineScope, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit): kotlinx.coroutines.Job =
        scope.launch(block = block)
}

/** kotlin.Result's throwOnFailure (published but internal) under the name the app's suspend bodies call on a resumed result. */
fun throwIfFailed(result: Any?) = CoroutineSupport.throwOnFailure(result)

/** kotlinx.coroutines.delay under the names the app's suspend bodies call. */
suspend fun delayCoroutine(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

typealias xp4 = kotlinx.coroutines.Job
/** kotlinx.coroutines.NonCancellable under its obfuscated holder. */
object jd6 {
    @JvmField val b: kotlinx.coroutines.NonCancellable = kotlinx.coroutines.NonCancellable
}

typealias ContinuationLike = Continuation<*>
typealias ScopeLike = kotlinx.coroutines.CoroutineScope

object SuspendState {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

object CoroutineSingletons2 {
    @JvmField val COROUTINE_SUSPENDED: Any = SUSPENDED
}

/** Cancels the job with the given cause (kotlinx `Job.cancel`). */
fun kotlinx.coroutines.Job.q(cause: java.util.concurrent.CancellationException?) = cancel(cause)

/** Runs [block] in a child scope and returns its result (kotlinx `coroutineScope`). */
suspend fun <R> runInCoroutine(block: suspend kotlinx.coroutines.CoroutineScope.() -> R): R =
    kotlinx.coroutines.coroutineScope(block)

// Library members under the obfuscated names that library-copy files call.

/** `q63.e(v)`: FlowCollector.emit. */
suspend fun FlowCollector<Any?>.e(value: Any?) = emit(value)

/** `cja.o(ms)`: kotlinx.coroutines.delay (cja is an R8-merged holder of unrelated statics). */
suspend fun cja.o(millis: Long) = delay(millis)

// Library calls and repository members of the home, profile and gift view models under the names they use.

/** kotlin.random.Random (its companion is the default generator). */
typealias RandomHolder = kotlin.random.Random

/** Random.nextLong(from, until): [min] inclusive, [toExclusive] exclusive. */
fun kotlin.random.Random.Default.nextLongInRange(min: Long, toExclusive: Long): Long = nextLong(min, toExclusive)

/** kotlinx.coroutines.flow.MutableStateFlow(value). */
object MutableStateFlowFactory {
    @JvmStatic fun <T> create(initialValue: T): MutableStateFlow<T> = MutableStateFlow(initialValue)
}

/** CoroutineContext.ensureActive(). */
object JobUtils {
    @JvmStatic fun ensureActive(context: CoroutineContext) = context.ensureActive()
}

/** Job.cancel(). */
object HandleUtils {
    @JvmStatic fun cancelJob(job: Job) = job.cancel()
}

/** kotlinx.coroutines.delay. */
object DelayUtils {
    @JvmStatic suspend fun delayCoroutine(timeMillis: Long) = delay(timeMillis)
}

/** android.os.SystemClock.elapsedRealtime(). */
object AndroidUtilsDp {
    @JvmStatic fun getElapsedRealtime(): Long = android.os.SystemClock.elapsedRealtime()
}

/** maxOf for two longs. */
fun MathUtils.max(a: Long, b: Long): Long = maxOf(a, b)

/** scope.launch(block). */
fun launchInScope(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)

/** kotlinx.coroutines.withContext. */
suspend fun <T> withContextSuspend(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T = withContext(context, block)

/** kotlinx.coroutines.channels.Channel, as SubmitViewModel's error channel. */
typealias Channel2<T> = kotlinx.coroutines.channels.Channel<T>

/** A channel's elements as a flow (receiveAsFlow). */
typealias Fold<T> = kotlinx.coroutines.flow.Flow<T>

fun <T> Fold(channel: kotlinx.coroutines.channels.ReceiveChannel<T>): Fold<T> = channel.receiveAsFlow()

// ---- kotlinx.coroutines ----
typealias Dispatchers = kotlinx.coroutines.Dispatchers
typealias Job = kotlinx.coroutines.Job

/**
 * The coroutine scope that launches take (CaseDispatchFunction, DispatchingTask, RunnableTask, SwitchLambda hand it
 * to launch; SuspendLambdaTask/TaskContinuation are suspend lambdas with it as receiver; ScopedRunnerCoroutine asks
 * isActive of it).
 */
typealias TaskScope = CoroutineScope

/** A read-only view of a shared flow (kotlinx.coroutines.flow.asSharedFlow), as ReadOnlyStateFlow is of a state flow. */
fun <T> ReadOnlySharedFlow(flow: MutableSharedFlow<T>): SharedFlow<T> = flow.asSharedFlow()
