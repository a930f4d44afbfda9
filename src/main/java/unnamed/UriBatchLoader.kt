/*
 * Loads a batch of URIs concurrently as a two-argument suspend lambda, taking a CoroutineScope and
 * a continuation, and reports the outcome through callbacks. Each URI gets its own async
 * UriLoadCoroutine. All loads share one three-permit semaphore and one failures list, and their
 * non-null results are collected as successes. Mode 0 runs the loads on Dispatchers.IO and reports
 * a single outcome: the successes, else the first failure, else an exception built from the
 * fallback message. Mode 1 uses the scope's own dispatcher, reports every failure, and then either
 * the successes or a localized error.
 */
package unnamed

import android.net.Uri

import java.io.Serializable

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Semaphore

class UriBatchLoader : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Kept in fields so the lists survive the suspension in awaitAll and are restored on resume.
     */
    var successes: ArrayList<Uri>? = null
    var failures: ArrayList<Exception>? = null
    var label: Int = 0
    /**
     * Holds the scope passed to create until the first step reads it.
     */
    var scopeRef: Any? = null
    val mode: Int
    val uris: List<Uri>
    val onSuccess: (ArrayList<Uri>) -> Unit
    val onFailure: (Exception) -> Unit
    val scope: CaptureSource
    val options: CollectionUtils2
    val cacheCopies: Boolean

    /** The fallback error message in mode 0; the collected results while suspended in mode 1. */
    var payload: Serializable?

    constructor(
        uris: List<Uri>,
        onSuccess: (ArrayList<Uri>) -> Unit,
        onFailure: (Exception) -> Unit,
        payload: String,
        scope: CaptureSource,
        options: CollectionUtils2,
        cacheCopies: Boolean,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        // Mode 0 is the only mode with a fallback message, which it keeps in payload.
        this.mode = 0
        this.uris = uris
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        this.payload = payload
        this.scope = scope
        this.options = options
        this.cacheCopies = cacheCopies
    }

    constructor(
        uris: List<Uri>,
        onSuccess: (ArrayList<Uri>) -> Unit,
        onFailure: (Exception) -> Unit,
        scope: CaptureSource,
        options: CollectionUtils2,
        cacheCopies: Boolean,
        completion: Continuation<*>?,
    ) : super(2, completion) {
        // Mode 1 has no message, so payload stays null until the first step stores the success
        // list in it.
        this.mode = 1
        this.uris = uris
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        this.payload = null
        this.scope = scope
        this.options = options
        this.cacheCopies = cacheCopies
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val lg =
            when (mode) {
                0 ->
                    UriBatchLoader(
                        uris, onSuccess, onFailure, payload as String, scope, options, cacheCopies,
                        completion,
                    )
                else ->
                    UriBatchLoader(uris, onSuccess, onFailure, scope, options, cacheCopies, completion)
            }
        // Stores the CoroutineScope receiver, which the first step uses to start the async loads.
        lg.scopeRef = value
        return lg
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Runs the first step of a fresh copy at once, which fixes label at 0 for this run.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as UriBatchLoader).invokeSuspend(
            Unit,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                val successesLocal: ArrayList<Uri>
                val failuresLocal: ArrayList<Exception>
                val o2: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Resume path: the lists saved before suspending are restored, and the awaited
                    // values come in as result.
                    failuresLocal = failures!!
                    successesLocal = successes!!
                    ResultKt.throwOnFailure(result)
                    o2 = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val coroutineScope = scopeRef as CoroutineScope
                    val semaphore = Semaphore(3)
                    successesLocal = ArrayList()
                    failuresLocal = ArrayList()
                    val list =
                        uris.map { element ->
                            coroutineScope.async(
                                Dispatchers.IO,
                                block =
                                    UriLoadCoroutine(
                                        semaphore, scope, element, options, cacheCopies,
                                        failuresLocal, null, 0,
                                    ),
                            )
                        }
                    // Cleared so the scope is not kept alive while suspended.
                    scopeRef = null
                    successes = successesLocal
                    failures = failuresLocal
                    label = 1
                    // Values come back in URI order. If they are available at once, processing
                    // continues without suspending.
                    o2 = AwaitKt.awaitAll(list, this)
                    if (o2 === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Null results are dropped, so for example three URIs returning one null give two
                // successes.
                successesLocal.addAll((o2 as Iterable<Uri?>).filterNotNull())
                // Only one callback runs. Any success wins, even alongside failures. With no
                // successes the first failure is reported, and with neither, as for an empty list,
                // the fallback message is used.
                when {
                    successesLocal.isNotEmpty() -> {
                        onSuccess.invoke(successesLocal)
                    }
                    failuresLocal.isNotEmpty() -> {
                        onFailure.invoke(failuresLocal.first())
                    }
                    else -> {
                        onFailure.invoke(Exception(payload as String))
                    }
                }
                return Unit
            }
            else -> {
                val collected: ArrayList<Uri>
                val failuresLocal: ArrayList<Exception>
                val successesLocal: ArrayList<Uri>
                val o2: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // payload holds the same list as successesLocal, so collected and
                    // successesLocal are one list.
                    collected = payload as ArrayList<Uri>
                    failuresLocal = failures!!
                    successesLocal = successes!!
                    ResultKt.throwOnFailure(result)
                    o2 = result
                } else {
                    ResultKt.throwOnFailure(result)
                    val coroutineScope = scopeRef as CoroutineScope
                    val semaphore = Semaphore(3)
                    successesLocal = ArrayList()
                    failuresLocal = ArrayList()
                    val list =
                        uris.map { element ->
                            coroutineScope.async(
                                block =
                                    UriLoadCoroutine(
                                        semaphore, scope, element, options, cacheCopies,
                                        failuresLocal, null, 1,
                                    ),
                            )
                        }
                    scopeRef = null
                    successes = successesLocal
                    failures = failuresLocal
                    // Reuses payload to keep the success list across the suspension.
                    payload = successesLocal
                    label = 1
                    o2 = AwaitKt.awaitAll(list, this)
                    if (o2 === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    collected = successesLocal
                }
                collected.addAll((o2 as Iterable<Uri?>).filterNotNull())
                // Every failure is reported, even when some URIs succeeded.
                if (failuresLocal.isNotEmpty()) {
                    for (failure in failuresLocal) {
                        onFailure.invoke(failure)
                    }
                }
                // After the failures, either the success list or a single error is reported.
                if (successesLocal.isNotEmpty()) {
                    onSuccess.invoke(successesLocal)
                } else {
                    val texts = Translations.all()["gallery_selection_error"] ?: emptyMap()
                    // The message falls back from the current language to "en" and then to an
                    // empty string.
                    val message = texts[Translations.language] ?: texts["en"] ?: ""
                    onFailure.invoke(Exception(message))
                }
                return Unit
            }
        }
    }
}
