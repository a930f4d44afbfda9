/*
 * Builds suspend lambdas on view models and a repository that defer an upload, a voice send, a
 * comment post or a reply until invoked. Only the media-upload retry catches failure, turning an
 * UploadException into a toast.
 */
package unnamed

import com.zalriren.lito.R

internal fun ChatViewModel.retryMediaUploadBlock(messageId: Long, filePath: String): suspend () -> Unit = {
    try {
        repository.uploadMedia(messageId, filePath)
    } catch (e: UploadException) {
        // Voice failures get the voice message; any other media type gets the image message.
        val resId = if (e.mediaType == MediaType.Voice) R.string.im_voice_upload_failed_retry
                else R.string.im_image_upload_failed_retry
        uiEvents.emit(ShowToast(StringResources.get(resId, null)!!))
    }
}

internal fun ChatViewModel.sendVoiceBlock(conversationId: Long, record: VoiceRecord): suspend () -> Unit = {
    repository.sendVoice(conversationId, record.path, true, record.duration)
}

internal fun MomentCommentViewModel.postCommentBlock(content: String, momentId: Long): suspend () -> Any? = {
    api.postComment(mapOf("content" to content, "momentId" to momentId.toString()))
}

internal fun MomentReplyRepository.replyBlock(content: String, momentId: Long): suspend () -> Any? = {
    service.reply(ReplyRequest(content), momentId)
}
