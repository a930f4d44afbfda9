/*
 * kotlinx.serialization serializer for a four-element account deletion request: refresh token,
 * reason, optional reason text and idempotency key. One static descriptor is built once in the
 * static initializer and shared by serialize, deserialize and getDescriptor. Element indices 0 to
 * 3 tie those methods and childSerializers together, so they must stay in step. Serialization
 * writes the elements in index order. Deserialization instead loops over whatever indices the
 * decoder reports and records each one seen as a bit in a mask, which it hands to the request
 * constructor.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class DeleteAccountRequestSerializer implements GeneratedSerializer {
   public static final DeleteAccountRequestSerializer INSTANCE;
   private static final SerialDescriptor descriptor;

   static {
      // The descriptor is given this serializer instance, so the instance has to exist before the
      // descriptor is built.
      DeleteAccountRequestSerializer instance = new DeleteAccountRequestSerializer();
      INSTANCE = instance;
      PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.account.DeleteAccountRequest", instance, 4);
      builder.addElement("refreshToken", false);
      builder.addElement("reason", false);
      // Only reasonText is flagged optional, so input may omit it; the other three elements are
      // marked required.
      builder.addElement("reasonText", true);
      builder.addElement("idempotencyKey", false);
      descriptor = (SerialDescriptor)builder;
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      DeleteAccountRequest request = (DeleteAccountRequest)value;
      SerialDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      String refreshToken = request.refreshToken;
      String reasonText = request.reasonText;
      output.encodeStringElement(desc, 0, refreshToken);
      // The reason is encoded through its enum's companion serializer, the same one used for index
      // 1 in childSerializers and deserialize.
      output.encodeSerializableElement(desc, 1, DeleteAccountReason.Companion.serializer(), request.reason);
      // the optional reason text is written only when set or when defaults are encoded
      if (output.shouldEncodeElementDefault(desc, 2) || reasonText != null) {
         output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, reasonText);
      }

      // The idempotency key is written unconditionally, after the optional element.
      output.encodeStringElement(desc, 3, request.idempotencyKey);
      output.endStructure(desc);
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Index 2 is wrapped as nullable to match the nullable encode and decode calls for
      // reasonText.
      KSerializer nullableString = BuiltinSerializersKt.getNullable((KSerializer)stringSerializer);
      return new KSerializer[]{(KSerializer)stringSerializer, (KSerializer)DeleteAccountReason.Companion.serializer(), nullableString, (KSerializer)stringSerializer};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      int reading = 1;
      // Bit n is set once element n is read. For example, input lacking reasonText yields 1 | 2 |
      // 8 = 11.
      int mask = 0;
      String refreshToken = null;
      DeleteAccountReason reason = null;
      String reasonText = null;
      String idempotencyKey = null;

      while(reading != 0) {
         int index = input.decodeElementIndex(desc);
         // -1 is CompositeDecoder.DECODE_DONE, which ends the loop. Elements may arrive in any
         // order.
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  if (index != 2) {
                     if (index != 3) {
                        // Any index other than 0 to 3 aborts decoding with UnknownFieldException.
                        throw new kotlinx.serialization.UnknownFieldException(index);
                     } else {
                        idempotencyKey = input.decodeStringElement(desc, 3);
                        mask |= 8;
                     }
                  } else {
                     // The previous value is passed as the old value for the decoder to use if it
                     // needs one.
                     reasonText = (String)input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, reasonText);
                     mask |= 4;
                  }
               } else {
                  reason = (DeleteAccountReason)input.decodeSerializableElement(desc, 1, DeleteAccountReason.Companion.serializer(), reason);
                  mask |= 2;
               }
            } else {
               refreshToken = input.decodeStringElement(desc, 0);
               mask |= 1;
            }
         } else {
            reading = 0;
         }
      }

      input.endStructure(desc);
      // Elements never seen stay null, and their bits stay clear in the mask passed to the
      // constructor.
      return new DeleteAccountRequest(mask, refreshToken, reason, reasonText, idempotencyKey);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
