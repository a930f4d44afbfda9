package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

/** What must hold before an image is decoded: the caller has not been cancelled. */
object DecodePreconditions {
    suspend fun check() = coroutineContext.ensureActive()
}
