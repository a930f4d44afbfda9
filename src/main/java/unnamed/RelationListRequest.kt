package unnamed

import kotlinx.serialization.Serializable

/** Whose following or followers to list, and which page. */
@Serializable(with = RelationListRequestSerializer::class)
data class RelationListRequest(
    val ownerMid: Long = 0,
    val page: FriendListPageInfo = FriendListPageInfo(),
) {
    /** The serializer's constructor: bit 0x1 of seen1 marks ownerMid as read and 0x2 marks page. */
    constructor(seen1: Int, ownerMid: Long, page: FriendListPageInfo?) :
        this(ownerMid, if (seen1 and 0x2 != 0) page!! else FriendListPageInfo())
}
