@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kotlinx.coroutines and stdlib calls under the app's names, as its hand-lowered suspend code calls them: with the
// caller's continuation as the last argument, returning the suspension marker or the result.

/** Runs [block] as a suspend call continuing [continuation]: returns COROUTINE_SUSPENDED or the result. */
private fun callSuspend(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    (block as Function1<Continuation<Any?>, Any?>).invoke(continuation as Continuation<Any?>)

private fun launchLowered(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>): Job =
    scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

object CoroutineSupport {
    /** kotlin.ResultKt.throwOnFailure on a raw coroutine result. */
    @JvmStatic fun throwOnFailure(result: Any?) {
        if (result is Result.Failure) throw result.exception
    }

    @JvmStatic fun checkResult(result: Any?) = throwOnFailure(result)

    @JvmStatic fun runWith(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { withContext(context, block as suspend CoroutineScope.() -> Any?) }

    @JvmStatic fun collectWith(flow: Flow<*>, collector: FlowCollector<*>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { (flow as Flow<Any?>).collect(collector as FlowCollector<Any?>) }

    @JvmStatic fun edit(store: DataStore<Preferences>, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { store.edit(block as suspend (MutablePreferences) -> Unit) }

    @JvmStatic fun editStore(store: DataStore<Preferences>, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        edit(store, block, continuation)
}

object ResultKt {
    @JvmStatic fun throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)
}

object CoroutineErrors {
    @JvmStatic fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}

object Coroutines {
    @JvmStatic fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launchLowered(scope, context, start, block)

    @JvmStatic fun launchDefault(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        launchLowered(scope, context, start, block)

    @JvmStatic fun withContextOf(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        CoroutineSupport.runWith(context, block, continuation)

    /** kotlinx.coroutines.coroutineScope. */
    @JvmStatic fun runScoped(block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    @JvmStatic fun delay(timeMillis: Long, continuation: Continuation<*>): Any? =
        callSuspend(continuation) { kotlinx.coroutines.delay(timeMillis) }
}

object AppDispatchers {
    @JvmField val io: CoroutineDispatcher = Dispatchers.IO
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField val background: CoroutineDispatcher = Dispatchers.Default
    @JvmStatic fun background(): CoroutineDispatcher = Dispatchers.Default
}

object CoroutineUtil {
    @JvmStatic fun throwOnFailure(result: Any?) = CoroutineSupport.throwOnFailure(result)

    /** withContext([context], [block]) continuing [continuation] (the context is a flag element or a dispatcher). */
    @JvmStatic fun runWithFlag(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        CoroutineSupport.runWith(context, block, continuation)

    @JvmStatic fun runOnDispatcher(context: CoroutineContext, block: Function2<*, *, *>, continuation: Continuation<*>): Any? =
        CoroutineSupport.runWith(context, block, continuation)
}
