/*
 * Registers the device's current FCM token for the logged-in user as background work, but only
 * while the session that scheduled it is still the active one. The session id comes from input
 * data and is checked against the restored session before the token is fetched, after it arrives
 * and again on failure. Once the session matches, the token is sent through the repository. A
 * stale session ends the work as success. Real errors are retried only when transient and only for
 * a limited number of attempts.
 */
package com.lorvodor.core.push

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.CoreDiagnostics
import unnamed.httpStatusCode
import unnamed.Logging
import unnamed.PushDeviceRepository
import unnamed.SessionStateManager

class FcmTokenRegistrationWorker(
    context: Context,
    parameters: WorkerParameters,
    private val authSessionManager: SessionStateManager,
    private val pushDeviceRepository: PushDeviceRepository,
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // The 0 default stands for a missing key, and no positive session id can match it, so the
        // request fails without retry.
        val memberId = inputData.getLong("memberId", 0L)
        if (memberId <= 0L) {
            return Result.failure()
        }

        // Waiting first keeps a session that is still being restored at startup from reading as
        // logged out.
        authSessionManager.awaitRestored()
        val userId = authSessionManager.getUserIdIfLoggedIn() ?: return Result.success()
        // A logout or a different session makes this request stale, so success is returned to keep
        // WorkManager from retrying it.
        if (authSessionManager.getSessionIdIfUserMatches(userId) != memberId) {
            return Result.success()
        }

        return try {
            val token = currentFcmToken()
            // The session may have changed while the token was fetched.
            if (authSessionManager.getSessionIdIfUserMatches(userId) != memberId) {
                return Result.success()
            }
            // getOrThrow turns a failed Result into an exception so it takes the same catch path
            // as a failed token fetch.
            pushDeviceRepository.register(userId, token).getOrThrow()
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the work stops it instead of being treated as a
            // registration failure.
            throw e
        } catch (e: Exception) {
            if (authSessionManager.getSessionIdIfUserMatches(userId) != memberId) {
                return Result.success()
            }
            if (CoreDiagnostics.minLogLevel != Int.MAX_VALUE && Log.ERROR >= CoreDiagnostics.minLogLevel) {
                Logging.createLogger(TAG).e("Register refreshed FCM token failed", e)
            }
            when {
                // runAttemptCount is 0 on the first run, so a retryable error is retried after
                // runs 0 and 1, and the third run's error is final.
                isRetryable(e) && runAttemptCount < MAX_RETRY_COUNT -> Result.retry()
                else -> Result.failure()
            }
        }
    }

    /**
     * Bridges the Firebase Task callback into a coroutine. The executor runs the listener directly
     * on the thread that completes the task.
     */
    private suspend fun currentFcmToken(): String = suspendCancellableCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener(Executor { it.run() }) { task ->
            val exception = task.exception
            when {
                exception != null -> continuation.resumeWithException(exception)
                task.isCanceled -> continuation.cancel()
                else -> continuation.resume(task.result)
            }
        }
    }

    private fun isRetryable(error: Exception): Boolean {
        val statusCode = CoreDiagnostics.httpStatusCode(error)
        // Transient means an IOException or HTTP 408, 429 or 5xx. For example 503 retries, while
        // 404, or a non-IO error with no status, does not.
        return error is IOException || statusCode?.let { code ->
            code == 408 || code == 429 || code in 500..599
        } == true
    }

    private companion object {
        private const val TAG = "FcmTokenRegistration"
        private const val MAX_RETRY_COUNT = 2
    }
}
