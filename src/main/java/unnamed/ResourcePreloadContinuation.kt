/*
 * Refreshes the common-resource cache from the server and starts resource observation.
 * preloadResources lets only one run proceed through the repository's preloadMutex and requires a
 * logged-in session. It fetches the resource list, drops invalid entries, stores two typed groups
 * in the cache and hands all valid groups to a preload block. Every failure except cancellation
 * comes back as Result.failure. startResourceObserver launches a connection observer in the given
 * scope, then collects a refresh flow.
 */
package unnamed

import java.util.concurrent.CancellationException

internal suspend fun preloadResources(repository: CommonResourceDataSource): Result<Unit> {
    // A preload that is already running is treated as success.
    if (!repository.preloadMutex.tryLock()) return Result.success(Unit)
    try {
        // Any Exception from here through the preload block becomes Result.failure below,
        // including a failed request rethrown by getOrThrow or a failed cast of auditEnabled,
        // while cancellation is rethrown.
        val result: Result<Unit> = try {
            val auditEnabled = (repository.session.auditEnabled.state.value as Number).toLong()
            if (repository.session.loginState.state.value != LoginState.LoggedIn) {
                throw IllegalStateException("Common resource preload requires a login session")
            }
            val latestList = repository.api.request(block = RepositoryRequestBlock(repository, null, 3)).getOrThrow() as CommonResourceListData?
            repository.ensureSession(auditEnabled)
            check(latestList != null) { "Common resource list succeeded without data" }

            // Resources with UNKNOWN type are excluded from typed cache buckets.
            // Concretely, the client removes them before grouping by ResourceType.
            // Resources that fail validation are logged and skipped; the first failure is reported at the end.
            var firstError: Exception? = null
            val resources = latestList.resources.filterNotNull()
                .filter { resource ->
                    if (resource.type == ResourceType.UNKNOWN) return@filter false
                    try {
                        CommonResourceDataSource.validateResource(resource)
                        true
                    } catch (error: Exception) {
                        val message = "Invalid common resource " + resource.id
                        // 6 is the error priority
                        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                            logger("CommonResourceRepository").e(message, error)
                        }
                        if (firstError == null) {
                            firstError = error
                        }
                        false
                    }
                }
                .groupBy { resource -> resource.type }

            // Only these two types go to the cache, and a type with no valid resources still gets
            // a store call with an empty list and the fetched version.
            listOf(ResourceType.SAYHI_IMAGE, ResourceType.GIFT_ANIMATION).forEach { type ->
                repository.ensureSession(auditEnabled)
                val filteredResources = resources[type].orEmpty()
                repository.cache.store(
                    type,
                    CommonResourceListData(latestList.version, filteredResources),
                    SessionGuard(repository, auditEnabled, 1),
                )
            }

            val preloadResult = runInScope(ResourcePreloadBlock(resources, repository, auditEnabled, null, 1))
            // A validation failure takes precedence, so the call fails even when the preload
            // itself succeeded.
            val error = firstError
            if (error != null) Result.failure(error) else preloadResult
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            Result.failure(error)
        }
        return result
    } finally {
        repository.preloadMutex.unlock(null)
    }
}

internal suspend fun startResourceObserver(scope: CoroutineScope, state: ViewState<List<CommonResource>>, auditEnabled: Long, resultCollector: ViewState<*>, loginStateFlow2: LoginStateSource, refreshState: ViewState<*>, preloadCollector: ViewState<*>) {
    // Runs in the caller's scope alongside the collection below.
    AppUtils3.asyncCoroutineWithDefaults(scope, block = ConnectionObserver(state, auditEnabled, resultCollector, null, 8))

    // Suspends until the flow completes.
    flowFrom(FeedIsRefreshingState(state, loginStateFlow2, auditEnabled, refreshState, 2)).collect(SeekOffsetCalculator(preloadCollector, auditEnabled, 2))
}
