/*
 * Tencent IM login callback that updates a shared ImSdkManager before passing the outcome to a
 * wrapped callback. Each result is first checked against the manager's current session, given by
 * sessionId and sessionRef. If that session has changed, the wrapped callback gets error -1 and
 * the manager is not touched. A failure records a reason, publishes a copied state with two flags
 * cleared through imState, then refreshes conversations outside the lock. A success stores login
 * data, registers the message listener and marks the manager logged in, all under the manager's
 * lock.
 */
package unnamed;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImLoginCallback implements V2TIMCallback {
   public final ImSdkManager session;
   public final V2TIMCallback callback;
   public final long startTime;
   public final long sessionRef;
   public final long sessionId;

   public ImLoginCallback(ImSdkManager session, V2TIMCallback callback, long startTime, long sessionRef, long sessionId) {
      this.session = session;
      this.callback = callback;
      this.startTime = startTime;
      this.sessionRef = sessionRef;
      this.sessionId = sessionId;
   }

   @Override
   public final void onError(int code, String desc) {
      String reason = desc;
      long sessionId = this.sessionId;
      ImSdkManager session = this.session;
      // This first check runs before logging. It is repeated under the lock because the session
      // can change in between.
      if (!ImSdkManager.isCurrentSessionAt(sessionId, this.sessionRef, session)) {
         this.callback.onError(-1, "IM login session changed");
         return;
      }

      String message = "im login fail ---> " + code + " " + desc;
      this.session.getClass();
      if (LogSettings.minPriority != Integer.MAX_VALUE && 6 >= LogSettings.minPriority) {
         AppUtils2.createLogger("ImSdkManager").e(message);
      }

      ImSdkManager manager = this.session;
      synchronized(manager.lock) {
         if (!ImSdkManager.isCurrentSessionAt(sessionId, this.sessionRef, session)) {
            this.callback.onError(-1, "IM login session changed");
            return;
         }

         resolved: {
            // A null or blank description falls back to a message carrying the code. For example,
            // code 42 with "" gives "Tencent IM login failed (42)".
            if (desc != null) {
               if (StringsKt.isBlank(desc)) {
                  reason = null;
               }

               if (reason != null) {
                  break resolved;
               }
            }

            reason = "Tencent IM login failed (" + code + ")";
         }

         // Written before the state copy, which reads kickedReason back from the manager.
         manager.kickedReason = reason;
         MutableStateFlow imState = manager.imState;
         Object current;
         // retry until the updated state is published without a concurrent change
         while(!imState.compareAndSet(current = imState.getValue(), ((ImSessionState) current).copy(((ImSessionState) current).isLoggedIn, ((ImSessionState) current).currentUserId, ((ImSessionState) current).totalUnreadMessageCount, false, false, ((ImSessionState) current).hasMoreConversations, manager.kickedReason, ((ImSessionState) current).hasConversationFirstPage, ((ImSessionState) current).deletedInitialConversationIds, ((ImSessionState) current).kickedOfflineSessionVersion))) {
         }
      }

      // Runs after the lock is released. The wrapped callback gets the raw code and description,
      // not the resolved reason.
      ImSdkManager.refreshConversations(this.session);
      this.callback.onError(code, desc);
   }

   @Override
   public final void onSuccess() {
      ImSdkManager manager = this.session;
      Object lock = manager.lock;
      V2TIMCallback callback = this.callback;
      long startTime = this.startTime;
      long sessionRef = this.sessionRef;
      long sessionId = this.sessionId;
      // The session check, state updates and the wrapped onSuccess all run while holding the lock,
      // so they cannot interleave with a failure update.
      synchronized(lock) {
         if (ImSdkManager.isCurrentSessionAt(sessionId, sessionRef, manager)) {
            String message = "im login success ---> " + startTime;
            if (LogSettings.minPriority != Integer.MAX_VALUE && 4 >= LogSettings.minPriority) {
               AppUtils2.createLogger("ImSdkManager").i(message);
            }

            // startTime is stored as pendingUserId and reused as the first argument of the
            // recovery session.
            manager.pendingUserId = startTime;
            // Records the SDK's server time at the moment of login.
            manager.foregroundRecovery = new LoggedInMessageSession(startTime, sessionRef, V2TIMManager.getInstance().getServerTime());
            manager.registerMessageListener();
            manager.onLoggedIn();
            callback.onSuccess();
            return;
         }

         // A stale session reports -1 and leaves the manager unchanged.
         callback.onError(-1, "IM login session changed");
      }
   }
}
