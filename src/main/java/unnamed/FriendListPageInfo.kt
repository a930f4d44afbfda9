package unnamed

import kotlinx.serialization.Serializable

/** One page of the friend list asked for: FriendListPageInfoSerializer writes it and reads it back. */
@Serializable(with = FriendListPageInfoSerializer::class)
data class FriendListPageInfo(val offset: String = "0", val limit: Int = 10) {
    /** The serializer's constructor: bit 0x1 of seen1 marks offset as read and 0x2 marks limit. */
    constructor(seen1: Int, limit: Int, offset: String?) :
        this(if (seen1 and 0x1 != 0) offset as String else "0", if (seen1 and 0x2 != 0) limit else 10)
}
