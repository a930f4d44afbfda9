package protocol.im;

import unnamed.DefaultParser;
import unnamed.Errors;
import unnamed.Exceptions;
import unnamed.LitoImIntimacyBuilder;
import unnamed.MessageInfo;
import unnamed.Parser;
import unnamed.ParentSerializerConfig;
import unnamed.ScoreList;
import unnamed.ScoreListInfo;

public final class LitoImIntimacy$BatchGetIntimacyData extends ParentSerializerConfig {
   private static final LitoImIntimacy$BatchGetIntimacyData DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int SCORES_FIELD_NUMBER = 1;
   private ScoreList scores_;

   static {
      LitoImIntimacy$BatchGetIntimacyData defaultInstance = new LitoImIntimacy$BatchGetIntimacyData();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoImIntimacy$BatchGetIntimacyData.class, defaultInstance);
   }

   public LitoImIntimacy$BatchGetIntimacyData() {
      this.scores_ = ScoreList.EMPTY;
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(Exceptions.methodKind(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         Object[] objects = new Object[]{"scores_", ScoreListInfo.DEFAULT};
         return new MessageInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
         return new LitoImIntimacy$BatchGetIntimacyData();
      case 4:
         return new LitoImIntimacyBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         if(parser == null) {
            synchronized(LitoImIntimacy$BatchGetIntimacyData.class) {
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
