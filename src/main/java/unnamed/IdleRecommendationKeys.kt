package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

// Where IdleRecommendationStore keeps its daily flags: one key per member and local date.
internal val Context.idleRecommendationStore: DataStore<Preferences> by preferencesDataStore("idle_recommendation")

internal fun dailyClaimKey(memberId: Long, localDate: String): Preferences.Key<Boolean> =
    booleanPreferencesKey("daily_claim_${memberId}_$localDate")

internal fun dailyViewKey(memberId: Long, localDate: String): Preferences.Key<Boolean> =
    booleanPreferencesKey("daily_view_${memberId}_$localDate")
