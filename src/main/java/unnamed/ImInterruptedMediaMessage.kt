/*
 * Serializable record of a media message whose upload was interrupted; toTask rebuilds it as a
 * failed, retryable ChatMessage.
 */
package unnamed

import kotlinx.serialization.Serializable

import java.io.File

@Serializable
data class ImInterruptedMediaMessage(
    val id: String,
    val ownerId: Long,
    val conversationId: Long,
    val sentAtMillis: Long,
    val media: ImMediaUploadFailure,
) {
    /**
     * Both timestamp arguments take sentAtMillis, and the payload comes from media and file.
     */
    fun toTask(file: File): ChatMessage = ChatMessage(
        id,
        conversationId,
        ownerId,
        true,
        media.createUploadPayload(file),
        MessageStatus.Failed,
        sentAtMillis,
        sentAtMillis,
        retryable = true,
    )
}
