package unnamed;

import java.util.Iterator;

/**
 * Writes AccountStatus as its integer code. JSON input may hold either a number or a name.
 */
public final class UserAccountStatusAdapter implements ValueSerializer {
   public static final UserAccountStatusAdapter INSTANCE = new UserAccountStatusAdapter();
   public static final DescriptorHolder statusDescriptor =
         AppUtils2.createNamedDescriptor("UserAccountStatus", SerialKinds.INT);

   @Override
   public final void serialize(ValueEncoder encoder, Object value) {
      AccountStatus status = (AccountStatus) value;
      encoder.encodeInt(status.code);
   }

   @Override
   public final Object deserialize(ValueDecoder decoder) {
      // JSON input accepts the code or any of several spellings, e.g. "2", "FORBIDDEN" and
      // "ACCOUNT_STATUS_FORBIDDEN" all give FORBIDDEN.
      if (decoder instanceof JsonValueDecoder) {
         JsonNode element = ((JsonValueDecoder) decoder).decodeElement();
         JsonScalar primitive = element instanceof JsonScalar ? (JsonScalar) element : null;
         if (primitive != null) {
            String value = primitive.content();
            if (value != null) {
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
               // Any other string, including an unknown number, falls back to UNSPECIFIED instead
               // of failing.
               return AccountStatus.USER_ACCOUNT_STATUS_UNSPECIFIED;
            }
         }

         // Reached only for a non-scalar element or a scalar with null content.
         throw new SerializationError("Expected an account status name or integer");
      } else {
         // Non-JSON decoders must supply an int that matches a known code. An unknown code throws
         // here and is not defaulted.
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

         throw new SerializationError(StringConcat.concat(value, "Unknown account status: "));
      }
   }

   @Override
   public final TypeDescriptor getDescriptor() {
      return statusDescriptor;
   }
}
