package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for background work, under the name SessionStateManager calls. */
fun Dispatchers2.background(): CoroutineDispatcher = Dispatchers.Default
