/*
 * Wraps a single map field, scores_, which is handed to the layout together with
 * ScoreListInfo.DEFAULT. Apart from dynamicMethod it exposes nothing. Instances come from the
 * registered default instance, from case 3, or through the LitoImIntimacyBuilder and the lazily
 * created parser that dynamicMethod returns.
 */
package protocol.im;

import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import unnamed.LitoImIntimacyBuilder;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;
import com.google.protobuf.MapFieldLite;
import unnamed.ScoreListInfo;

public final class LitoImIntimacy$BatchGetIntimacyData extends ParentSerializerConfig {
   private static final LitoImIntimacy$BatchGetIntimacyData DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int SCORES_FIELD_NUMBER = 1;
   private MapFieldLite scores_;

   static {
      LitoImIntimacy$BatchGetIntimacyData defaultInstance = new LitoImIntimacy$BatchGetIntimacyData();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoImIntimacy$BatchGetIntimacyData.class, defaultInstance);
   }

   public LitoImIntimacy$BatchGetIntimacyData() {
      // Starting from the library's empty map field means scores_ is never null, even on the
      // default instance.
      this.scores_ = MapFieldLite.emptyMapField();
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // A second entry, ScoreListInfo.DEFAULT, follows the single field name, so this array
         // does not have one entry per field as in the sibling classes.
         Object[] objects = new Object[]{"scores_", ScoreListInfo.DEFAULT};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\001\000\000\001\062", objects);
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
