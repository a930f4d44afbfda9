/*
 * Records the audit outcome for one moment: a long momentId, an int status and a String
 * rejectReason. Values are set through setters, and the string setter rejects null. The class
 * offers a shared default instance and a builder factory. dynamicMethod returns the layout, new
 * instances, builders, the default instance, or a parser made on first request.
 */
package protocol.im;

import unnamed.UnsupportedMethods;
import unnamed.EnumOrdinals;
import unnamed.MomentAuditResultBuilder;
import com.google.protobuf.Parser;
import unnamed.ParentSerializerConfig;

public final class LitoMomentAuditResult$MomentAuditResult extends ParentSerializerConfig {
   private static final LitoMomentAuditResult$MomentAuditResult DEFAULT_INSTANCE;
   public static final int MOMENT_ID_FIELD_NUMBER = 1;
   private static volatile Parser PARSER;
   public static final int REJECT_REASON_FIELD_NUMBER = 3;
   public static final int STATUS_FIELD_NUMBER = 2;
   private long momentId_;
   private String rejectReason_;
   private int status_;

   static {
      LitoMomentAuditResult$MomentAuditResult defaultInstance = new LitoMomentAuditResult$MomentAuditResult();
      DEFAULT_INSTANCE = defaultInstance;
      ParentSerializerConfig.registerDefaultInstance(LitoMomentAuditResult$MomentAuditResult.class, defaultInstance);
   }

   public LitoMomentAuditResult$MomentAuditResult() {
      // Only rejectReason_ needs an explicit start value, because momentId_ and status_ take
      // Java's zero. A default instance therefore reads as momentId 0, status 0 and an empty
      // reason.
      this.rejectReason_ = "";
   }

   public static LitoMomentAuditResult$MomentAuditResult getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static MomentAuditResultBuilder newBuilder() {
      return (MomentAuditResultBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method) {
      switch(EnumOrdinals.ordinalOf(method)) {
      case 0:
         return (byte)1;
      case 1:
         return null;
      case 2:
         // The names are in field-number order: momentId_ 1, status_ 2, rejectReason_ 3.
         Object[] objects = new Object[]{"momentId_", "status_", "rejectReason_"};
         return newMessageInfo(DEFAULT_INSTANCE, "\000\003\000\000\001\003\003\000\000\000\001\002\002\004\003\u0208", objects);
      case 3:
         return new LitoMomentAuditResult$MomentAuditResult();
      case 4:
         return new MomentAuditResultBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         Parser parser = PARSER;
         Parser newParser;
         if(parser == null) {
            // Creation happens at most once: the inner re-read of the volatile PARSER stops a
            // second thread from building another parser after waiting on this lock.
            synchronized(LitoMomentAuditResult$MomentAuditResult.class) {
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

   public final long getMomentId() {
      return this.momentId_;
   }

   public final String getRejectReason() {
      return this.rejectReason_;
   }

   /**
    * Returns the raw int as stored; nothing here limits it to a fixed set of values.
    */
   public final int getStatus() {
      return this.status_;
   }

   public final void setMomentId(long momentId) {
      this.momentId_ = momentId;
   }

   public final void setRejectReason(String rejectReason) {
      // A null argument fails here with NullPointerException before the field changes, so
      // rejectReason_ stays non-null; an empty string is accepted.
      rejectReason.getClass();
      this.rejectReason_ = rejectReason;
   }

   public final void setStatus(int status) {
      this.status_ = status;
   }
}
