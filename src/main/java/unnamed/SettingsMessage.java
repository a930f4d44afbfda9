/*
 * Message type holding two int fields, version_ and flags_, built on jea. The static block
 * registers DEFAULT_INSTANCE with jea, and parseFrom, newBuilder and d all start from that one
 * instance.
 */
package unnamed;

public final class SettingsMessage extends jea {
   private static volatile bfa parser;
   private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
   private int version_;
   private int flags_;

   static {
      jea.l(SettingsMessage.class, DEFAULT_INSTANCE);
   }

   public static SettingsMessage parseFrom(sda data, eea registry) throws qea {
      return (SettingsMessage)jea.h(DEFAULT_INSTANCE, data, registry);
   }

   public static void setVersion(SettingsMessage message, int value) {
      message.version_ = value;
   }

   public static SettingsMessageBuilder newBuilder() {
      return (SettingsMessageBuilder)DEFAULT_INSTANCE.o();
   }

   @Override
   public final Object d(int method) {
      // method is 1-based and passes through EnumOrdinalMap2.ORDINAL_MAP. Cases 1 to 6 return a
      // new message, a builder, an ffa over the default instance, the default instance itself, the
      // parser, and the byte 1.
      switch (EnumOrdinalMap2.ORDINAL_MAP[method - 1]) {
         case 1:
            return new SettingsMessage();
         case 2:
            return new SettingsMessageBuilder(DEFAULT_INSTANCE);
         case 3:
            Object[] fields = new Object[]{"", ""};
            return new ffa(DEFAULT_INSTANCE, "", fields);
         case 4:
            return DEFAULT_INSTANCE;
         case 5:
            // The parser is created lazily with double-checked locking: the volatile read and the
            // recheck under the class lock leave one shared iea.
            bfa current = parser;
            if (current == null) {
               synchronized (SettingsMessage.class) {
                  current = parser;
                  if (current == null) {
                     current = new iea();
                     parser = current;
                  }
               }
            }

            return current;
         case 6:
            return (byte)1;
         default:
            throw null;
      }
   }

   public final int getVersion() {
      return this.version_;
   }

   public final int getFlags() {
      return this.flags_;
   }
}
