/*
 * Process-wide holder of two balance snapshots, filter and search, kept as state flows, plus two
 * event shared flows. A static version counter guards against stale writes. invalidate bumps the
 * counter and clears both snapshots. A caller reads getVersion, fetches data, then calls
 * updateIfCurrent, which writes nothing once the version has moved. All three methods synchronize
 * on the instance they are called on.
 */
package unnamed;

import kotlin.text.StringsKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class VersionedStateStore {
    public static long version;
    public static final VersionedStateStore INSTANCE = new VersionedStateStore();
    /**
     * With no replay, no buffer and SUSPEND, emit waits until every subscriber takes the value. A
     * value emitted with no subscribers is lost.
     */
    public static final MutableSharedFlow eventFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final SharedFlow eventState = FlowKt.asSharedFlow(VersionedStateStore.eventFlow);
    public static final MutableSharedFlow refreshFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public static final SharedFlow refreshState = FlowKt.asSharedFlow(VersionedStateStore.refreshFlow);
    public static final MutableStateFlow filterState = StateFlowKt.MutableStateFlow(null);
    public static final MutableStateFlow searchState = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow filterFlow = FlowKt.asStateFlow(VersionedStateStore.filterState);
    public static final StateFlow searchFlow = FlowKt.asStateFlow(VersionedStateStore.searchState);

    /**
     * Accepts candidate when its modifyTime is non-negative and not older than current's; a
     * missing current time accepts any such candidate. A null candidate time is accepted only when
     * current has no time. Example: with current 100, candidate 100 passes, while 99 and -1 fail.
     */
    public static boolean isNewerThan(UserBalance current, UserBalance candidate) {
        Long modifyTime = current != null ? current.getModifyTime() : null;
        Long modifyTime2 = candidate.getModifyTime();
        if (modifyTime2 == null) {
            return modifyTime == null;
        }
        return modifyTime2.longValue() >= 0 && (modifyTime == null || modifyTime2.longValue() >= modifyTime.longValue());
    }

    public final synchronized void invalidate() {
        version++;
        filterState.setValue(null);
        searchState.setValue(null);
    }

    public final synchronized long getVersion() {
        return version;
    }

    public final boolean updateIfCurrent(long version2, UserBalance filterBalance, UserBalance searchBalance) {
        synchronized (this) {
            // A version moved by invalidate since the caller read it marks the data as stale, so
            // nothing is written and false is returned.
            if (version2 != version) {
                return false;
            }
            if (filterBalance != null && isNewerThan((UserBalance) filterState.getValue(), filterBalance)) {
                String balanceDisplay = filterBalance.getBalanceDisplay();
                // Blank display text falls back to the raw balance. Example: display "" with
                // balance "12.50" stores "12.50" as the display text.
                if (StringsKt.isBlank(balanceDisplay)) {
                    balanceDisplay = filterBalance.getBalance();
                }
                filterState.setValue(new UserBalance(filterBalance.getBalance(), balanceDisplay, filterBalance.getStatus(), filterBalance.getModifyTime()));
            }
            if (searchBalance != null && isNewerThan((UserBalance) searchState.getValue(), searchBalance)) {
                String balanceDisplay2 = searchBalance.getBalanceDisplay();
                if (StringsKt.isBlank(balanceDisplay2)) {
                    balanceDisplay2 = searchBalance.getBalance();
                }
                searchState.setValue(new UserBalance(searchBalance.getBalance(), balanceDisplay2, searchBalance.getStatus(), searchBalance.getModifyTime()));
            }
            // Returns true even when neither snapshot changed; it only reports that the version
            // matched.
            return true;
        }
    }
}
