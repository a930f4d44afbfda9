/*
 * kotlinx.serialization serializer for AccountStatus, described as an INT primitive. Encoding
 * always writes the numeric code. Decoding is lenient for JSON, where names and numeric strings
 * are accepted, and strict for other decoders, where the int must match a known code.
 */
package unnamed;

import java.util.Iterator;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonPrimitive;

public final class UserAccountStatusAdapter implements KSerializer<AccountStatus> {
   public static final UserAccountStatusAdapter INSTANCE = new UserAccountStatusAdapter();
   public static final SerialDescriptor statusDescriptor =
         SerialDescriptorsKt.PrimitiveSerialDescriptor("UserAccountStatus", PrimitiveKind.INT.INSTANCE);

   @Override
   public final void serialize(Encoder encoder, AccountStatus value) {
      AccountStatus status = (AccountStatus) value;
      encoder.encodeInt(status.code);
   }

   @Override
   public final AccountStatus deserialize(Decoder decoder) {
      if (decoder instanceof JsonDecoder) {
         // Only a JSON primitive is accepted; an object or an array reaches the exception below.
         JsonElement element = ((JsonDecoder) decoder).decodeJsonElement();
         JsonPrimitive primitive = element instanceof JsonPrimitive ? (JsonPrimitive) element : null;
         if (primitive != null) {
            String value = primitive.getContent();
            if (value != null) {
               // Each status accepts its code as a string plus three name spellings, so both 2 and
               // "ACCOUNT_STATUS_FORBIDDEN" give FORBIDDEN.
               switch (value) {
                  case "0":
                  case "UNSPECIFIED":
                  case "USER_ACCOUNT_STATUS_UNSPECIFIED":
                  case "ACCOUNT_STATUS_UNSPECIFIED":
                     return AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED;
                  case "1":
                  case "NORMAL":
                  case "USER_ACCOUNT_STATUS_NORMAL":
                  case "ACCOUNT_STATUS_NORMAL":
                     return AccountStatus.USER_ACCOUNT_STATUS_NORMAL;
                  case "2":
                  case "FORBIDDEN":
                  case "USER_ACCOUNT_STATUS_FORBIDDEN":
                  case "ACCOUNT_STATUS_FORBIDDEN":
                     return AccountStatus.USER_ACCOUNT_STATUS_FORBIDDEN;
                  case "3":
                  case "CANCELED":
                  case "USER_ACCOUNT_STATUS_CANCELED":
                  case "ACCOUNT_STATUS_CANCELED":
                     return AccountStatus.USER_ACCOUNT_STATUS_CANCELED;
               }
               // Any other primitive falls back to UNSPECIFIED instead of failing. This includes
               // "7", "ACTIVE" and JSON null, whose content is "null".
               return AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED;
            }
         }

         throw new SerializationException("Expected an account status name or integer");
      } else {
         // Other decoders scan ALL_STATUSES for the first status with a matching code. An
         // unmatched int such as 7 throws a SerializationException rather than defaulting, unlike
         // the JSON path.
         int value = decoder.decodeInt();
         Iterable collection = AccountStatus.ALL_STATUSES;
         Iterator iterator = collection.iterator();
         Object element;

         while (true) {
            if (!iterator.hasNext()) {
               element = null;
               break;
            }

            element = iterator.next();
            if (((AccountStatus) element).code == value) {
               break;
            }
         }

         AccountStatus found = (AccountStatus) element;
         if (found != null) return found;

         throw new SerializationException("Unknown account status: " + value);
      }
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return statusDescriptor;
   }
}
