package unnamed

import kotlinx.coroutines.delay

suspend fun ChatUtils.delayCoroutine(millis: Long) = delay(millis)
