/*
 * hashCode is memberId's hash (0 when null) times 31 plus sessionId's hash; toString prints
 * memberId first, under the name Session.
 */
package unnamed

/** 会话：会员号与会话 id。 */
data class OwnerSession(
    val sessionId: Long,
    val memberId: Long?,
) {
    /**
     * 会员号的字符串形态。
     * memberId 为 null 时返回 null。
     */
    fun memberIdString(): String? = memberId?.let(MessageUtils::formatMemberId)

    override fun hashCode(): Int = (memberId?.hashCode() ?: 0) * 31 + sessionId.hashCode()

    override fun toString(): String = "Session(memberId=$memberId, sessionId=$sessionId)"
}
