/*
 * Result of a failed send, holding the conversation, the local message id, an error code and
 * description, and an optional login session id.
 */
package unnamed

data class Failure3(
    val conversationId: Long,
    val localMessageId: String,
    val code: Int,
    val desc: String,
    val loginSessionId: Long?,
) : SendResult {
    override fun toString(): String =
        "Failure(conversationId=$conversationId, localMessageId=$localMessageId, code=$code, desc=$desc, loginSessionId=$loginSessionId)"
}
