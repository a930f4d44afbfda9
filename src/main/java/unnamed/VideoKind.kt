package unnamed

/** A moment's detail key as a link builds it: the moment, whether to open at its comments, and a comment. */
object VideoKind {
    operator fun invoke(videoId: Long, isShowBottom: Boolean, firstCommentId: Long?): MomentDetailNavKey =
        MomentDetailNavKey(momentId = videoId, scrollToComments = isShowBottom, commentId = firstCommentId)
}
