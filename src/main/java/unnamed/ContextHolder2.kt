package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** A coroutine scope over a context (kotlinx's CoroutineScope(context)) under the name the code gives it. */
typealias ContextHolder2 = CoroutineScope

fun ContextHolder2(context: CoroutineContext): ContextHolder2 = CoroutineScope(context)
