package unnamed

import com.tencent.imsdk.v2.V2TIMConversation

/** Newest conversation first, by the SDK's order key; the number is the merged class's kind and picks nothing. */
class ConversationComparator(private val kind: Int) : Comparator<V2TIMConversation> {
    override fun compare(a: V2TIMConversation, b: V2TIMConversation): Int = b.orderKey.compareTo(a.orderKey)
}
