/*
 * Serializes MyInterestsNavKey with kotlinx.serialization as a structure with one optional string
 * element, sessionId. deserialize reads elements until the decoder reports none left and keeps the
 * last sessionId read. It sets seenFields to 1 once that element appears, then passes both to the
 * MyInterestsNavKey constructor. serialize writes sessionId only when defaults are requested or
 * the comparison below holds.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.UUID
import kotlinx.serialization.encoding.CompositeDecoder as StructureDecoder
import kotlinx.serialization.encoding.CompositeEncoder as StructureEncoder
import kotlinx.serialization.internal.StringSerializer

public object MyInterestsNavKeySerializer : GeneratedSerializer<MyInterestsNavKey> {
   override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.MyInterestsNavKey", this, 1).also { generated ->
      generated.addElement("sessionId", true)
   }

   public override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(StringSerializer)

   public override fun deserialize(decoder: Decoder): MyInterestsNavKey {
      val descriptor: SerialDescriptor = this.descriptor
      val structure: StructureDecoder = decoder.beginStructure(descriptor)
      var reading: Boolean = true
      var seenFields: Int = 0
      var sessionId: String? = null

      while (reading) {
         val index: Int = structure.decodeElementIndex(descriptor)
         if (index != -1) {
            // Any index other than 0 throws UnknownFieldException, because the descriptor declares
            // only one element.
            if (index != 0) {
               throw kotlinx.serialization.UnknownFieldException(index)
            }

            sessionId = structure.decodeStringElement(descriptor, 0)
            // Plain assignment of 1 is enough because sessionId is the only field. If it is
            // absent, seenFields stays 0 and null is passed to the constructor.
            seenFields = 1
         } else {
            reading = false
         }
      }

      structure.endStructure(descriptor)
      return MyInterestsNavKey(seenFields, sessionId)
   }

   public override fun serialize(encoder: Encoder, value: MyInterestsNavKey) {
      val navKey: MyInterestsNavKey = value as MyInterestsNavKey
      val sessionId = navKey.sessionId
      val descriptor: SerialDescriptor = this.descriptor
      val structure: StructureEncoder = encoder.beginStructure(descriptor)
      // sessionId defaults to a random UUID, so it is written unless it matches a freshly generated one
      if (structure.shouldEncodeElementDefault(descriptor, 0) || sessionId != UUID.randomUUID().toString()) {
         structure.encodeStringElement(descriptor, 0, sessionId)
      }

      structure.endStructure(descriptor)
   }
}
