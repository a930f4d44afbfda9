/*
 * Serializes a RefreshTokenRequest as a structure with one required string element, refreshToken,
 * at index 0. Encoding writes that element between beginStructure and endStructure; decoding loops
 * over element indexes until the decoder signals the end, rejects any index other than 0, and
 * builds the request from the decoded value plus a bitmask of which elements were seen.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class RefreshTokenRequestSerializer implements GeneratedSerializer {

      public static final RefreshTokenRequestSerializer INSTANCE = new RefreshTokenRequestSerializer();
      private static final SerialDescriptor descriptor;

      @Override
      public final void serialize(Encoder encoder, Object value) {
         ((RefreshTokenRequest)value).getClass();
         SerialDescriptor desc = descriptor;
         CompositeEncoder composite = encoder.beginStructure(desc);
         composite.encodeStringElement(desc, 0, ((RefreshTokenRequest)value).refreshToken);
         composite.endStructure(desc);
      }

      @Override
      public final KSerializer[] childSerializers() {
         // One child serializer per element, in descriptor order.
         return new KSerializer[]{StringSerializer.INSTANCE};
      }

      @Override
      public final Object deserialize(Decoder decoder) {
         SerialDescriptor desc = descriptor;
         CompositeDecoder composite = decoder.beginStructure(desc);
         // reading drops to 0 once decodeElementIndex returns -1, the end-of-structure marker.
         int reading = 1;
         int seenMask = 0;
         String refreshToken = null;

         while(reading != 0) {
            int index = composite.decodeElementIndex(desc);
            if(index != -1) {
               if(index != 0) {
                  throw new kotlinx.serialization.UnknownFieldException(index);
               }

               refreshToken = composite.decodeStringElement(desc, 0);
               // Bit 0 records that refreshToken was read; if it never arrives, the mask stays 0
               // and the token passed on is null.
               seenMask = 1;
            } else {
               reading = 0;
            }
         }

         composite.endStructure(desc);
         return new RefreshTokenRequest(seenMask, refreshToken);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }

      

      static {
         PluginGeneratedSerialDescriptor generated = new PluginGeneratedSerialDescriptor("com.lorvodor.core.bean.auth.RefreshTokenRequest", INSTANCE, 1);
         // false marks the element as not optional.
         generated.addElement("refreshToken", false);
         descriptor = generated;
      }
   }
