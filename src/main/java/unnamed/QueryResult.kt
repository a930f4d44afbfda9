package unnamed

import com.tencent.imsdk.v2.V2TIMConversation

/** One loaded page of conversations, and whether more pages follow. */
data class QueryResult(val conversations: List<V2TIMConversation>, val hasMore: Boolean)
