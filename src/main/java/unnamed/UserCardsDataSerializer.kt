/*
 * Serializes UserCardsData as three optional elements. serialize writes an element only when it
 * differs from its default (an empty AccountUserCard or an empty list), unless the format asks for
 * defaults. deserialize reads the elements in any order and marks each one seen in a bitmask. It
 * passes that mask and the values to the UserCardsData constructor that takes it. The list
 * serializers come from slots 1 and 2 of UserCardsData.serializers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PROPERTY_TYPE")

package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UserCardsDataSerializer : GeneratedSerializer<UserCardsData> {
  /**
   * The element order here fixes the indices 0 to 2 used by serialize, childSerializers and
   * deserialize.
   */
  override val descriptor: SerialDescriptor =
    PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.UserCardsData", this, 3).apply {
      addElement("currentUser", isOptional = true)
      addElement("targetUsers", isOptional = true)
      addElement("missingMids", isOptional = true)
    }

  override fun serialize(encoder: Encoder, value: UserCardsData) {
    val output = encoder.beginStructure(descriptor)
    // Slots 1 and 2 must be non-null lazies, or the `!!` throws; element 0 uses
    // AccountUserCardSerializer directly.
    val serializers = UserCardsData.serializers

    // For example, a currentUser equal to AccountUserCard() is omitted when the format does not
    // encode defaults.
    if (output.shouldEncodeElementDefault(descriptor, 0) || value.currentUser != AccountUserCard()) {
      output.encodeSerializableElement(descriptor, 0, AccountUserCardSerializer, value.currentUser)
    }
    if (output.shouldEncodeElementDefault(descriptor, 1) || value.targetUsers != listOf<AccountUserCard>()) {
      output.encodeSerializableElement(descriptor, 1, serializers[1]!!.value, value.targetUsers)
    }
    if (output.shouldEncodeElementDefault(descriptor, 2) || value.missingMids != listOf<Long>()) {
      output.encodeSerializableElement(descriptor, 2, serializers[2]!!.value, value.missingMids)
    }

    output.endStructure(descriptor)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = UserCardsData.serializers
    return arrayOf(
      AccountUserCardSerializer,
      serializers[1]!!.value,
      serializers[2]!!.value,
    )
  }

  override fun deserialize(decoder: Decoder): UserCardsData {
    val input = decoder.beginStructure(descriptor)
    val serializers = UserCardsData.serializers
    var currentUser: AccountUserCard? = null
    var targetUsers: List<AccountUserCard>? = null
    var missingMids: List<Long>? = null
    // Bit 0x1 marks currentUser, 0x2 targetUsers and 0x4 missingMids; input holding only
    // missingMids gives 0x4.
    var decodedBits = 0
    loop@ while (true) {
      // -1 signals that the structure is done, and any index other than 0 to 2 throws
      // UnknownFieldException.
      val index = input.decodeElementIndex(descriptor)
      when (index) {
        -1 -> break@loop
        0 -> {
          // The previous value is passed in, so a format can merge an element that appears twice.
          currentUser = input.decodeSerializableElement(descriptor, 0, AccountUserCardSerializer, currentUser)
          decodedBits = decodedBits or 0x1
        }
        1 -> {
          targetUsers = input.decodeSerializableElement(descriptor, 1, serializers[1]!!.value, targetUsers) as List<AccountUserCard>?
          decodedBits = decodedBits or 0x2
        }
        2 -> {
          missingMids = input.decodeSerializableElement(descriptor, 2, serializers[2]!!.value, missingMids) as List<Long>?
          decodedBits = decodedBits or 0x4
        }
        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(descriptor)
    return UserCardsData(decodedBits, currentUser, targetUsers, missingMids)
  }
}
