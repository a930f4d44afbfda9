/*
 * Records, for each member and local date, whether the daily idle recommendation has been claimed
 * and viewed, as two boolean flags in Preferences DataStore. Every public method validates the
 * member ID and date inside persistWithLogging, so bad input and storage errors both come back as
 * Result.failure while cancellation still propagates. The save methods enforce claim-before-view
 * within a single edit. The list methods set one flag regardless of the other. deleteDailyState
 * clears both flags for that day.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Persists daily idle recommendation flags in Preferences DataStore.
 * Daily flags are isolated by member ID and local date.
 */
class IdleRecommendationStore(context: Context) {
    private val dataStore: DataStore<Preferences> = context.applicationContext.idleRecommendationStore

    suspend fun listDailyClaim(memberId: Long, localDate: String): Result<Unit> =
        persistWithLogging {
            checkRecommendationInput(memberId, localDate)
            // A missing key counts as false, and the write happens only when the flag is unset, so
            // repeated calls leave the store untouched.
            val hasClaimed = dataStore.data.first()[dailyClaimKey(memberId, localDate)] ?: false
            if (!hasClaimed) {
                dataStore.edit { preferences ->
                    preferences[dailyClaimKey(memberId, localDate)] = true
                }
            }
        }

    suspend fun listDailyView(memberId: Long, localDate: String): Result<Unit> =
        persistWithLogging {
            checkRecommendationInput(memberId, localDate)
            val hasViewed = dataStore.data.first()[dailyViewKey(memberId, localDate)] ?: false
            if (!hasViewed) {
                dataStore.edit { preferences ->
                    preferences[dailyViewKey(memberId, localDate)] = true
                }
            }
        }

    /**
     * IdleRecommendViewModel's daily claim: true when this call claims the day, false when the day was already claimed
     * or viewed (as DateCheckAction's first step).
     */
    suspend fun saveDailyClaim(memberId: Long, localDate: String): Result<Boolean> {
        // The edit transform sets this flag, and map returns it only when the edit succeeds; on
        // failure the Result carries the error instead.
        var claimed = false
        return persistWithLogging {
            checkRecommendationInput(memberId, localDate)
            dataStore.edit { preferences ->
                if (preferences[dailyClaimKey(memberId, localDate)] != true && preferences[dailyViewKey(memberId, localDate)] != true) {
                    preferences[dailyClaimKey(memberId, localDate)] = true
                    claimed = true
                }
            }
        }.map { claimed }
    }

    /** The daily view after a claim: true when this call records it, false without a claim or when already viewed. */
    suspend fun saveDailyView(memberId: Long, localDate: String): Result<Boolean> {
        var viewed = false
        return persistWithLogging {
            checkRecommendationInput(memberId, localDate)
            dataStore.edit { preferences ->
                if (preferences[dailyClaimKey(memberId, localDate)] == true && preferences[dailyViewKey(memberId, localDate)] != true) {
                    preferences[dailyViewKey(memberId, localDate)] = true
                    viewed = true
                }
            }
        }.map { viewed }
    }

    suspend fun deleteDailyState(memberId: Long, localDate: String): Result<Unit> =
        persistWithLogging {
            checkRecommendationInput(memberId, localDate)
            dataStore.edit { preferences ->
                preferences.remove(dailyClaimKey(memberId, localDate))
                preferences.remove(dailyViewKey(memberId, localDate))
            }
        }

    private suspend fun persistWithLogging(block: suspend () -> Unit): Result<Unit> {
        return try {
            block()
            Result.success(Unit)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // Logged at error priority (6) when the configured minimum priority allows it
            if (LogSettings.minPriority != Int.MAX_VALUE && 6 >= LogSettings.minPriority) {
                AppLog.tag("IdleRecommendationStore").e("Failed to persist idle recommendation daily claim", error)
            }
            Result.failure(error)
        }
    }

    companion object {
        private fun checkRecommendationInput(memberId: Long, localDate: String) {
            require(memberId > 0L) { "Idle recommendation requires a valid member ID" }
            checkLocalDate(localDate)
        }

        // Accepts only strict yyyy-MM-dd dates that format back to the same text.
        internal fun checkLocalDate(localDate: String) {
            // A new formatter is created per call, since SimpleDateFormat holds mutable state and
            // is not thread-safe.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            format.isLenient = false
            // Only ten-character text is parsed. Text that cannot be parsed makes parse throw
            // ParseException rather than return null.
            val parsed = if (localDate.length == 10) format.parse(localDate) else null
            // The round trip rejects text that parses but is not in canonical form, and
            // non-lenient parsing rejects impossible dates such as 2024-02-30.
            require(parsed != null && format.format(parsed) == localDate) {
                "Idle recommendation requires a valid local date"
            }
        }
    }
}
