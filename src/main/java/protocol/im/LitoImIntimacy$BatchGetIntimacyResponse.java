package protocol.im;

import unnamed.DefaultParser;
import unnamed.Errors;
import unnamed.Exceptions;
import unnamed.LitoImIntimacyBuilder;
import unnamed.MessageInfo;
import unnamed.Parser;
import unnamed.ParentSerializerConfig;

public final class LitoImIntimacy$BatchGetIntimacyResponse extends ParentSerializerConfig {
   public static final int CODE_FIELD_NUMBER = 1;
   public static final int DATA_FIELD_NUMBER = 3;
   private static final LitoImIntimacy$BatchGetIntimacyResponse DEFAULT_INSTANCE;
   public static final int MSG_FIELD_NUMBER = 2;
   private static volatile Parser PARSER;
   private int bitField0_;
   private int code_;
   private LitoImIntimacy$BatchGetIntimacyData data_;
   private String msg_;

   static {
      LitoImIntimacy$BatchGetIntimacyResponse defaultInstance = new LitoImIntimacy$BatchGetIntimacyResponse();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoImIntimacy$BatchGetIntimacyResponse.class, defaultInstance);
   }

   public LitoImIntimacy$BatchGetIntimacyResponse() {
      this.msg_ = "";
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(Exceptions.methodKind(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] objects = new Object[]{"bitField0_", "code_", "msg_", "data_"};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new LitoImIntimacy$BatchGetIntimacyResponse();
      case 4:
         return new LitoImIntimacyBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         if(parser == null) {
            synchronized(LitoImIntimacy$BatchGetIntimacyResponse.class) {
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
}
