/*
 * Uploads client logs for a feedback entry in the background, but only for the account that queued
 * the work. doWork waits for the session to be restored and checks the queued mid against the live
 * session through isCurrentAccount. It then passes the worker, both ids and the feedback id to
 * ClientLogUploadJob and returns that job's result.
 */
package com.lorvodor.core.logging

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.UploadApi
import unnamed.ClientLogFileProvider
import unnamed.ClientLogUploadJob
import unnamed.LogSettings
import unnamed.LoginState
import unnamed.SessionState2
import unnamed.createLogger
import unnamed.runInCoroutine
import unnamed.toLong

/**
 * 客户端日志上传任务 Worker：负责上传客户端日志与反馈信息。
 *
 */
class ClientLogUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    internal val archive: ClientLogFileProvider,
    internal val reportRepository: UploadApi,
    @JvmField internal val authSessionManager: SessionState2
) : CoroutineWorker(appContext, workerParams) {

    /**
     * 在后台协程中执行客户端日志上传任务：等待登录态恢复并校验账号一致性后执行上传；
     * 账号已切换或已登出时返回 Result.failure。
     *
     * @return Result 异步任务结果。
     */
    override suspend fun doWork(): Result {
        // Waiting here means the flow values read below are taken after restoration rather than
        // before it.
        authSessionManager.awaitRestored()
        // A missing mid reads as 0, which isCurrentAccount rejects, so such work fails.
        val workAccountMid = inputData.getLong("mid", 0L)
        val feedbackId = inputData.getString("feedbackId")

        // 校验：确保任务入队时的账号与当前登录态一致，避免串号
        val currentMid = authSessionManager.userIdFlow.value.toLong()
        if (!isCurrentAccount(workAccountMid, currentMid)) {
            // 5 为 WARN 级别，Int.MAX_VALUE 表示日志已关闭
            if (LogSettings.minLevel != Int.MAX_VALUE && 5 >= LogSettings.minLevel) {
                createLogger("ClientLogUpload").warn("Client log upload skipped: account changed or logged out")
            }
            return Result.failure()
        }

        return runInCoroutine {
            ClientLogUploadJob(
                worker = this@ClientLogUploadWorker,
                sessionId = workAccountMid,
                tag = feedbackId,
                sessionNonce = currentMid
            ).run(this)
        }
    }

    /**
     * True only when all four conditions hold; for example, a queued mid of 0, a logged-out state,
     * or a session id of 7 against a queued 8 each give false.
     */
    internal fun isCurrentAccount(workAccountMid: Long, currentMid: Long): Boolean {
        return workAccountMid > 0 && authSessionManager.loginStateFlow.value == LoginState.LoggedIn &&
            authSessionManager.getSessionId() == workAccountMid &&
            authSessionManager.userIdFlow.value == currentMid
    }
}
