/*
 * Holds a request made of one long viewerMid, a LongList of targetMids, and a cached serialized
 * size for that list. A default instance is registered at class load. dynamicMethod returns the
 * field layout, new instances, a LitoImIntimacyBuilder, the default, or a parser created once
 * under the class lock; no getters or setters are declared here.
 */
package protocol.im;

import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import unnamed.LitoImIntimacyBuilder;
import com.google.protobuf.Internal.LongList;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;

public final class LitoImIntimacy$BatchGetIntimacyRequest extends ParentSerializerConfig {
   private static final LitoImIntimacy$BatchGetIntimacyRequest DEFAULT_INSTANCE;
   private static volatile Parser PARSER;
   public static final int TARGET_MIDS_FIELD_NUMBER = 2;
   public static final int VIEWER_MID_FIELD_NUMBER = 1;
   /**
    * Set to -1 in the constructor. A real byte size is never negative, so that value cannot be
    * mistaken for a computed one.
    */
   private int targetMidsMemoizedSerializedSize;
   private LongList targetMids_;
   private long viewerMid_;

   static {
      LitoImIntimacy$BatchGetIntimacyRequest defaultInstance = new LitoImIntimacy$BatchGetIntimacyRequest();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoImIntimacy$BatchGetIntimacyRequest.class, defaultInstance);
   }

   public LitoImIntimacy$BatchGetIntimacyRequest() {
      this.targetMidsMemoizedSerializedSize = -1;
      // targetMids_ begins as an empty list rather than null.
      this.targetMids_ = emptyLongList();
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // Field 1 is viewerMid_ and field 2 is targetMids_, matching the two FIELD_NUMBER
         // constants.
         Object[] objects = new Object[]{"viewerMid_", "targetMids_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\002\000\000\001\002\002\000\001\000\001\002\002\045", objects);
      case 3:
         return new LitoImIntimacy$BatchGetIntimacyRequest();
      case 4:
         return new LitoImIntimacyBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         if(parser == null) {
            // The second read of PARSER inside the lock keeps a thread that waited here from
            // replacing a parser another thread has already published.
            synchronized(LitoImIntimacy$BatchGetIntimacyRequest.class) {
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
