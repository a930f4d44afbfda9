package unnamed

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

// Moved out of CampaignSyncCoroutine.kt, which held it beside a download body: ReminderStore's
// check whether the automatic check-in may still show.
/** Builds the check whether the campaign may still be shown on [date]. */
public fun isEligible(store: ReminderStore, campaignId: Long, date: String): suspend () -> Boolean = {
    ReminderStore.checkCampaignDate(campaignId, date)
    val entry = Pair(campaignId, date)
    if (store.endedCampaigns.contains(campaignId) || store.shownCampaigns.contains(entry) || store.signedInCampaigns.contains(entry)) {
        // Answered from memory without reading the store.
        false
    } else {
        // first() reads one snapshot of the preferences; later writes are not seen by this call.
        val prefs = store.dataStore.data.first()
        val campaignEnded = prefs[booleanPreferencesKey("ended_$campaignId")] == true
        when {
            // The in-memory sets are checked again after the suspending read.
            campaignEnded || store.endedCampaigns.contains(campaignId) -> {
                false
            }

            else -> {
                val shownDate = prefs[stringPreferencesKey("shown_date_$campaignId")]
                val signInDate = prefs[stringPreferencesKey("signed_in_date_$campaignId")]
                if (shownDate != null) {
                    ReminderStore.consumeDate(shownDate)
                }
                if (signInDate != null) {
                    ReminderStore.consumeDate(signInDate)
                }
                // A stored shown or sign-in date equal to date blocks the campaign for that day
                // only.
                !(shownDate == date || signInDate == date || store.shownCampaigns.contains(
                    entry
                ) || store.signedInCampaigns.contains(
                    entry
                ) || store.endedCampaigns.contains(campaignId))
            }
        }
    }
}
