/*
 * Runs one of several small callbacks as a single Function1, chosen by kind, and each reads the
 * captured token and payload together with the invocation argument. Kind 1 draws a rectangle sized
 * by a progress State, and kinds 2 and 3 update a MomentInfo only when its momentId equals the
 * token. Kind 4 reports upload progress to a wrapped callback, and any other kind value loads one
 * user_info row by mid from a SQLite connection. A throwable from any branch is rethrown unchanged
 * through an unchecked helper.
 */
package unnamed;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionLambda implements Function1 {
    /**
     * Selects the switch branch; values without their own case fall to the user_info query.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: momentId to match for kinds 2 and 3, the bound mid for the
     * query, and a value passed straight to the draw helper or progress object otherwise.
     */
    public final long token;
    public final Object payload;

    /**
     * Both constructors store the same three fields and differ only in parameter order.
     */
    public ActionLambda(long j, Object obj, int i) {
        this.kind = i;
        this.token = j;
        this.payload = obj;
    }

    public ActionLambda(Object obj, long j, int i) {
        this.kind = i;
        this.payload = obj;
        this.token = j;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            int i = this.kind;
            long j = this.token;
            Object target = this.payload;
            switch (i) {
                // Case 0 (a LiveStateCoordinator launch) is in ActionLambdaLaunchCase.java.
                case 1:
                    State stateHolder = (State) target;
                    DrawScope drawScope = (DrawScope) obj;
                    // The state value is clamped to 0..1 before drawing, so 1.4 is drawn as 1.0
                    // and -0.2 as 0.0.
                    DrawScopes.drawRectDefault(drawScope, j, 0L, 0L, MathUtils.clamp(((Number) stateHolder.getValue()).floatValue(), 0.0f, 1.0f), null, null, 118);
                    return Unit.INSTANCE;
                case 2:
                    MomentCommentsPage momentCommentsPage = (MomentCommentsPage) target;
                    MomentInfo momentInfo = (MomentInfo) obj;
                    // Only the moment whose id equals token is rebuilt, with a copied interaction
                    // that carries the page's current comment count. Every other item passes
                    // through unchanged, so the function can be mapped over a whole list.
                    return momentInfo.momentId == j ? MomentInfo.copy(momentInfo, MomentInteraction.copy(momentInfo.interaction, false, 0L, momentCommentsPage.getCommentCount(), 3), 111) : momentInfo;
                case 3:
                    MomentInfo replacement = (MomentInfo) target;
                    MomentInfo current = (MomentInfo) obj;
                    // Swaps in the captured replacement only for the matching momentId and returns
                    // any other item as is.
                    return current.momentId != j ? current : replacement;
                case 4:
                    Function1 function1 = (Function1) target;
                    // Wraps the incoming Long argument and the token in an UPLOADING
                    // UploadProgress for the wrapped callback.
                    function1.invoke(new UploadProgress(UploadStage.UPLOADING, (Long) obj, j));
                    return Unit.INSTANCE;
                default:
                    SyncScheduler syncScheduler = (SyncScheduler) target;
                    SQLiteConnection snapshot = (SQLiteConnection) obj;
                    // getClass() makes a null connection fail here with a NullPointerException
                    // before any statement is prepared.
                    snapshot.getClass();
                    SQLiteStatement statement = snapshot.prepare("SELECT * FROM user_info WHERE mid = ? LIMIT 1");
                    UserInfoEntity userInfo = null;
                    try {
                        // The token is bound as the mid parameter; LIMIT 1 means at most one row
                        // is read.
                        statement.bindLong(1, j);
                        // Column indexes are resolved by name once, before stepping, and are then
                        // reused for each getter below.
                        int midColumn = Section.getColumnIndexOrThrow(statement, "mid");
                        int nicknameColumn = Section.getColumnIndexOrThrow(statement, "nickname");
                        int avatarColumn = Section.getColumnIndexOrThrow(statement, "avatar");
                        int genderColumn = Section.getColumnIndexOrThrow(statement, "gender");
                        int genderEditableColumn = Section.getColumnIndexOrThrow(statement, "gender_editable");
                        int birthdayColumn = Section.getColumnIndexOrThrow(statement, "birthday");
                        int countryColumn = Section.getColumnIndexOrThrow(statement, "country");
                        int countryFlagColumn = Section.getColumnIndexOrThrow(statement, "country_flag");
                        int introColumn = Section.getColumnIndexOrThrow(statement, "intro");
                        int registerStatusColumn = Section.getColumnIndexOrThrow(statement, "register_status");
                        int registerCompletedColumn = Section.getColumnIndexOrThrow(statement, "register_completed");
                        int interestsColumn = Section.getColumnIndexOrThrow(statement, "interests_json");
                        int albumUrlsColumn = Section.getColumnIndexOrThrow(statement, "album_urls_json");
                        int followingColumn = Section.getColumnIndexOrThrow(statement, "following_num");
                        int followersColumn = Section.getColumnIndexOrThrow(statement, "followers_num");
                        int areaRegionColumn = Section.getColumnIndexOrThrow(statement, "area_region");
                        int regionIdColumn = Section.getColumnIndexOrThrow(statement, "region_id");
                        int newUserExpireColumn = Section.getColumnIndexOrThrow(statement, "new_user_expire_at");
                        int showIdColumn = Section.getColumnIndexOrThrow(statement, "show_id");
                        int verifiedColumn = Section.getColumnIndexOrThrow(statement, "is_verified");
                        // step() is false when no row matches, which leaves userInfo null as the
                        // returned result.
                        if (statement.step()) {
                            long mid = statement.getLong(midColumn);
                            String nickname = statement.getText(nicknameColumn);
                            String avatar = statement.getText(avatarColumn);
                            int gender = (int) statement.getLong(genderColumn);
                            // SQLite has no boolean type, so flags are stored as integers and any
                            // nonzero value reads as true.
                            boolean genderEditable = ((int) statement.getLong(genderEditableColumn)) != 0;
                            String birthday = statement.getText(birthdayColumn);
                            String country = statement.getText(countryColumn);
                            String countryFlag = statement.getText(countryFlagColumn);
                            String intro = statement.getText(introColumn);
                            String registerStatus = statement.getText(registerStatusColumn);
                            boolean registerCompleted = ((int) statement.getLong(registerCompletedColumn)) != 0;
                            String interestsJson = statement.getText(interestsColumn);
                            DeepLinkValidator deepLinkValidator = syncScheduler.getLock();
                            // The two JSON text columns are decoded into lists through the shared
                            // DeepLinkValidator.INSTANCE.
                            List interests = DeepLinkValidator.INSTANCE.decodeItemList(interestsJson);
                            List albumUrls = DeepLinkValidator.INSTANCE.decodeStringList(statement.getText(albumUrlsColumn));
                            long followingNum = statement.getLong(followingColumn);
                            long followersNum = statement.getLong(followersColumn);
                            String areaRegion = statement.getText(areaRegionColumn);
                            long regionId = statement.getLong(regionIdColumn);
                            // new_user_expire_at is the only column read with an isNull check, so
                            // SQL NULL becomes a null Long instead of 0.
                            Long newUserExpireAt = statement.isNull(newUserExpireColumn) ? null : Long.valueOf(statement.getLong(newUserExpireColumn));
                            userInfo = new UserInfoEntity(mid, nickname, avatar, gender, genderEditable, birthday, country, countryFlag, intro, registerStatus, registerCompleted, interests, albumUrls, followingNum, followersNum, areaRegion, regionId, newUserExpireAt, statement.getText(showIdColumn), ((int) statement.getLong(verifiedColumn)) != 0);
                        }
                    } finally {
                        // Closing in finally releases the statement even when a lookup, a read or
                        // a decode throws.
                        statement.close();
                    }
                    return userInfo;
            }
        } catch (Throwable thrown) {
            // Routing through the generic helper lets checked exceptions leave invoke without
            // being wrapped, although invoke declares none.
            throw rethrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
