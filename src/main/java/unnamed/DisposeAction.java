/*
 * Runs one teardown action picked by an integer kind against an untyped target object. The target
 * is cast to whatever type that kind expects. a() is the single entry point: each branch releases,
 * dismisses, closes, resumes or resets something held by the target. A kind that has no case of
 * its own falls to the default branch. Most branches guard against an already-cleared reference,
 * so calling a() when nothing is held does nothing for them. Kind 17 is the one branch with wider
 * effects: it persists a registration stage under a lock on the account state.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import android.view.ActionMode;

import com.zalriren.lito.R;

import kotlin.jvm.functions.Function1;

public final class DisposeAction implements zc2 {
   /**
    * Chooses the switch branch in a(). The target passed with it must be the type that branch
    * casts to, or the cast throws ClassCastException.
    */
   public final int kind;
   public final Object target;

   public DisposeAction(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void a() {
      // Kinds 0 through 18 have their own cases; every other value, including negatives, runs the
      // default branch.
      switch (this.kind) {
         case 0: {
            p9 launcher = ((k9) this.target).a;
            // With no launcher, the failure is reported to Logger2 instead of calling b().
            if (launcher != null) {
               launcher.b();
            } else {
               Logger2.fail("Launcher has not been initialized");
            }
            return;
         }
         case 1: {
            rb2 dialog = (rb2) this.target;
            dialog.dismiss();
            dialog.h.e();
            return;
         }
         case 2: {
            iw6 popup = (iw6) this.target;
            popup.e();
            popup.setTag(R.id.view_tree_lifecycle_owner, null);
            popup.p.removeViewImmediate(popup);
            return;
         }
         case 3: {
            nm toolbar = (nm) this.target;
            lh8 callback = toolbar.e;
            rs5 rect = callback.h;
            // The rect is released only when present; the callback's a() runs either way.
            if (rect != null) {
               rect.c();
            }
            callback.a();
            ActionMode actionMode = toolbar.h;
            if (actionMode != null) {
               actionMode.finish();
            }
            // Clearing the field after finish() means a later dispose finds no action mode and
            // skips finishing it again.
            toolbar.h = null;
            return;
         }
         // All four flags are passed as false.
         case 4:
            ((MessageSender) this.target).setState(false, false, false, false);
            return;
         case 5: {
            // Reads the current value held in c. Only a non-null value is closed.
            kg0 value = (kg0) ((lg0) this.target).c.getValue();
            if (value != null) {
               value.close();
            }
            return;
         }
         case 6: {
            tz0 continuation = ((ActionHandler) this.target).continuation;
            if (continuation != null) {
               // A pending continuation is resumed with null. If there is none, nothing happens.
               continuation.m(null);
            }
            return;
         }
         case 7:
            ((dd2) this.target).b.invoke();
            return;
         case 8:
            ((gz8) this.target).m();
            return;
         case 9:
            ((BaseAnimationNode) this.target).stop();
            return;
         case 10:
            ((cy4) this.target).d = null;
            return;
         case 11: {
            oy4 session = (oy4) this.target;
            m10 request = session.c;
            if (request != null) {
               // The pending request is flagged false before the session drops its reference, so
               // code still holding the request can see it was abandoned.
               request.a = false;
            }
            session.c = null;
            return;
         }
         case 12:
            ((ky4) this.target).f = true;
            return;
         case 13:
            ((ConditionChecker) this.target).clear();
            return;
         case 14:
            ((Function1) this.target).invoke(null);
            return;
         case 15: {
            bu5 sheet = (bu5) this.target;
            sheet.dismiss();
            sheet.i.e();
            return;
         }
         case 16:
            ((e87) this.target).a.a();
            return;
         case 17: {
            ProfileSetupViewModel viewModel = (ProfileSetupViewModel) this.target;
            // The registration stage is saved only when the view model has not finished loading.
            if (!viewModel.loaded) {
               AccountRepository repository = viewModel.repository;
               // The stage ordinal maps 0 to ProfileBasicPending, 1 to ProfileDetailPending, 2 or
               // 3 to InterestPending, and 4 to IntroPending. Any other ordinal reports an
               // unmatched branch and returns without writing anything.
               int ordinal = ((ProfileUiState) viewModel.stateFlow.getValue()).stage.ordinal();
               RegisterStatus status;
               if (ordinal != 0) {
                  if (ordinal != 1) {
                     if (ordinal != 2 && ordinal != 3) {
                        if (ordinal != 4) {
                           ErrorLogger.noWhenBranchMatched();
                           return;
                        }
                        status = RegisterStatus.IntroPending;
                     } else {
                        status = RegisterStatus.InterestPending;
                     }
                  } else {
                     status = RegisterStatus.ProfileDetailPending;
                  }
               } else {
                  status = RegisterStatus.ProfileBasicPending;
               }
               SessionStateManager accountState = repository.accountState;
               // Locking the account state keeps both credential writes, the UI update and the
               // pending flag together for other code that locks the same object.
               synchronized (accountState) {
                  CredentialStore session = accountState.getSession();
                  // Registration is stored as not completed, as the string form of false, next to
                  // the stage that must be resumed.
                  CredentialStore.writeString(session, session.registerCompleted, String.valueOf(false));
                  CredentialStore.writeString(session, session.registerStatus, status.value);
                  accountState.sessionUiState.l(new UserSettings(false, status));
                  // While login is still restoring, the session is marked pending rather than only
                  // updated.
                  if (accountState.loginState.getValue() == LoginState.Restoring) {
                     accountState.hasPendingSession = true;
                  }
               }
            }
            return;
         }
         case 18: {
            MutableState selected = (MutableState) this.target;
            // Writing null only when a value is present avoids a state write, and the
            // recomposition it would trigger, when the selection is already empty.
            if (selected.getValue() != null) {
               selected.setValue(null);
            }
            return;
         }
         default:
            ((q18) this.target).s0(null);
            return;
      }
   }
}
