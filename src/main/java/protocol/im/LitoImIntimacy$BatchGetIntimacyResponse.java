/*
 * Holds a response made of an int code, a String msg and a nested BatchGetIntimacyData message in
 * data_. An int bitField0_ is also stored and listed first among the layout's names. The default
 * instance is built and registered at class load. dynamicMethod supplies the layout, instances, a
 * LitoImIntimacyBuilder, or a parser created once under the class lock.
 */
package protocol.im;

import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import unnamed.LitoImIntimacyBuilder;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;

public final class LitoImIntimacy$BatchGetIntimacyResponse extends ParentSerializerConfig {
   public static final int CODE_FIELD_NUMBER = 1;
   public static final int DATA_FIELD_NUMBER = 3;
   private static final LitoImIntimacy$BatchGetIntimacyResponse DEFAULT_INSTANCE;
   public static final int MSG_FIELD_NUMBER = 2;
   private static volatile Parser PARSER;
   private int bitField0_;
   private int code_;
   /**
    * Unlike msg_, data_ is not set in the constructor, so it is null on a new instance until
    * something assigns it.
    */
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
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // bitField0_ comes first and is not one of the three FIELD_NUMBER fields; code_, msg_ and
         // data_ follow in field-number order 1, 2, 3.
         Object[] objects = new Object[]{"bitField0_", "code_", "msg_", "data_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\001\001\003\003\000\000\000\001\004\002\u0208\003\u1009\000", objects);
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
}
