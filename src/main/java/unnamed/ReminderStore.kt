package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.time.LocalDate
import java.util.Collections

/** Where ReminderStore keeps, per member, the last local date its check-in was shown or signed in. */
internal val Context.checkInReminderStore: DataStore<Preferences> by preferencesDataStore("check_in_reminder")

/**
 * The automatic check-in's memory (LitoAppViewModel.checkInRepository): whether the prompt may still
 * show for a member on a local date (isEligible in CampaignSyncCoroutine.kt reads the sets and keys),
 * and marking it shown or signed in for that day, in memory and in the store.
 */
class ReminderStore(val dataStore: DataStore<Preferences>) {

    constructor(context: Context) : this(context.applicationContext.checkInReminderStore)

    val endedCampaigns: MutableSet<Long> = Collections.synchronizedSet(HashSet())
    val shownCampaigns: MutableSet<Pair<Long, String>> = Collections.synchronizedSet(HashSet())
    val signedInCampaigns: MutableSet<Pair<Long, String>> = Collections.synchronizedSet(HashSet())

    suspend fun shouldAutoCheckIn(accountId: Long, key: String): Result<Boolean> =
        runCatching { isEligible(this, accountId, key)() }

    suspend fun markShown(accountId: Long, key: String): Result<Unit> = runCatching {
        checkCampaignDate(accountId, key)
        shownCampaigns += accountId to key
        dataStore.edit { it[stringPreferencesKey("shown_date_$accountId")] = key }
        Unit
    }

    suspend fun markSignedIn(accountId: Long, key: String): Result<Unit> = runCatching {
        checkCampaignDate(accountId, key)
        signedInCampaigns += accountId to key
        dataStore.edit { it[stringPreferencesKey("signed_in_date_$accountId")] = key }
        Unit
    }

    companion object {
        /** A check-in belongs to a member and an ISO local date (CheckInRequest.localDate). */
        fun checkCampaignDate(campaignId: Long, date: String) {
            consumeDate(date)
        }

        /** Reads a stored or given local date; a malformed one fails the check. */
        fun consumeDate(date: String): LocalDate = LocalDate.parse(date)
    }
}
