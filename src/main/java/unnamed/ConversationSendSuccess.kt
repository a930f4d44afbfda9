/*
 * Success result of sending a conversation message, compared and hashed by value over its
 * conversation id, local message id and SDK message id.
 */
package unnamed

public class ConversationSendSuccess(
    public val conversationId: String,
    public val localMessageId: Long,
    public val sdkMessageId: String,
) : SendResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConversationSendSuccess) return false
        // The order of the field checks only affects how soon a mismatch returns, not the outcome.
        if (this.localMessageId != other.localMessageId) {
            return false
        }
        if (this.conversationId != other.conversationId) {
            return false
        }
        return this.sdkMessageId == other.sdkMessageId
    }

    public override fun hashCode(): Int {
        var result: Int = localMessageId.hashCode()
        result = (result * 31) + conversationId.hashCode()
        result = (result * 31) + sdkMessageId.hashCode()
        return result
    }

    /**
     * Printed under the short name Success, not the class name.
     */
    public override fun toString(): String = "Success(conversationId=${this.conversationId}, localMessageId=${this.localMessageId}, sdkMessageId=${this.sdkMessageId})"
}
