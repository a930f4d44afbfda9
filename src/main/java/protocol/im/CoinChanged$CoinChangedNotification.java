/*
 * Carries two long values, balanceAfter and changedTime, with getters and setters and no other
 * state. A default instance made at class load is registered and reused by getDefaultInstance,
 * newBuilder and dynamicMethod. dynamicMethod maps an ordinal to the field layout, a new instance,
 * a builder, the default instance, or a parser created once on first request.
 */
package protocol.im;

import unnamed.CoinChangedBuilder;
import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;

public final class CoinChanged$CoinChangedNotification extends ParentSerializerConfig {
   public static final int BALANCE_AFTER_FIELD_NUMBER = 1;
   private static final CoinChanged$CoinChangedNotification DEFAULT_INSTANCE;
   public static final int CHANGED_TIME_FIELD_NUMBER = 2;
   private static volatile Parser PARSER;
   private long balanceAfter_;
   private long changedTime_;

   static {
      CoinChanged$CoinChangedNotification defaultInstance = new CoinChanged$CoinChangedNotification();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(CoinChanged$CoinChangedNotification.class, defaultInstance);
   }

   public static CoinChanged$CoinChangedNotification getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static CoinChangedBuilder newBuilder() {
      return (CoinChangedBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Only ordinals 0 to 6 are handled; any other goes to UnsupportedMethods.throwUnsupported,
      // and the null after it is returned only if that call comes back normally.
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // The names follow field numbers 1 and 2, balanceAfter then changedTime. Because they are
         // strings, a field rename needs this array updated too.
         Object[] objects = new Object[]{"balanceAfter_", "changedTime_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\000\000\001\002\002\002", objects);
      case 3:
         return new CoinChanged$CoinChangedNotification();
      case 4:
         return new CoinChangedBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         if(parser == null) {
            // Locking on the class object serialises first-time creation. PARSER is volatile, so a
            // thread that sees it non-null outside the lock also sees a fully built parser.
            synchronized(CoinChanged$CoinChangedNotification.class) {
               newParser = PARSER;
               if(newParser == null) {
                  newParser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                  PARSER = newParser;
               }
            }

            return newParser;
         }

         return parser;
      default:
         UnsupportedMethods.throwUnsupported();
         return null;
      }
   }

   public final long getBalanceAfter() {
      return this.balanceAfter_;
   }

   public final long getChangedTime() {
      return this.changedTime_;
   }

   public final void setBalanceAfter(long balanceAfter) {
      this.balanceAfter_ = balanceAfter;
   }

   public final void setChangedTime(long changedTime) {
      this.changedTime_ = changedTime;
   }
}
