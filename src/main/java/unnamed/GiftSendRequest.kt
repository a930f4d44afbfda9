/*
 * Captures the arguments for one upload call. Invoking it builds an UploadAddressRequest from
 * them, passes it to the owner's uploadService.uploadImage and returns that call's result.
 */
package unnamed

class GiftSendRequest(
    private val owner: FileUploader,
    private val recipient: MediaType2,
    private val primaryId: String,
    private val secondaryId: String,
    private val targetId: Long,
    private val text: String,
) {
    suspend operator fun invoke() = owner.uploadService.uploadImage(
        UploadAddressRequest(
            recipient = recipient,
            primaryId = primaryId,
            secondaryId = secondaryId,
            targetId = targetId,
            text = text,
        )
    )
}
