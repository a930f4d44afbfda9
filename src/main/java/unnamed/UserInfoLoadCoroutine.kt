/*
 * Two flow helpers. loadUserInfo emits the stored user info for an id as AccountUserInfo, or a
 * single null when the id is null. recoverDraftRead logs an IOException at level 6, then emits
 * empty preferences, and rethrows any other error.
 */
package unnamed

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

private suspend fun FlowCollector<AccountUserInfo?>.loadUserInfo(repository: AccountRepository, userId: Long?) {
    FlowTrace.enter()
    val userInfo = if (userId != null) {
        repository.userInfoSource.dao.observeUserInfo(userId).map { it?.toAccountUserInfo() }
    } else {
        flowOf(null)
    }
    emitAll(userInfo)
}

private suspend fun FlowCollector<Preferences>.recoverDraftRead(throwable: Throwable) {
    FlowTrace.enter()
    if (throwable !is IOException) {
        throw throwable
    }
    // Logs only when logging is enabled and the minimum level is at most 6.
    if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
        Logger.withTag("ImConversationDraftStore").e("Failed to read IM conversation drafts", throwable)
    }
    emit(emptyPreferences())
}
