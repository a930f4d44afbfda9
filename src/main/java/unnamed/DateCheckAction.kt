/*
 * Keeps two date strings per user in a preferences store, a checked date and a shown date, and
 * updates them according to caseIndex. Case 0 records today as checked, case 1 promotes a check
 * made today to shown, and any other index removes today's check. Whenever one of these writes or
 * removals happens, the shared shownFlag is set to true so the caller can see that the store
 * changed. Stored dates are compared with today as plain strings.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences as Preferences
import androidx.datastore.preferences.core.stringPreferencesKey as PrefKey
import kotlin.jvm.internal.Ref.BooleanRef as BooleanHolder

class DateCheckAction(
    private val userId: Long,
    private val helper: IdleRecommendationStore,
    private val today: String,
    private val shownFlag: BooleanHolder,
    private val caseIndex: Int,
) {
    suspend fun run(store: Preferences) {
        when (caseIndex) {
            // Records today as checked when neither date has reached today yet.
            0 -> {
                // Keys are built from userId, so each user has a separate pair of dates.
                val checkedKey = PrefKey("checked_date_$userId")
                val checkedDate = store[checkedKey] as String?
                val shownKey = PrefKey("shown_date_$userId")
                val shownDate = store[shownKey] as String?
                checkedDate?.let { helper.validateLocalDate(it) }
                shownDate?.let { helper.validateLocalDate(it) }

                // The < operator compares strings, so "earlier" here means earlier in character
                // order, and a missing date always passes the test.
                if ((checkedDate == null || checkedDate < today) &&
                    (shownDate == null || shownDate < today)
                ) {
                    store.set(checkedKey, today)
                    shownFlag.value = true
                }
            }

            // Records today as shown once it has been checked today.
            1 -> {
                val checkedDate = store[PrefKey("checked_date_$userId")] as String?
                val shownKey = PrefKey("shown_date_$userId")
                val shownDate = store[shownKey] as String?
                checkedDate?.let { helper.validateLocalDate(it) }
                shownDate?.let { helper.validateLocalDate(it) }

                if (checkedDate == today &&
                    (shownDate == null || shownDate < today)
                ) {
                    store.set(shownKey, today)
                    shownFlag.value = true
                }
            }

            // Clears today's check when it was not shown yet.
            else -> {
                val checkedKey = PrefKey("checked_date_$userId")
                val checkedDate = store[checkedKey] as String?
                val shownDate = store[PrefKey("shown_date_$userId")] as String?
                checkedDate?.let { helper.validateLocalDate(it) }
                shownDate?.let { helper.validateLocalDate(it) }

                // This uses the same test as case 1, so the removal happens only for a check made
                // today that has no shown date of today.
                if (checkedDate == today &&
                    (shownDate == null || shownDate < today)
                ) {
                    store.remove(checkedKey)
                    shownFlag.value = true
                }
            }
        }
    }
}
