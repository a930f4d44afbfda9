/*
 * Serializes GiftPanelNavKey with kotlinx.serialization as a structure of four indexed elements.
 * recipients and scene are required and use serializers taken from GiftPanelNavKey.serializers.
 * sessionId is an optional string, and initialGiftId is an optional nullable string. deserialize
 * reads elements into locals, records each one seen as a bit in seenFields, and passes the mask
 * with the values to the GiftPanelNavKey constructor. serialize writes the required elements
 * unconditionally and guards the optional ones.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import java.util.UUID

public object GiftPanelNavKeySerializer : kotlinx.serialization.internal.GeneratedSerializer<Any?> {
   /**
    * The element order here fixes indices 0 to 3, which childSerializers, deserialize and
    * serialize all rely on. The true flags mark sessionId and initialGiftId as optional.
    */
   override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.lorvodor.core.navigation.RouteNavKey.GiftPanelNavKey", this, 4).also { generated ->
      generated.addElement("recipients", false)
      generated.addElement("scene", false)
      generated.addElement("sessionId", true)
      generated.addElement("initialGiftId", true)
   }

   public override fun childSerializers(): Array<KSerializer<*>> {
      val serializers = GiftPanelNavKey.serializers
      // Entries 0 and 1 of GiftPanelNavKey.serializers supply the recipients and scene
      // serializers. initialGiftId uses a nullable string serializer, matching
      // decodeNullableSerializableElement in deserialize.
      return arrayOf<KSerializer<*>>(
         serializers[0].value as KSerializer<*>,
         serializers[1].value as KSerializer<*>,
         StringSerializer,
         SerializerUtils.nullable(StringSerializer)
      )
   }

   public override fun deserialize(decoder: Decoder): Any? {
      val descriptor: SerialDescriptor = this.descriptor
      val structure: StructureDecoder = decoder.beginStructure(descriptor)
      val serializers = GiftPanelNavKey.serializers
      var reading: Boolean = true
      // This is a bit mask of the fields read: 1 is recipients, 2 is scene, 4 is sessionId and 8
      // is initialGiftId. For example, input holding only recipients and scene yields 3.
      var seenFields: Int = 0
      var recipients: List<*>? = null
      var scene: GiftScene? = null
      var sessionId: String? = null
      var initialGiftId: String? = null

      while (reading) {
         // An index of -1 means the decoder has no more elements and ends the loop. Any index
         // outside 0 to 3 throws UnknownFieldException.
         val index: Int = structure.decodeElementIndex(descriptor)
         if (index != -1) {
            if (index == 0) {
               recipients = structure.decodeSerializableElement(descriptor, 0, serializers[0].value as KSerializer<Any?>, recipients) as List<*>?
               seenFields = seenFields or 1
            } else if (index == 1) {
               scene = structure.decodeSerializableElement(descriptor, 1, serializers[1].value as KSerializer<Any?>, scene) as GiftScene?
               seenFields = seenFields or 2
            } else if (index == 2) {
               sessionId = structure.decodeStringElement(descriptor, 2)
               seenFields = seenFields or 4
            } else if (index == 3) {
               initialGiftId = structure.decodeNullableSerializableElement(descriptor, 3, StringSerializer, initialGiftId) as String?
               seenFields = seenFields or 8
            } else {
               throw kotlinx.serialization.UnknownFieldException(index)
               return null
            }
         } else {
            reading = false
         }
      }

      structure.endStructure(descriptor)
      // Fields absent from the input reach the constructor as null, with their bit clear in
      // seenFields.
      return GiftPanelNavKey(seenFields, recipients, scene, sessionId, initialGiftId)
   }

   public override fun serialize(encoder: Encoder, value: Any?) {
      val navKey: GiftPanelNavKey = value as GiftPanelNavKey
      val descriptor: SerialDescriptor = this.descriptor
      val structure: StructureEncoder = encoder.beginStructure(descriptor)
      val serializers = GiftPanelNavKey.serializers
      val recipientsSerializer: KSerializer<Any?> = serializers[0].value as KSerializer<Any?>
      val recipients = navKey.recipients
      val initialGiftId = navKey.initialGiftId
      val sessionId = navKey.sessionId
      // recipients and scene are always written because the descriptor marks them as non-optional.
      structure.encodeSerializableElement(descriptor, 0, recipientsSerializer, recipients)
      structure.encodeSerializableElement(descriptor, 1, serializers[1].value as KSerializer<Any?>, navKey.scene)
      // sessionId defaults to a random UUID, so it is written unless it matches a freshly generated one
      if (structure.shouldEncodeElementDefault(descriptor, 2) || sessionId != UUID.randomUUID().toString()) {
         structure.encodeStringElement(descriptor, 2, sessionId)
      }

      // A null initialGiftId is omitted unless the format asks for default values to be encoded.
      if (structure.shouldEncodeElementDefault(descriptor, 3) || initialGiftId != null) {
         structure.encodeNullableSerializableElement(descriptor, 3, StringSerializer, initialGiftId)
      }

      structure.endStructure(descriptor)
   }
}
