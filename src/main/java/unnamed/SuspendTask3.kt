/*
 * Suspend extension functions for voice caching, resource downloads and wallet loading. The voice
 * functions change the manager's shared sessions, counts and pendingKeys only while holding its
 * mutex, then cancel prefetches by cache key. The resource functions either read cached bytes on
 * the IO dispatcher under resourceMutex or reuse, reset or replace a download task in taskStore.
 * fetchWalletAsset runs the request, decodes and validates the wallet, and maps errors. It then
 * checks the session captured before the request and applies the balances, rethrowing cancellation
 * instead of returning it as a failure.
 */
package unnamed

import java.io.File
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Removes the session and cancels the prefetch of each of its requests' cache keys. When no
 * session exists for voiceId, return@withLock leaves the lock block without cancelling anything.
 */
internal suspend fun VoiceCacheManager.removeVoiceId(voiceId: String) {
    mutex.withLock {
        val cancelKeys = sessions.remove(voiceId)?.requests?.values?.map { it.cacheKey } ?: return@withLock
        cancelPrefetch(cancelKeys)
    }
}

/**
 * Decrements a reference count per cache key. getValue throws if the key was never counted. For
 * example, a count of 3 becomes 2 and nothing is cancelled, while a count of 1 removes the key and
 * triggers cancellation.
 */
internal suspend fun VoiceCacheManager.releaseVoice(
    request: VoiceQueueRequestable,
) {
    val cacheKey = request.cacheKey
    mutex.withLock {
        val retain = counts.getValue(cacheKey) - 1
        if (retain > 0) {
            counts[cacheKey] = retain
            return@withLock
        }
        counts.remove(cacheKey)
        // A key that was still pending also owns a session, and all of that session's request keys
        // are cancelled. Otherwise only this key's prefetch is cancelled.
        if (pendingKeys.remove(cacheKey)) {
            sessions.remove(cacheKey)?.requests?.values?.map { it.cacheKey }?.let { cancelPrefetch(it) }
        } else {
            cancelPrefetch(listOf(cacheKey))
        }
    }
}

internal suspend fun ResourceCache.loadResource(
    request: CacheRequestable,
) {
    resourceMutex.withLock {
        // The mutex is held across the IO read, so reads through this function run one at a time.
        withContext(Dispatchers.IO) {
            readCachedBytes(request)
        }
    }
}

internal suspend fun ResourceCache.resolveResource(
    request: DownloadRequestable,
    priority: DownloadTaskPriority,
): DownloadContentKey {
    // && binds tighter than ||, so a task is discarded when it is canceled, or when it succeeded
    // but its file fails the size and sha256 check. A failed task is instead kept, marked
    // retryable and reprioritized, and its id is returned.
    taskStore.findTask(request)?.let { task ->
        val shouldDelete = task.status == DownloadTaskStatus.CANCELED ||
                task.status == DownloadTaskStatus.SUCCEEDED &&
                !isResourceBytesValid(
                    File(task.targetPath),
                    request.sha256,
                    task.resourceByteSize,
                )
        if (shouldDelete) {
            taskStore.delete(taskId = task.id)
        } else {
            when (task.status) {
                DownloadTaskStatus.PENDING -> taskStore.markWaiting(taskId = task.id)
                DownloadTaskStatus.FAILED -> taskStore.markRetryable(taskId = task.id)
                else -> Unit
            }
            taskStore.updatePriority(
                taskId = task.id,
                priority = priority,
            )
            // The label returns from resolveResource itself, skipping the enqueue below. After a
            // delete, control falls through and a new task is created.
            return@resolveResource task.id
        }
    }
    val taskId = taskStore.enqueue(request)
    // A new task gets the caller's priority right after enqueueing, just as a reused task does.
    taskStore.updatePriority(taskId, priority)
    return taskId
}

suspend fun RemoteRechargeRepository.fetchWalletAsset(
    authState: AuthState,
    assetType: Int,
): Result<Wallet> {
    val session = captureSession(authState)
    val response = performRequest(authState, "repository.wallet.http", "asset/wallet/get_user_asset",
        "assetType=$assetType") {
        requestUserAsset(assetType)
    }
    // Cancellation from the request propagates rather than being wrapped in a Result.
    response.exceptionOrNull()?.let { error -> if (error is CancellationException) throw error }
    var result: Result<Wallet> = if (response.isFailure) {
        Result.failure(response.exceptionOrNull()!!)
    } else {
        try {
            val wallet = decodeWallet(response.getOrThrow())
            // A wallet without the requested asset type is treated as a decode failure.
            if (wallet.assets.none { asset -> asset.assetType == assetType }) {
                throw WalletException("Wallet response contained no requested asset", null)
            }
            Result.success(wallet)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
    // The catch above also takes CancellationException from decoding, so it is rethrown here. The
    // error-code match is case-sensitive.
    result.exceptionOrNull()?.let { error ->
        if (error is CancellationException) throw error
        // A missing wallet is reported through the server's error code.
        result = Result.failure(
            if (error is ApiException && error.code.contains("WALLET_CODE_NOT_FOUND", false)) {
                WalletException("Wallet has not been created")
            } else {
                error
            }
        )
    }
    // The session captured before the request is checked against the result, and a failure from
    // that check is returned unchanged.
    val checked = checkSession(session, result)
    if (checked.isFailure) return checked
    return try {
        val wallet = checked.getOrThrow()
        // The first asset of type 1 and the first of type 2 become bcoin and bg. Either one is
        // null when the wallet lacks that type.
        val bcoin = wallet.assets.firstOrNull { asset -> asset.assetType == 1 }
            ?.let { asset -> UserBalance(asset.balance, asset.displayBalance, asset.status, asset.modifyTime) }
        val bg = wallet.assets.firstOrNull { asset -> asset.assetType == 2 }
            ?.let { asset -> UserBalance(asset.balance, asset.displayBalance, asset.status, asset.modifyTime) }
        // check throws IllegalStateException when applyBalances returns false. The catch below
        // turns that into a failed Result.
        check(WalletManager.applyBalances(session.sessionId, bcoin, bg)) { "Login session changed during wallet request" }
        checked
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
