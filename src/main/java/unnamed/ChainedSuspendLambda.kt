/*
 * Routes every value from a flow through one of eight branches picked by state, with delegate and
 * target cast to whatever that branch needs. Some branches filter or transform the value and
 * forward it to a downstream FlowCollector held in delegate. Others only update view-model state,
 * navigate or show messages. Each branch trusts its casts, so an instance must be built with the
 * state number that matches the objects passed in and the flow it collects, or emit throws
 * ClassCastException.
 */
package unnamed

import android.content.res.Resources
import androidx.datastore.preferences.core.Preferences
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer

/**
 * Flow collector whose behaviour is selected by [state]; [delegate] and [target]
 * hold the objects that the selected branch works on.
 */
class ChainedSuspendLambda(
    val state: Int,
    val delegate: Any,
    val target: Any,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (state) {
            0 -> {
                val collector = delegate as FlowCollector<Any?>
                val memberId = ((value as Pair<*, *>).first as Number).toLong()
                val manager = target as MemberCheckTracker
                // Branch 0 acts as a filter. The predicate for the pair's first element, a member
                // id, runs while holding the tracker's monitor, and the whole pair goes downstream
                // only when it answers true.
                val shouldContinue = synchronized(manager) {
                    MemberCheckPredicate(manager, memberId).invoke()
                } as Boolean
                if (shouldContinue) {
                    collector.emit(value)
                }
            }

            1 -> {
                val state = value as LoadState
                val holder = target as ValueHolder
                val coordinator = delegate as StateCoordinator
                // The coordinator is reset only on a change into READY while it is active. For
                // example, LOADING then READY resets it, while a first value (prev null) or a
                // repeated READY does not. The holder is updated afterwards in every case, so the
                // comparison always sees the previous emission.
                if (coordinator.isActive && state == LoadState.READY) {
                    val prev = holder.value
                    if (prev != null && prev != state) {
                        coordinator.reset(null)
                    }
                }
                holder.value = state
            }

            2 -> {
                // Navigation happens for every value, and the string, when non-null, is then shown
                // through the presenter held in target.
                val onWarning = value as String?
                NavigationActions.navigate(
                    (delegate as NavigationHost).navigator,
                    DestinationRoute,
                    null,
                    null,
                    6
                )
                if (onWarning != null) {
                    MessagePresenter.show(target as MessagePresenter, onWarning)
                }
            }

            3 -> {
                // The value is a string resource id resolved against target's Resources before
                // display, and an unknown id makes getString throw.
                val resId = (value as Number).toInt()
                val resources = target as Resources
                val text = resources.getString(resId)
                MessagePresenter.show(delegate as MessagePresenter, text)
            }

            4 -> {
                val pair = value as Pair<*, *>
                val coordinator = target as CheckInViewModel
                val storage = delegate as ValueHolder
                // Work runs only when the key pair differs from the last one stored, so repeated
                // equal emissions do nothing.
                if (pair != storage.value) {
                    storage.value = pair
                    val pending = coordinator.pendingCheckIn
                    if (pending != null) {
                        // A pending check-in is dropped only if its member and session keys no
                        // longer match the new pair. In that case the version counter is bumped,
                        // its job is cancelled and both references are cleared.
                        val currentPair = IdKeys.of(pending.memberId) to IdKeys.of(pending.sessionId)
                        if (currentPair != pair) {
                            coordinator.checkInVersion += 1
                            val job = coordinator.checkInJob
                            if (job != null) {
                                JobCancellation.cancel(job)
                            }
                            coordinator.checkInJob = null
                            coordinator.pendingCheckIn = null
                        }
                    }
                    // Likewise, a displayed check-in result for another member or session is
                    // cleared by posting null and forgetting the shown check-in and its message.
                    val pendingPreview = coordinator.shownCheckIn
                    if (pendingPreview != null) {
                        val previewPair = IdKeys.of(pendingPreview.memberId) to IdKeys.of(pendingPreview.sessionId)
                        if (previewPair != pair) {
                            val state = coordinator.checkInResult
                            if (state.value === state.value) {
                                state.post(null)
                                coordinator.shownCheckIn = null
                                coordinator.shownCheckInMessage = null
                            }
                        }
                    }
                    // Drain the queued check-in events.
                    while (ChannelResults.isSuccess(coordinator.checkInEvents.poll())) {
                    }
                }
            }

            5 -> {
                val collector = delegate as FlowCollector<Any?>
                val region = value as Preferences
                val repo = target as LocalAppLanguageRepository
                // Resolution order is a saved code matching a supported language, then the SIM
                // country, then the first system locale's language. For example, with no saved
                // code and SIM "us", the region becomes "US", which CountryLanguageMapper turns
                // into a code for Track.fromCode.
                val stored = repo.supportedLanguages.firstOrNull { it.code == region[repo.languageKey] }
                val detected = if (stored == null) {
                    // Reading the SIM country can throw a RuntimeException, which is logged and
                    // treated like a missing SIM.
                    val simCountry = try {
                        repo.telephonyManager?.simCountryIso
                    } catch (e: RuntimeException) {
                        // The failure is logged only when LogConfig.minLevel permits it, and a
                        // minLevel of Int.MAX_VALUE suppresses it.
                        if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                            Logging.withTag("LocalAppLanguageRepository")
                                .e("Failed to read SIM country.", e)
                        }
                        null
                    }
                    val localeTag = Resources.getSystem().configuration.locales.get(0)?.toLanguageTag()
                    // Only a two-letter ASCII code is taken as a country.
                    val regionFromSim = simCountry?.takeIf { iso ->
                        iso.length == 2 && iso.all { it in 'a'..'z' || it in 'A'..'Z' }
                    }
                    val regionTag = regionFromSim?.uppercase(Locale.ROOT)
                    // A SIM value such as "u1" or "usa" fails the two-letter check, so resolution
                    // falls back to the locale language.
                    val resolvedFromSim = when {
                        regionTag != null -> Track.fromCode(CountryLanguageMapper(regionTag))
                        else -> {
                            val language = localeTag?.let { Locale.forLanguageTag(it).language }
                            Track.fromCode(language)
                        }
                    }
                    resolvedFromSim
                } else {
                    stored
                }
                // The detected language must also be in supportedLanguages, otherwise
                // Track.DEFAULT is emitted, so downstream never receives null.
                val resolved = if (repo.supportedLanguages.contains(detected)) detected else null
                collector.emit(resolved ?: Track.DEFAULT)
            }

            6 -> {
                val collector = delegate as FlowCollector<Any?>
                // The stored value is a JSON array of OfficialAccountInfo. A missing key and a
                // parse failure both emit null, the latter after logging the error.
                val json = (value as Preferences)[(target as OfficialAccountStore).officialAccountsKey]
                val result = json?.let {
                    val parsed = runCatching {
                        JsonUtils.json.decodeFromString(
                            ListSerializer(OfficialAccountInfo.Companion.serializer()),
                            it
                        )
                    }
                    val error = parsed.exceptionOrNull()
                    if (error == null) {
                        parsed.getOrNull()
                    } else {
                        if (LogConfig.minLevel != Int.MAX_VALUE && 6 >= LogConfig.minLevel) {
                            Logging.withTag("JsonUtils")
                                .e("Json decodeFromString to list fail ---> " + error.message, error)
                        }
                        null
                    }
                }
                collector.emit(result)
            }

            else -> {
                val currentState = value as UserState
                val manager = (delegate as UserSessionViewModel).requestTracker
                // Every user state first clears the request tracker's entries and latest value and
                // records the reset time, all under the tracker's lock.
                synchronized(manager.lock) {
                    manager.resetAtNanos = System.nanoTime()
                    manager.entries.clear()
                    manager.latest.post(null)
                }
                val currentUserId = currentState.userId
                // Selection is kept only when both the previous and current user ids are non-null
                // and equal. For example, 5 then 5 keeps it, while 5 then 7, or any case involving
                // null, clears it and posts an empty state.
                val lastUserId = (target as ValueHolder).value as Long?
                if (!(currentUserId != null && lastUserId != null && lastUserId == currentUserId)) {
                    val client = delegate as UserSessionViewModel
                    synchronized(client.selectedIds) {
                        client.selectedIds.clear()
                        client.selectedIdsState.post(StateDefaults.empty())
                    }
                }
                (target as ValueHolder).value = currentState.userId
                // A refresh of the current account is launched in the view model's scope only when
                // that account's id equals the state's user id.
                val account = (delegate as UserSessionViewModel).currentAccount()
                if (account != null) {
                    val accountId = account.id
                    val storedId = currentState.userId
                    if (storedId != null && accountId == storedId) {
                        val client = delegate as UserSessionViewModel
                        client.scope.launch {
                            client.refreshAccount(account)
                        }
                    }
                }
            }
        }
    }
}
