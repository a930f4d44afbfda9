/*
 * Supplies MessageInfo for ParentSerializerConfig subclasses, and only when kind is 0, which is
 * the kind of the shared INSTANCE. isSupported and createMessageInfo apply the same type test.
 * Other kinds report no type as supported and throw if asked for info.
 */
package unnamed;

public final class MessageInfoFactory implements MessageInfoProvider {
   public static final MessageInfoFactory INSTANCE;
   public final int kind;

   static {
      MessageInfoFactory instance = new MessageInfoFactory(0);
      INSTANCE = instance;
   }

   public MessageInfoFactory(int kind) {
      this.kind = kind;
   }

   @Override
   public final MessageInfo createMessageInfo(Class messageType) {
      if (this.kind != 0) {
         throw new IllegalStateException("This should never be called.");
      }
      else if (ParentSerializerConfig.class.isAssignableFrom(messageType)) {
         try {
            // Looks up the config for the exact subclass and asks it for info with argument 3. Any
            // exception is logged and turned into a null result.
            return (MessageInfo) ParentSerializerConfig.lookup(
                  messageType.asSubclass(ParentSerializerConfig.class)
            ).getInfo(3);
         } catch (Exception exception) {
            String message = "Unable to get message info for ".concat(messageType.getName());
            ErrorLog.logError(message, exception);
            return null;
         }
      } else {
         Logger2.warn("Unsupported message type: ".concat(messageType.getName()));
         return null;
      }
   }

   @Override
   public final boolean isSupported(Class messageType) {
      return this.kind != 0 ? false : ParentSerializerConfig.class.isAssignableFrom(messageType);
   }
}
