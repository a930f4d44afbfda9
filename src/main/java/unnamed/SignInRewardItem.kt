package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable

/**
 * Every field is required when decoding, because none has a default value.
 */
@Serializable(with = SignInRewardItemSerializer::class)
data class SignInRewardItem(
  @JvmField val rewardIndex: Int,
  @JvmField val rewardId: String,
  @JvmField val title: String,
  @JvmField val iconUrl: String,
  @JvmField val status: SignInRewardStatus,
  @JvmField val reward: SignInRewardView,
) {
  /** The serializer's constructor: bit i of [seen] marks element i as read; all six are required. */
  @OptIn(ExperimentalSerializationApi::class)
  constructor(
    seen: Int, rewardIndex: Int, rewardId: String?, title: String?, iconUrl: String?,
    status: SignInRewardStatus?, reward: SignInRewardView?,
  ) : this(
    if (seen and 0x3f == 0x3f) rewardIndex else throw MissingFieldException(
      listOf("rewardIndex", "rewardId", "title", "iconUrl", "status", "reward").filterIndexed { i, _ -> seen and (1 shl i) == 0 },
      "com.lorvodor.core.bean.task.SignInRewardItem",
    ),
    rewardId!!, title!!, iconUrl!!, status!!, reward!!,
  )

  companion object {
    /** The status's serializer at its element index, shared with SignInRewardItemSerializer. */
    @JvmField
    val `$childSerializers`: Array<Lazy<kotlinx.serialization.KSerializer<*>>?> =
      arrayOf(null, null, null, null, lazy { SignInRewardStatus.serializer() }, null)
  }
}
