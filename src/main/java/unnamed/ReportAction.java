/*
 * Action run on demand for a user nav key: kind 0 reports the user, and any other kind opens a
 * chat with that user.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReportAction implements Function0 {
    public final int kind;
    public final ActionCallback host;
    public final UserInfoNavKey data;
    public ReportAction(ActionCallback actionCallback, UserInfoNavKey userInfoNavKey, int kind) {
        this.kind = kind;
        this.host = actionCallback;
        this.data = userInfoNavKey;
    }
    public final Object invoke() {
        int kind = this.kind;
        UserInfoNavKey key = this.data;
        ActionCallback host = this.host;
        switch (kind) {
            case 0:
                // Files a report of type Report against the key's user id.
                host.report(key.getUserId(), ReportType.Report);
                return Unit.INSTANCE;
            default:
                long userId = key.getUserId();
                UserInfo userInfo = key.getInitialUserInfo();
                String nickname;
                if (userInfo != null) {
                    // only use the preloaded info when it belongs to the same user
                    if (userInfo.getMid() != userId) {
                        userInfo = null;
                    }
                    if (userInfo != null) {
                        nickname = userInfo.getNickname();
                    } else {
                        nickname = null;
                    }
                } else {
                    nickname = null;
                }
                // Missing info, a mismatched mid or a null nickname all end as an empty name; for
                // example, info with mid 5 on a key for user 7 gives "".
                if (nickname == null) {
                    nickname = "";
                }
                // The chat key carries the id and nickname with null as its third argument, and
                // the entry is tagged with the BUTTON source.
                ActionCallback.navigate(host, new MessageChatNavKey(userId, nickname, null), new AnalyticsPageEntry(EntrySource.BUTTON, 2), 2);
                return Unit.INSTANCE;
        }
    }
}
