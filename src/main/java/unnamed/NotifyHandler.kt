package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Reads the IM notices (ImAdvancedMsgListener hands each notify-type message to ImSdkManager.messageEvents as a
 * NotifyReceived) through NotifyCodec, as the first commit's notice handler (DispatchAction2 case 16, out with its
 * mixed file; its log tag "ImNotifyHandler") acts on one: a notice to the signed-in member, while the IM session is
 * logged in as that member, that asks for the client logs (the notice's report log, its id the feedback id) schedules
 * their upload. Written from it; the notices' other parts go to owners that are out (the task reward dialog queue of
 * MessageSender, the chat view model's intimacy).
 */
class NotifyHandler(
    @JvmField val imManager: ImSdkManager,
    @JvmField val sessionStateManager: SessionStateManager,
    @JvmField val logUploader: ClientLogUploadScheduler,
) {
    /** Handles the IM notices as they come (the IM session and the signed-in member are checked for each). */
    suspend fun collect() {
        imManager.messageEvents.filterIsInstance<NotifyReceived>().collect { handle(it) }
    }

    fun handle(notify: NotifyReceived) {
        val payload = notify.notify ?: return
        val userId = notify.ownerUserId
        if (!imManager.isLoggedIn() || userId == null || userId <= 0L || sessionStateManager.currentUserId() != userId) return
        try {
            val reportLog = NotifyCodec.parseNotify(payload.notify).body?.tagInfo ?: return
            logUploader.schedule(null, reportLog.id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                loggerFor("ImNotifyHandler").e("Unable to schedule client log upload from IM notify", e)
            }
        }
    }
}
