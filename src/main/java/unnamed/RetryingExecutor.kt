/*
 * Switches the region: it reads the current region, requests the new one, clears retryPolicy only
 * if the region differs, stores device info on a background dispatcher, then sends a report. Any
 * failure becomes Result.failure, except CancellationException, which is rethrown so coroutine
 * cancellation still propagates.
 */
package unnamed

import java.util.concurrent.CancellationException

public class RetryingExecutor(
    private val scope: DeviceLocaleRepository,

    private val dispatcher: SessionRequestHandler,

    private val retryPolicy: GiftCatalogCache
) : Runner {

    private val logger = dispatcher.transport.create(NuLogger::class.java)
    override val context = scope.localeFlow

    override fun getChildren(): List<Execution> = scope.getLocales()

    override suspend fun execute(region: Category): Result<Unit> = try {
        val originalRegion = context.collectLatestFlow()

        val changed = originalRegion != region

        // getOrThrow turns a failed request into an exception, which skips every later step.
        scope.requestRegion(region).getOrThrow()

        if (changed) retryPolicy.clear()
        withContextSuspend(AppDispatchers.background()) {
            scope.setDeviceInfo(region, scope.getDeviceInfo())
        }
        dispatcher.request {
            logger.report(region)
        }.map { }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
