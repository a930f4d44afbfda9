/*
 * Single-argument function whose behavior is picked by kind, fixed at construction, with each
 * branch applying the captured long mid to the argument. Branches cover drawing a selection
 * handle, resuming a pending frame, tagging semantics with cursor handle info, requeueing download
 * tasks, storing a preference, marking moments, matching a read receipt, and deleting or loading a
 * user_info row. mid serves as a timestamp, a user id or a value handed on, depending on the
 * branch. The two other constructors ignore their first argument and fix kind to 9, the default
 * branch, or 7.
 */
package unnamed;

import androidx.compose.foundation.text.Handle;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.SelectionHandleAnchor;
import androidx.compose.foundation.text.selection.SelectionHandlesKt;
import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.tencent.imsdk.v2.V2TIMMessageReceipt;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.functions.Function1;

public final class MultiQueryFunction implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 8 have their own case and anything else takes the
     * user_info lookup.
     */
    public final int kind;
    public final long mid;
    /**
     * The scheduler argument is not stored; kind 9 routes invoke to the default user_info lookup.
     */
    public MultiQueryFunction(long mid, SyncScheduler scheduler) {
        this.kind = 9;
        this.mid = mid;
    }
    public final Object invoke(Object arg) {
        int kind = this.kind;
        long mid = this.mid;
        switch (kind){
            case 0:
                CacheDrawScope drawScope = (CacheDrawScope)arg;
                // half of the width packed into the upper 32 bits of the size
                float radius = Float.intBitsToFloat((int)(SelectionHandleJoins.size(drawScope) >> 32)) / 2.0f;
                // Installs a content-drawing block built from the radius, a handle image made at
                // that radius, and a value derived from mid.
                return drawScope.onDrawWithContent(new DrawLambda(radius, AndroidSelectionHandles_androidKt.createHandleImage(drawScope, radius), ComposeUiJoinsKt.bj0(5, mid), 0));
            case 1:
                PendingFrame pendingFrame = (PendingFrame)arg;
                // Nothing happens unless both the frame callback and its continuation are present;
                // the Unit result is returned either way.
                Function1 function1 = pendingFrame.onFrame;
                if (function1 != null) {
                    CancellableContinuation continuation = pendingFrame.continuation;
                    if (continuation != null) {
                        try {
                            Result.Companion companion2 = Result.Companion;
                            // The callback gets mid; its return value, or its exception wrapped as
                            // a failure, resumes the continuation, so errors reach the waiting
                            // coroutine instead of the caller.
                            arg = function1.invoke(Long.valueOf(mid));
                        } catch (Throwable th) {
                            Result.Companion companion3 = Result.Companion;
                            arg = ResultKt.createFailure(th);
                        }
                        continuation.resumeWith(arg);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                ((SemanticsPropertyReceiver)arg).set(SelectionHandlesKt.getSelectionHandleInfoKey(), SelectionHandleJoins.handleInfo(Handle.Cursor, mid, SelectionHandleAnchor.Middle, true));
                return Unit.INSTANCE;
            case 3:
                SQLiteConnection Snapshot = (SQLiteConnection)arg;
                // Throws at once on a null connection.
                Snapshot.getClass();
                // Requeues only failed tasks whose last error was a resumable network error,
                // clearing their error columns; mid becomes updated_at.
                SQLiteStatement statement = Snapshot.prepare("\n        UPDATE download_tasks SET status = 'QUEUED', last_error_code = NULL,\n            last_error_message = NULL, last_error_resumable = NULL, updated_at = ?\n        WHERE status = 'FAILED' AND last_error_resumable = 1 AND last_error_code = 'NETWORK'\n        ");
                try {
                    statement.bindLong(1, mid);
                    statement.step();
                    // Returns the number of rows changed; the finally block closes the statement
                    // even if step throws.
                    arg = SQLiteConnectionUtil.getTotalChangedRows(Snapshot);
                    return arg;
                } finally {
                    statement.close();
                }
            case 4:
                SQLiteConnection Snapshot2 = (SQLiteConnection)arg;
                Snapshot2.getClass();
                // Puts every RUNNING task back to QUEUED, stamping updated_at with mid, and
                // returns the changed-row count as case 3 does.
                SQLiteStatement statement2 = Snapshot2.prepare("UPDATE download_tasks SET status = 'QUEUED', updated_at = ? WHERE status = 'RUNNING'");
                try {
                    statement2.bindLong(1, mid);
                    statement2.step();
                    Object count = SQLiteConnectionUtil.getTotalChangedRows(Snapshot2);
                    return count;
                } finally {
                    statement2.close();
                }
            case 5:
                ((MutablePreferences) arg).set(PreferenceKeys.midKey, Long.valueOf(mid));
                return null;
            case 6:
                MomentInfo momentInfo = (MomentInfo)arg;
                // Only moments whose author's mid matches are replaced by a copy. All others are
                // returned unchanged.
                // The copy sets isFollowed (field 6, the one the mask leaves out); its value was
                // lost in the first commit: true, as a follow marks an author's moments
                // (MomentDetailViewModel.markRead).
                if (momentInfo.userInfo.getMid() == mid) {
                    momentInfo = MomentInfo.copy(momentInfo, Boolean.TRUE, 63);
                }
                arg = momentInfo;
                return arg;
            case 7:
                V2TIMMessageReceipt receipt = (V2TIMMessageReceipt)arg;
                // Parses the receipt's user id string; a null parse result makes the whole result
                // false.
                Long userId = TencentImChatRepository.parseC2cUserId(receipt.getUserID());
                // True only when the parsed id equals mid and the receipt reports a peer read.
                return Boolean.valueOf(userId != null && userId.longValue() == mid && receipt.isPeerRead());
            case 8:
                SQLiteConnection Snapshot3 = (SQLiteConnection)arg;
                Snapshot3.getClass();
                // Deletes the user_info row for mid; a missing row is not an error and Unit is
                // returned either way.
                SQLiteStatement statement3 = Snapshot3.prepare("DELETE FROM user_info WHERE mid = ?");
                try {
                    statement3.bindLong(1, mid);
                    statement3.step();
                    return Unit.INSTANCE;
                } finally {
                    statement3.close();
                }
            default:
                SQLiteConnection Snapshot4 = (SQLiteConnection)arg;
                Snapshot4.getClass();
                // Looks up at most one user_info row for mid and maps it to a UserInfoEntity, or
                // returns null when none exists.
                SQLiteStatement statement4 = Snapshot4.prepare("SELECT * FROM user_info WHERE mid = ? LIMIT 1");
                try {
                    statement4.bindLong(1, mid);
                    // Column positions are looked up by name before stepping, so the mapping below
                    // does not depend on the table's column order.
                    int midIndex = Section.columnIndex(statement4, "mid");
                    int nicknameIndex = Section.columnIndex(statement4, "nickname");
                    int avatarIndex = Section.columnIndex(statement4, "avatar");
                    int genderIndex = Section.columnIndex(statement4, "gender");
                    int genderEditableIndex = Section.columnIndex(statement4, "gender_editable");
                    int birthdayIndex = Section.columnIndex(statement4, "birthday");
                    int countryIndex = Section.columnIndex(statement4, "country");
                    int countryFlagIndex = Section.columnIndex(statement4, "country_flag");
                    int introIndex = Section.columnIndex(statement4, "intro");
                    int registerStatusIndex = Section.columnIndex(statement4, "register_status");
                    int registerCompletedIndex = Section.columnIndex(statement4, "register_completed");
                    int interestsIndex = Section.columnIndex(statement4, "interests_json");
                    int albumUrlsIndex = Section.columnIndex(statement4, "album_urls_json");
                    int followingIndex = Section.columnIndex(statement4, "following_num");
                    int followersIndex = Section.columnIndex(statement4, "followers_num");
                    int areaRegionIndex = Section.columnIndex(statement4, "area_region");
                    int regionIdIndex = Section.columnIndex(statement4, "region_id");
                    int newUserExpireAtIndex = Section.columnIndex(statement4, "new_user_expire_at");
                    int showIdIndex = Section.columnIndex(statement4, "show_id");
                    int isVerifiedIndex = Section.columnIndex(statement4, "is_verified");
                    Object entity;
                    // step returns true only when a row was found.
                    if (statement4.step()) {
                        // Integer flag columns become booleans by testing for non-zero, the two
                        // JSON columns are decoded into lists, and new_user_expire_at stays null
                        // when the column is NULL.
                        entity = new UserInfoEntity(statement4.getLong(midIndex), statement4.getText(nicknameIndex), statement4.getText(avatarIndex), (int)statement4.getLong(genderIndex), ((int)statement4.getLong(genderEditableIndex) != 0), statement4.getText(birthdayIndex), statement4.getText(countryIndex), statement4.getText(countryFlagIndex), statement4.getText(introIndex), statement4.getText(registerStatusIndex), ((int)statement4.getLong(registerCompletedIndex) != 0), DeepLinkValidator.INSTANCE.decodeItemList(statement4.getText(interestsIndex)), DeepLinkValidator.INSTANCE.decodeStringList(statement4.getText(albumUrlsIndex)), statement4.getLong(followingIndex), statement4.getLong(followersIndex), statement4.getText(areaRegionIndex), statement4.getLong(regionIdIndex), statement4.isNull(newUserExpireAtIndex) ? null : statement4.getLong(newUserExpireAtIndex), statement4.getText(showIdIndex), ((int)statement4.getLong(isVerifiedIndex) != 0));
                    } else {
                        entity = null;
                    }
                    return entity;
                } finally {
                    // Closing here runs after the entity is built or on any failure while reading.
                    statement4.close();
                }
        }
    }
    /**
     * General constructor: kind picks the branch directly.
     */
    public MultiQueryFunction(int kind, long mid) {
        this.kind = kind;
        this.mid = mid;
    }
    /**
     * The repository is not stored; kind 7 selects the read receipt check.
     */
    public MultiQueryFunction(TencentImChatRepository tencentImChatRepository, long mid) {
        this.kind = 7;
        this.mid = mid;
    }
}
