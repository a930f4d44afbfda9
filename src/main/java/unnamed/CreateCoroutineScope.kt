package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

fun createCoroutineScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
