/*
 * Caches gift panel catalogs per GiftCatalogKey and sends gifts, both through the session
 * handler's requestResult wrapper around GiftApi. fetchCatalog runs one request at a time under a
 * mutex and keeps catalogs and the clear() counter under lock. It reuses a cached catalog when the
 * server repeats its version without tabs. sendGift validates its input and checks that the login
 * session is the same before and after the request. It then writes any returned balance into
 * VersionedStateStore only if the store version is unchanged.
 */
package unnamed

import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class GiftCatalogCache(
    private val scope: SessionRequestHandler,
    private val userSession: SessionStateManager,
    private val prefs: CredentialStore,
) {
    private val giftApi = scope.transport.create(GiftApi::class.java)
    /**
     * lock guards catalogs and cacheVersion only for short non-suspending blocks; the mutex is
     * held separately across the whole network fetch, so fetches for every key run one after
     * another.
     */
    internal val lock = Any()
    private val mutex = MutexFactory.create()
    internal val catalogs = linkedMapOf<GiftCatalogKey, GiftCatalog>()

    // Bumped by clear() so that fetches started before it are abandoned.
    private var cacheVersion = 0L

    fun clear() {
        synchronized(lock) {
            catalogs.clear()
            cacheVersion++
        }
    }

    suspend fun fetchCatalog(key: GiftCatalogKey): Result<GiftCatalog> {
        // Read before waiting on the mutex, so a clear() that happens while this call is queued or
        // in flight makes it throw CancellationException instead of returning or storing stale
        // data.
        val startCacheVersion = synchronized(lock) {
            cacheVersion
        }
        mutex.lock()
        try {
            val cachedCatalog = synchronized(lock) {
                if (startCacheVersion != cacheVersion) {
                    throw CancellationException("Gift catalog cache was cleared")
                }
                catalogs[key]
            }

            // The request runs outside lock; the cached copy read above is what the version
            // comparison below is made against.
            val result = scope.requestResult {
                giftApi.fetchGiftList(
                    GiftListRequest(
                        boxContent = key.boxContent.apiValue,
                        connectType = key.connectType.value,
                    )
                )
            }
            // A cancellation captured inside the Result is rethrown rather than returned as an
            // ordinary failure, and ensureActive also throws if this coroutine was cancelled after
            // the request completed.
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            currentCoroutineContext().ensureActive()
            return synchronized(lock) {
                if (startCacheVersion != cacheVersion) {
                    throw CancellationException("Gift catalog cache was cleared")
                }
                if (result.isFailure) {
                    result
                } else {
                    // Failed check and checkNotNull calls become a failed Result here instead of
                    // propagating as exceptions.
                    runCatching {
                        val payload = checkNotNull(result.getOrNull()) {
                            "getGiftList succeeded without data"
                        }
                        check(payload.catalogVersion.isNotBlank()) {
                            "getGiftList succeeded without catalogVersion"
                        }
                        // An unchanged version without tabs means the cached catalog is still current.
                        val cachedCatalogVersionMatches = cachedCatalog != null &&
                            payload.catalogVersion == cachedCatalog.catalogVersion
                        // With cached version "v3", a "v3" reply whose tabs are null or empty
                        // returns the cached catalog. A "v4" reply with null tabs fails the check
                        // below. A reply with non-null tabs and no matching cached version, even
                        // an empty list, is stored and returned.
                        if (cachedCatalogVersionMatches && payload.tabs.isNullOrEmpty()) {
                            cachedCatalog
                        } else {
                            checkNotNull(payload.tabs) {
                                "getGiftList omitted tabs without a matching cached catalog"
                            }
                            payload.also { catalogs[key] = it }
                        }
                    }
                }
            }
        } finally {
            // Released in finally so cancellation, or any exception on the request path, does not
            // leave the mutex held for later fetches.
            mutex.unlock(null)
        }
    }

    suspend fun sendGift(
        recipientId: Long,
        giftId: String,
        catalogKey: GiftCatalogKey,
        count: Int,
    ): Result<GiftSendResult> {
        if (recipientId <= 0L) {
            return Result.failure(IllegalArgumentException("recipientId must be positive"))
        }
        // giftId must be plain ASCII digits that fit in a Long and exceed zero. "42" passes, while
        // "-5" and "4a" fail the digit check. "0" parses to 0, and a 20-digit value overflows
        // toLongOrNull to null; both fail the next check. The string itself, not the parsed
        // number, is what gets sent.
        val giftIdInt = giftId.takeIf { raw ->
            raw.isNotEmpty() && raw.all { it in '0'..'9' }
        }
            ?.toLongOrNull()
        if ((giftIdInt ?: 0L) <= 0L) {
            return Result.failure(IllegalArgumentException("giftId must be a positive int64 string"))
        }
        if (count <= 0) {
            return Result.failure(IllegalArgumentException("count must be positive"))
        }

        // These three snapshots are compared again after the request, so a logout, user switch or
        // store version change while it runs turns the outcome into a failure.
        val sessionSnapshot = userSession.getSessionId()
        val userSnapshot = userSession.userIdFlow.value
        val rotationSnapshot = VersionedStateStore.INSTANCE.getVersion()
        if (!isSessionValid(sessionSnapshot, userSnapshot, rotationSnapshot)) {
            return Result.failure(IllegalStateException("No current login session"))
        }

        // Each call builds a fresh random requestNo, so a second call with the same arguments
        // sends a different one.
        val result = scope.requestResult {
            giftApi.sendGiftMessage(
                GiftSendMessageRequest(
                    recipientIdList = listOf(recipientId.toString()),
                    requestNo = UUID.randomUUID().toString(),
                    giftList = listOf(
                        GiftItem(
                            giftId = giftId,
                            giftCount = count,
                        )
                    ),
                    bizCodeEnum = "GIFT_SCENE_IM_C2C",
                )
            )
        }
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        currentCoroutineContext().ensureActive()
        // Checked after the request so that a success completing under a different session is
        // reported as a failure instead of being applied.
        if (!isSessionValid(sessionSnapshot, userSnapshot, rotationSnapshot)) {
            return Result.failure(IllegalStateException("Login session changed during gift request"))
        }
        if (result.isFailure) return result

        return runCatching {
            val response = checkNotNull(result.getOrNull()) { "sendGift succeeded without data" }
            val assetType = checkNotNull(response.assetType) { "sendGift succeeded without assetType" }
            val modifyTime = checkNotNull(response.modifyTime) { "sendGift succeeded without modifyTime" }
            // A balance that is missing or not all digits is dropped. The response is still
            // returned, and only the stored balance update is skipped.
            val balance = response.balance
                ?.takeIf { latestBalance ->
                    latestBalance.isNotEmpty() && latestBalance.all { it in '0'..'9' }
                }

            // modifyTime must parse to a non-negative Long: "1700" gives 1700, while "-1" or "abc"
            // gives null and skips the update.
            val modifyTimeValue = modifyTime
                .toLongOrNull()
                ?.takeIf { it >= 0L }
            if (balance != null && modifyTimeValue != null) {
                // assetType 1 passes the new UserBalance as the first balance argument and 2 as
                // the second; the store applies it only if its version still equals
                // rotationSnapshot. Any other assetType yields null and updates nothing.
                val updated = when (assetType) {
                    1 -> VersionedStateStore.INSTANCE.updateIfCurrent(
                        rotationSnapshot,
                        UserBalance(balance = balance, modifyTime = modifyTimeValue),
                        null,
                    )
                    2 -> VersionedStateStore.INSTANCE.updateIfCurrent(
                        rotationSnapshot,
                        null,
                        UserBalance(balance = balance, modifyTime = modifyTimeValue),
                    )
                    else -> null
                }
                // Only an explicit false, returned when the store version has moved on, fails the
                // result; null from another assetType does not.
                if (updated == false) {
                    error("Login session changed during gift request")
                }
            }

            response
        }
    }

    /**
     * True only when every condition holds. The snapshot session id must be positive and the user
     * LoggedIn. The live session id, user id and store version must still match the snapshots. The
     * stored member id must parse to the session id, and the access token and session secret must
     * both be non-blank.
     */
    private fun isSessionValid(
        sessionSnapshot: Long?,
        userSnapshot: Long?,
        rotationSnapshot: Long,
    ): Boolean {
        return sessionSnapshot != null &&
            sessionSnapshot > 0L &&
            userSession.loginStateFlow.value == LoginState.LoggedIn &&
            userSession.getSessionId() == sessionSnapshot &&
            userSession.userIdFlow.value == userSnapshot &&
            VersionedStateStore.INSTANCE.getVersion() == rotationSnapshot &&
            prefs.getMemberId()?.toLongOrNull() == sessionSnapshot &&
            !prefs.getAccessToken().isNullOrBlank() &&
            !prefs.getSessionSecret().isNullOrBlank()
    }
}
