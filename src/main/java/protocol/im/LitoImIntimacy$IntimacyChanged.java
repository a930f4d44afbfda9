/*
 * Reports one change for a targetMid: the long intimacy value and a float intimacyDisplay, each
 * with a getter and setter. A default instance created at class load is registered.
 * getDefaultInstance, newBuilder and dynamicMethod work from it, and dynamicMethod also hands out
 * a parser created on first use.
 */
package protocol.im;

import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import unnamed.IntimacyChangedBuilder;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;

public final class LitoImIntimacy$IntimacyChanged extends ParentSerializerConfig {
   public static final int INTIMACY_DISPLAY_FIELD_NUMBER = 3;
   public static final int INTIMACY_FIELD_NUMBER = 2;
   private static final LitoImIntimacy$IntimacyChanged DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int TARGET_MID_FIELD_NUMBER = 1;
   /**
    * Kept as a separate float next to the long intimacy_; nothing in this class derives one from
    * the other, so each is set on its own.
    */
   private float intimacyDisplay_;
   private long intimacy_;
   private long targetMid_;

   static {
      LitoImIntimacy$IntimacyChanged defaultInstance = new LitoImIntimacy$IntimacyChanged();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoImIntimacy$IntimacyChanged.class, defaultInstance);
   }

   public static LitoImIntimacy$IntimacyChanged getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static IntimacyChangedBuilder newBuilder() {
      // Each call returns a builder from createBuilder on the shared default instance; the cast
      // throws ClassCastException if that is not an IntimacyChangedBuilder.
      return (IntimacyChangedBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // The order follows field numbers: targetMid_ 1, intimacy_ 2, intimacyDisplay_ 3.
         Object[] objects = new Object[]{"targetMid_", "intimacy_", "intimacyDisplay_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\002\002\002\003\001", objects);
      case 3:
         return new LitoImIntimacy$IntimacyChanged();
      case 4:
         return new IntimacyChangedBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         if(parser == null) {
            // Only the first thread to find PARSER null inside this lock creates the parser. Later
            // threads return the one already published through the volatile field.
            synchronized(LitoImIntimacy$IntimacyChanged.class) {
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

   public final long getIntimacy() {
      return this.intimacy_;
   }

   public final float getIntimacyDisplay() {
      return this.intimacyDisplay_;
   }

   public final long getTargetMid() {
      return this.targetMid_;
   }

   public final void setIntimacy(long intimacy) {
      this.intimacy_ = intimacy;
   }

   public final void setIntimacyDisplay(float intimacyDisplay) {
      this.intimacyDisplay_ = intimacyDisplay;
   }

   public final void setTargetMid(long targetMid) {
      this.targetMid_ = targetMid;
   }
}
