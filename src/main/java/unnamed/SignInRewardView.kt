package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * rewardType and quantity have no defaults, so input must contain them. Quantity is a string, not
 * a number.
 */
@Serializable(with = SignInRewardViewSerializer::class)
data class SignInRewardView(
    /**
     * 展示类型
     */
    val displayType: DisplayType = DisplayType.UNSPECIFIED,
    /**
     * 奖励类型
     */
    val rewardType: String,
    /**
     * 奖励数量
     */
    val quantity: String,
    /**
     * 奖励key
     */
    val resourceKey: String = "",
    /**
     * 奖励图标url
     */
    val iconUrl: String = "",
    /**
     * 展示文案名称
     */
    val displayText: String = "",
) {
    /** The serializer's constructor: bit i of [seen] marks element i as read; rewardType and quantity are required. */
    @OptIn(ExperimentalSerializationApi::class)
    constructor(
        seen: Int, displayType: DisplayType?, rewardType: String?, quantity: String?,
        resourceKey: String?, iconUrl: String?, displayText: String?,
    ) : this(
        if (seen and 1 != 0) displayType!! else DisplayType.UNSPECIFIED,
        if (seen and 2 != 0) rewardType!! else throw MissingFieldException(listOf("rewardType"), "com.lorvodor.core.bean.task.SignInRewardView"),
        if (seen and 4 != 0) quantity!! else throw MissingFieldException(listOf("quantity"), "com.lorvodor.core.bean.task.SignInRewardView"),
        if (seen and 8 != 0) resourceKey!! else "",
        if (seen and 16 != 0) iconUrl!! else "",
        if (seen and 32 != 0) displayText!! else "",
    )

    companion object {
        /** The display type's serializer, the only element serializer shared with SignInRewardViewSerializer. */
        @JvmField
        val elementNameSerializers: Array<Lazy<KSerializer<DisplayType>>> = arrayOf(lazy { RewardDisplayType.serializer() })
    }
}
