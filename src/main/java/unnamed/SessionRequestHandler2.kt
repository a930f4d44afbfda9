/*
 * Builds a DeviceApi from the container's service factory at construction. loadOnIo and
 * refreshItems run a RequestBlock on Dispatchers3.worker() through withContextSuspend. syncItems
 * passes a SessionBlock to withLock with the token from LockTokens.next(), and withLock simply
 * calls that block.
 */
package unnamed

class SessionRequestHandler2(
    container: SessionRequestHandler,
    val lock: SensitiveKeys,
) : SyncSource {
    val service: DeviceApi = container.serviceFactory.create(DeviceApi::class.java)
    val container: SessionRequestHandler = container

    suspend fun withLock(lock: LockToken, function: suspend () -> Result<Any?>): Result<Any?> {
        return function()
    }

    suspend fun loadOnIo(source: ErrorSource): Result<Any?> =
        ComposeHelpers.withContextSuspend(Dispatchers3.worker(), RequestBlock(this, source, null, 10))

    suspend fun syncItems(list: List<*>): Result<Any?> =
        withLock(LockTokens.next(), SessionBlock(this, list, null, 18))

    suspend fun refreshItems(list: List<*>): Result<Any?> =
        ComposeHelpers.withContextSuspend(Dispatchers3.worker(), RequestBlock(list, this, null, 11))
}
