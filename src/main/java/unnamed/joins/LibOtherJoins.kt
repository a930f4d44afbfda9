package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Library members under the obfuscated names that lib-other files call.

/** `q63.e(v)`: FlowCollector.emit. */
suspend fun FlowCollector<Any?>.e(value: Any?) = emit(value)

/** `cja.o(ms)`: kotlinx.coroutines.delay (cja is an R8-merged holder of unrelated statics). */
suspend fun cja.o(millis: Long) = delay(millis)
