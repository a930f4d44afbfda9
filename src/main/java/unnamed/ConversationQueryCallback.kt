/*
 * Handles one page of an IM conversation-list query: on success it may fetch details for page and
 * pending conversation IDs, then merges everything into the manager's conversation list and state
 * under manager.lock. Every path first checks that the session is still the manager's current
 * query; a stale session only gets error -1 on its own callback and leaves shared state untouched.
 * The active path clears queryInProgress and currentQuery, reports to the caller, then calls
 * flushPendingCallbacks. Both detail callbacks end in dispatchConversations, so merging happens in
 * one place.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.flow.update

// 会话分页查询回调：按需补查待处理会话的详情，再合并进会话源列表。
class ConversationQueryCallback(
    val manager: ImSdkManager,
    val callback: V2TIMValueCallback<QueryResult>?,
    val session: ConversationPageRequest,
    val refresh: Boolean
) : V2TIMValueCallback<V2TIMConversationResult> {
    companion object {
        /** 只有当前查询仍匹配时才修改源列表。 */
        @JvmStatic
        fun dispatchConversations(
            manager: ImSdkManager,
            callback: V2TIMValueCallback<QueryResult>?,
            session: ConversationPageRequest,
            result: V2TIMConversationResult,
            refresh: Boolean,
            conversations: List<V2TIMConversation>,
            errorCode: Int?,
            errorDesc: String?
        ) {
            // 详情查询失败时写入状态的错误信息
            val queryErrorMessage = errorCode?.let { code ->
                errorDesc?.takeIf { it.isNotBlank() } ?: "Tencent IM conversation details query failed ($code)"
            }

            // 锁内校验查询归属后合并快照
            val response = synchronized(manager.lock) {
                // Besides identity and session version, generation must equal querySeq here, a
                // check onError and onSuccess do not make.
                if (manager.currentQuery !== session || session.generation != manager.querySeq ||
                    session.sessionVersion != VersionedStateStore.version
                ) {
                    null
                } else {
                    val serverIds = result.conversationList.orEmpty()
                        .map(V2TIMConversation::getConversationID).toSet()
                    // Pending IDs count only when the stored state belongs to the current user and
                    // this session version; otherwise none are used.
                    val pending = manager.conversationState.takeIf {
                        it.userId == manager.imState.value.currentUserId &&
                            it.sessionVersion == session.sessionVersion
                    }?.pendingIds.orEmpty()
                    // If the detail fetch failed, pending conversations missing from the server
                    // page are kept from the current list so they do not vanish.
                    val queriedConversations = if (errorCode != null) {
                        manager.conversationsState.value.filter {
                            it.conversationID in pending && it.conversationID !in serverIds
                        }
                    } else emptyList()
                    // Fetched details come after reused ones, so associateBy keeps the fetched
                    // copy when an ID is in both; excluded IDs and IDs neither on the page nor
                    // pending are dropped.
                    val fetchedConversations = (queriedConversations + conversations)
                        .filter {
                            it.conversationID !in manager.conversationState.excludedIds &&
                                (it.conversationID in serverIds || it.conversationID in pending)
                        }
                    val freshConversations = fetchedConversations.associateBy {
                        it.conversationID
                    }
                    // Server order is kept with each entry swapped for its fresh copy, and
                    // pending-only conversations are appended after it.
                    val basePage = result.conversationList.orEmpty().map { raw ->
                        freshConversations[raw.conversationID] ?: raw
                    }
                    val frame = basePage + freshConversations.values
                        .filterNot { it.conversationID in serverIds }
                    val completed = session.syncFinished && manager.completed && manager.kickedReason == null
                    // Example: a refresh returning an empty page before sync completes is not
                    // hydrated, so the frame is appended to the existing list rather than
                    // replacing it.
                    val firstPageHydrated = refresh && (
                        result.conversationList.orEmpty().isNotEmpty() || completed
                    )
                    val nextFrame = if (firstPageHydrated) frame else
                        manager.conversationsState.value + frame
                    val frameByConversationId = nextFrame.associateBy { it.conversationID }
                    // 去掉已删除的初始会话，叠加本次查询期间的变更与删除
                    val transactionFrame = LinkedHashMap(frameByConversationId)
                    for (conversationId in manager.imState.value.deletedInitialConversationIds) {
                        transactionFrame.remove(conversationId)
                    }
                    @Suppress("UNCHECKED_CAST")
                    transactionFrame.putAll(session.changedConversations as Map<String, V2TIMConversation>)
                    // Deletions run after changed entries are applied, so a conversation both
                    // changed and deleted during the query stays removed.
                    for (conversationId in session.deletedIds) {
                        transactionFrame.remove(conversationId)
                    }
                    // Sorting here means the map's insertion order does not decide display order.
                    manager.conversationsState.value = transactionFrame.values.sortedWith(
                        ConversationComparator(15)
                    )
                    manager.conversationSeq = result.nextSeq
                    // needsFullLoad takes result.isFinished; the returned QueryResult carries its
                    // negation with only this page's frame, not the merged list.
                    manager.needsFullLoad = result.isFinished
                    manager.queryInProgress = false
                    manager.currentQuery = null
                    // Reading is allowed only after sync finished with no kick reason and no
                    // detail error; the kick reason outranks the detail message, and deleted
                    // initial IDs are cleared once the first page is hydrated.
                    manager.imState.update { it.copy(
                        canReadConversations = session.syncFinished &&
                            manager.kickedReason == null && queryErrorMessage == null,
                        isLoadingConversations = !result.isFinished,
                        conversationError = manager.kickedReason ?: queryErrorMessage,
                        hasConversationFirstPage = it.hasConversationFirstPage || firstPageHydrated,
                        deletedInitialConversationIds = if (firstPageHydrated)
                            emptySet() else it.deletedInitialConversationIds
                    ) }
                    QueryResult(frame, !manager.needsFullLoad)
                }
            }

            val pageResult = response ?: run {
                // 查询已失效时只通知本次调用方
                callback?.onError(-1, "IM conversation query session changed")
                return
            }

            // On a detail error the merge has already been applied, so the caller gets the error
            // after state was updated with the reused conversations.
            if (errorCode != null) {
                val message = "Failed to load conversation details: $errorCode ${errorDesc.orEmpty()}"
                // 6 为错误级别
                if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                    AppUtils2.logger("ImSdkManager").error(message)
                }
                callback?.onError(errorCode, errorDesc)
            } else {
                callback?.onSuccess(pageResult)
            }

            // Reached only for the active session; stale ones returned earlier.
            manager.flushPendingCallbacks()
        }
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        // Clears the query so later requests can start, and blocks conversation reads with the
        // given message or a fallback naming the code.
        val callerActive = synchronized(manager.lock) {
            if (manager.currentQuery !== session || session.sessionVersion != VersionedStateStore.version) {
                false
            } else {
                manager.queryInProgress = false
                manager.currentQuery = null
                manager.imState.update { it.copy(
                    canReadConversations = false,
                    conversationError = errorMessage?.takeIf { it.isNotBlank() }
                        ?: "Tencent IM conversation query failed ($errorCode)"
                ) }
                true
            }
        }
        if (!callerActive) {
            // 查询已失效时只通知本次调用方
            callback?.onError(-1, "IM conversation query session changed")
            return
        }
        val message = "Failed to load conversations: $errorCode ${errorMessage.orEmpty()}"
        // 6 为错误级别
        if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
            AppUtils2.logger("ImSdkManager").error(message)
        }
        callback?.onError(errorCode, errorMessage)
        manager.flushPendingCallbacks()
    }

    override fun onSuccess(value: V2TIMConversationResult) {
        // 仅在刷新且待处理集合属于当前账号与会话版本时补查详情
        val unresolvedIds = synchronized(manager.lock) {
            if (manager.currentQuery !== session || session.sessionVersion != VersionedStateStore.version) {
                null
            } else {
                val queryState = manager.conversationState
                if (refresh && queryState.userId == manager.imState.value.currentUserId &&
                    queryState.sessionVersion == session.sessionVersion && queryState.pendingIds.isNotEmpty()
                ) {
                    val fetched = value.conversationList.orEmpty()
                        .map(V2TIMConversation::getConversationID)
                    (fetched + queryState.pendingIds).filter {
                        !it.isNullOrBlank() && it !in queryState.excludedIds
                    }.toSet().toList()
                } else emptyList()
            }
        } ?: run {
            callback?.onError(-1, "IM conversation query session changed")
            return
        }
        // With nothing to resolve, the page is merged directly with no fetched details.
        if (unresolvedIds.isEmpty()) {
            dispatchConversations(
                manager, callback, session, value, refresh, emptyList(), null, null
            )
            return
        }
        // 详情回调中会再次校验查询归属
        V2TIMManager.getConversationManager().getConversationList(unresolvedIds,
            object : V2TIMValueCallback<List<V2TIMConversation>> {
                override fun onSuccess(conversations: List<V2TIMConversation>) =
                    dispatchConversations(manager, callback, session, value, refresh, conversations, null, null)

                // A failed detail fetch still merges the page, passing the code so reused
                // conversations fill in and the error is reported.
                override fun onError(code: Int, desc: String?) =
                    dispatchConversations(manager, callback, session, value, refresh, emptyList(), code, desc)
            }
        )
    }
}
