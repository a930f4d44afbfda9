/*
 * Coroutine context key matched by its ThreadLocal, so equal ThreadLocals give equal keys.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element>
