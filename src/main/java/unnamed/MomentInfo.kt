package unnamed

/**
 * One moment of a moment list, as the server sends it: the seven fields MomentInfoSerializer reads
 * and writes (the interaction is a MomentInteraction, which its callers copy). Java callers read the
 * fields directly.
 */
data class MomentInfo(
    @JvmField val momentId: Long,
    @JvmField val publishTime: Long,
    @JvmField val userInfo: UserInfo,
    @JvmField val content: MomentContent? = MomentContent(),
    @JvmField val interaction: MomentInteraction = MomentInteraction(),
    @JvmField val isHi: Boolean = false,
    @JvmField val isFollowed: Boolean = false,
) {
    companion object {
        /** copy with a defaults mask, as the Java callers call it: bit n set keeps field n; the field whose bit is clear takes [value]. */
        @JvmStatic
        fun copy(info: MomentInfo, value: Any?, mask: Int): MomentInfo = MomentInfo(
            if (mask and 1 != 0) info.momentId else value as Long,
            if (mask and 2 != 0) info.publishTime else value as Long,
            if (mask and 4 != 0) info.userInfo else value as UserInfo,
            if (mask and 8 != 0) info.content else value as MomentContent?,
            if (mask and 16 != 0) info.interaction else value as MomentInteraction,
            if (mask and 32 != 0) info.isHi else value as Boolean,
            if (mask and 64 != 0) info.isFollowed else value as Boolean,
        )
    }
}
