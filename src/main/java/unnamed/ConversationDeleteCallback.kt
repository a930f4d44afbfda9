/*
 * Adapts a batch delete-conversation result to a plain V2TIMCallback for one conversationId. It
 * finds that conversation's entry and forwards a nonzero resultCode as an error. On success it
 * removes the conversation from activeConversations before reporting success.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversationOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.flow.update

class ConversationDeleteCallback(
    private val callback: V2TIMCallback,
    private val model: ImSdkClient,
    private val currentUserId: Long?,
    private val conversationId: String
) : V2TIMValueCallback<List<V2TIMConversationOperationResult>> {
    override fun onSuccess(results: List<V2TIMConversationOperationResult>) {
        val result = results
            .firstOrNull { item -> item.conversationID == conversationId }
        // A result list with no entry for this conversation is reported as error code -1.
        if (result == null) {
            callback.onError(-1, "Missing conversation deletion result")
            return
        }
        if (result.resultCode != 0) {
            callback.onError(result.resultCode, result.resultInfo)
            return
        }
        // The list is changed only if the signed-in user still equals currentUserId; a null on
        // both sides also counts as a match.
        if (model.accountManager.state.value.currentUserId == currentUserId) {
            model.activeConversations.update { conversations ->
                conversations.filter { item -> item.conversationID != conversationId }
            }
        }
        callback.onSuccess()
    }

    override fun onError(errCode: Int, errMsg: String?) {
        callback.onError(errCode, errMsg)
    }
}
