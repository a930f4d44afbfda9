/*
 * Loads a batch of analytics outbox rows that are pending and due, oldest created first, and maps
 * each row to an AnalyticsOutboxEntity. It runs as a function on an SQLiteConnection: it prepares
 * one query, binds the state, time cutoff and batch limit, resolves columns by name, steps through
 * the rows, and closes the statement even when reading fails. Any throwable is rethrown unchanged.
 */
package unnamed;

import java.util.ArrayList;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class PendingOutboxLoader implements Function1 {

   /**
    * Upper bound on rows returned per call, bound as the query's LIMIT.
    */
   public final int batchLimit;

   /**
    * Cutoff compared with next_attempt_at; a row due exactly at this time is included because the
    * query uses <=.
    */
   public final long nowMillis;

   public PendingOutboxLoader(int batchLimit, long nowMillis) {
      super();
      this.nowMillis = nowMillis;
      this.batchLimit = batchLimit;
   }

   @Override
   public final Object invoke(Object input) {
      try {
         SQLiteConnection db = (SQLiteConnection)input;
         db.getClass();
         SQLiteStatement stmt = db.prepare(
            "\n        SELECT * FROM analytics_outbox\n        WHERE state = ? AND next_attempt_at <= ?\n        ORDER BY created_at ASC\n        LIMIT ?\n        "
         );

         ArrayList out;
         try {
            // Bind positions are 1-based and follow the order of the ? markers: state, then time
            // cutoff, then limit.
            stmt.bindText(1, "pending");
            stmt.bindLong(2, this.nowMillis);
            stmt.bindLong(3, (long)this.batchLimit);
            // Column indexes are resolved by name once before stepping, so the SELECT * column
            // order doesn't matter; a missing column throws here.
            int logIdCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "log_id");
            int eventNameCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "event_name");
            int clientTsCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "client_ts");
            int currentUidCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "current_uid");
            int propertiesJsonCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "properties_json");
            int stateCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "state");
            int attemptCountCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "attempt_count");
            int nextAttemptAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "next_attempt_at");
            int claimTokenCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "claim_token");
            int leaseUntilCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "lease_until");
            int createdAtCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "created_at");
            int lastErrorCol = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "last_error");
            out = new ArrayList();

            // Each step advances one row; no matching rows leaves the list empty rather than null.
            while(stmt.step()) {
               String logId = stmt.getText(logIdCol);
               String eventName = stmt.getText(eventNameCol);
               long clientTs = stmt.getLong(clientTsCol);
               String currentUid = stmt.getText(currentUidCol);
               String propertiesJson = stmt.getText(propertiesJsonCol);
               String state = stmt.getText(stateCol);
               // attempt_count is read as a long and narrowed to int.
               int attemptCount = (int)stmt.getLong(attemptCountCol);
               long nextAttemptAt = stmt.getLong(nextAttemptAtCol);
               // claim_token, lease_until and last_error are checked with isNull first so SQL NULL
               // becomes Java null instead of a default value.
               boolean claimTokenNull = stmt.isNull(claimTokenCol);
               String lastError = null;
               String claimToken = claimTokenNull ? null : stmt.getText(claimTokenCol);
               Long leaseUntil = stmt.isNull(leaseUntilCol) ? null : Long.valueOf(stmt.getLong(leaseUntilCol));
               long createdAt = stmt.getLong(createdAtCol);
               if(!stmt.isNull(lastErrorCol)) {
                  lastError = stmt.getText(lastErrorCol);
               }

               out.add(new AnalyticsOutboxEntity(logId, eventName, clientTs, currentUid, propertiesJson, state, attemptCount, nextAttemptAt, claimToken, leaseUntil, createdAt, lastError));
            }
         } finally {
            // Closing in finally releases the statement whether the loop completes or throws.
            stmt.close();
         }

         return out;
      } catch (Throwable err) {
         // rethrow always throws, so this statement never completes; it only lets the method end
         // without a return value.
         throw rethrow(err);
      }
   }

   // Rethrows any throwable, checked or not, without wrapping it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
