/*
 * Suspend function object that fetches followers when kind is 0 and following for any other kind,
 * through the repository's account service.
 */
package unnamed

class SuspendLambda2(
    @JvmField val repository: UserRepositoryImpl,
    @JvmField val kind: Int
) : suspend (CoroutineScopeValue) -> Any? {

    override suspend fun invoke(scope: CoroutineScopeValue): Any? =
        when (kind) {
            0 -> repository.accountService.fetchFollowers(scope)
            else -> repository.accountService.fetchFollowing(scope)
        }
}
