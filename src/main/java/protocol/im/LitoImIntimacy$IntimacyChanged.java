package protocol.im;

import unnamed.DefaultParser;
import unnamed.Errors;
import unnamed.Exceptions;
import unnamed.IntimacyChangedBuilder;
import unnamed.MessageInfo;
import unnamed.Parser;
import unnamed.ParentSerializerConfig;

public final class LitoImIntimacy$IntimacyChanged extends ParentSerializerConfig {
   public static final int INTIMACY_DISPLAY_FIELD_NUMBER = 3;
   public static final int INTIMACY_FIELD_NUMBER = 2;
   private static final LitoImIntimacy$IntimacyChanged DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int TARGET_MID_FIELD_NUMBER = 1;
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
      return (IntimacyChangedBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(Exceptions.methodKind(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] objects = new Object[]{"targetMid_", "intimacy_", "intimacyDisplay_"};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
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
            synchronized(LitoImIntimacy$IntimacyChanged.class) {
               newParser = PARSER;
               if(newParser == null) {
                  newParser = new DefaultParser();
                  PARSER = newParser;
               }
            }

            return newParser;
         }

         return parser;
      default:
         Errors.fail();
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
