package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Loads up to batchLimit pending analytics outbox rows that are due by nowMillis, oldest first.
 */
public final class PendingOutboxLoader implements Function1 {

   public final int batchLimit;

   public final long nowMillis;

   public PendingOutboxLoader(int batchLimit, long nowMillis) {
      super();
      this.nowMillis = nowMillis;
      this.batchLimit = batchLimit;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         zt7 db = (zt7)input;
         db.getClass();
         fu7 stmt = db.y0(
            "\n        SELECT * FROM analytics_outbox\n        WHERE state = ? AND next_attempt_at <= ?\n        ORDER BY created_at ASC\n        LIMIT ?\n        "
         );

         ArrayList out;
         try {
            // Bind indices are 1-based and follow the order of the ? marks: state, due time,
            // limit.
            stmt.B(1, "pending");
            stmt.d(2, this.nowMillis);
            stmt.d(3, (long)this.batchLimit);
            // Columns are looked up by name once, so the column order of SELECT * does not matter.
            int logIdCol = ew.M(stmt, "log_id");
            int eventNameCol = ew.M(stmt, "event_name");
            int clientTsCol = ew.M(stmt, "client_ts");
            int currentUidCol = ew.M(stmt, "current_uid");
            int propertiesJsonCol = ew.M(stmt, "properties_json");
            int stateCol = ew.M(stmt, "state");
            int attemptCountCol = ew.M(stmt, "attempt_count");
            int nextAttemptAtCol = ew.M(stmt, "next_attempt_at");
            int claimTokenCol = ew.M(stmt, "claim_token");
            int leaseUntilCol = ew.M(stmt, "lease_until");
            int createdAtCol = ew.M(stmt, "created_at");
            int lastErrorCol = ew.M(stmt, "last_error");
            // No matching rows gives an empty list, never null.
            out = new ArrayList();

            while(stmt.v0()) {
               String logId = stmt.Y(logIdCol);
               String eventName = stmt.Y(eventNameCol);
               long clientTs = stmt.getLong(clientTsCol);
               String currentUid = stmt.Y(currentUidCol);
               String propertiesJson = stmt.Y(propertiesJsonCol);
               String state = stmt.Y(stateCol);
               // attempt_count is read as a long and narrowed to int.
               int attemptCount = (int)stmt.getLong(attemptCountCol);
               long nextAttemptAt = stmt.getLong(nextAttemptAtCol);
               // claim_token, lease_until and last_error may be null and are checked before
               // reading.
               boolean claimTokenNull = stmt.isNull(claimTokenCol);
               String lastError = null;
               String claimToken = claimTokenNull ? null : stmt.Y(claimTokenCol);
               Long leaseUntil = stmt.isNull(leaseUntilCol) ? null : Long.valueOf(stmt.getLong(leaseUntilCol));
               long createdAt = stmt.getLong(createdAtCol);
               if(!stmt.isNull(lastErrorCol)) {
                  lastError = stmt.Y(lastErrorCol);
               }

               // Rows keep the created_at order returned by the query.
               out.add(new AnalyticsOutboxEntity(logId, eventName, clientTs, currentUid, propertiesJson, state, attemptCount, nextAttemptAt, claimToken, leaseUntil, createdAt, lastError));
            }
         } finally {
            // The statement is closed even if reading a row throws.
            stmt.close();
         }

         return out;
      } catch (Throwable err) {
         // Errors pass through unwrapped, checked ones included, since invoke cannot declare them.
         throw rethrow(err);
      }
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
