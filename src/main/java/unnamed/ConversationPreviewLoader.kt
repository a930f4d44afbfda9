/*
 * Fetches one peer's assistant preview message and adds it to a shared map keyed by peer ID. The
 * write happens only if the session the load was started for is still current. The fetch runs
 * outside the repository lock. The lock then covers the checks and the write, so the result is
 * dropped if, during the fetch, the logged-in account changed, the active user changed or the
 * conversation was deleted.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 *异步拉取助手会话的初始预览消息并写入预览缓存。
 */
internal class ConversationPreviewLoader(
    private val repositoryRef: TencentImChatRepository,
    private val peerIdArg: Long,
    private val chatKeyArg: ConversationSessionKey,
    private val loadedPreviewStateFlowArg: MutableStateFlow<Map<Long, ImChatMessage?>>
) {

    suspend fun load() {
        // Failures other than cancellation are wrapped in a Result so they reach the logging
        // branch. Cancellation is rethrown so that cancelling the coroutine still stops it.
        val result = try {
            repositoryRef.previewAssistantHistory(peerIdArg)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        // Stops before taking the lock if the coroutine was cancelled while the fetch was running.
        currentCoroutineContext().ensureActive()
        repositoryRef.loadingStateFlow.withLock {
            // Each guard leaves silently. The key must still equal the logged-in account, and its
            // mid must equal the active user.
            if (repositoryRef.getLoggedInAccount() != chatKeyArg) return@withLock
            val activeUserId = repositoryRef.getActiveUserId()
                ?: return@withLock
            if (activeUserId != chatKeyArg.mid) return@withLock
            // Takes the current deleted-conversations value once. Any entry with the same owner
            // and peer discards the preview.
            val currentDeletedConversations =
                repositoryRef.conversationStore.deletedConversations.first()
            if (
                currentDeletedConversations.any {
                    it.ownerUserId == chatKeyArg.mid && it.peerUserId == peerIdArg
                }
            ) {
                return@withLock
            }
            // 只将成功拉取到的预览消息写入映射；失败时只记录日志。
            result.onSuccess { previewMessage ->
                loadedPreviewStateFlowArg.update { loadedPreviewById ->
                    loadedPreviewById + (peerIdArg to previewMessage)
                }
            }.onFailure { error ->
                val message = "[ImConversationPreview] Assistant history preview failed: " +
                    "peer=${peerIdArg}"
                // 仅在当前日志级别允许错误输出时记录。
                if (LogConfig.minPriority != Int.MAX_VALUE && 6 >= LogConfig.minPriority) {
                    loggerFor("TencentImChatRepository").e(message, error)
                }
            }
        }
    }
}
