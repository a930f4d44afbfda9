/*
 * Small helpers for flow stages: each takes values already collected and returns a combined or
 * filtered result, such as a draft map, merged preferences or an updated conversation snapshot.
 * Camera flow errors are always logged but reach the loader only while its monitoring flag is set.
 */
package unnamed

import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import java.util.concurrent.CancellationException

internal fun buildUserMap(
    user: UserInfo,
    allFollows: Map<String, Any>,
): Pair<UserInfo, Map<String, Any>> {
    return user to allFollows
}

internal fun buildDraftMap(
    maxAgeMs: Long?,
    drafts: List<ImConversationDraftSnapshot>,
): Map<String, String> {
    // A null or non-positive maxAgeMs keeps every draft.
    return if (maxAgeMs != null && maxAgeMs > 0) {
        // A draft is kept when its age is at most maxAgeMs: with maxAgeMs 60000, a draft updated
        // 30000 ms ago stays and one updated 90000 ms ago is dropped.
        drafts.asSequence().filter { draft ->
            val nowMs = System.currentTimeMillis()
            val draftMs = draft.updatedAtMs
            // A missing or non-positive timestamp counts as fresh, so the draft is kept.
            if (draftMs == null || draftMs <= 0) {
                true
            } else {
                nowMs - draftMs <= maxAgeMs
            }
        }.associate { draft -> draft.conversationId to draft.text }
    } else {
        // associate keeps the last draft when a conversationId repeats.
        drafts.associate { draft -> draft.conversationId to draft.text }
    }
}

internal fun logCameraError(
    exception: Throwable,
    presenceLoader: PreviewLoader,
) {
    Log.e("PipePresenceSrc", "Error in camera ID flow collection.", exception)
    // Errors that arrive after monitoring stops are logged but not reported.
    if (presenceLoader.monitoring.get()) {
        presenceLoader.reportError(exception, null)
    } else {
        Log.d("PipePresenceSrc", "Ignoring error because monitoring is stopped.")
    }
}

/** Copies shared preference values whose keys are not yet in [pendingUpdate]. */
internal fun mergePrefs(
    source: PrefsSource,
    pendingUpdate: Preferences,
): Preferences {
    // Keys already set in the pending update win over shared preference values.
    val pendingKeys = pendingUpdate.asMap().keys.map { it.name }
    // A null keySet makes the check true for every key, so all keys are copied; otherwise only
    // listed keys are.
    val localValues = source.prefs.all
        .filterKeys { key -> source.keySet?.contains(key) != false }
        .mapValues { (_, value) ->
            if (value is Set<*>) {
                value.toSet()
            } else {
                value
            }
        }
        .filterKeys { key -> key !in pendingKeys }
    val updated = pendingUpdate.toMutablePreferences()
    for ((key, value) in localValues) {
        // Values of any other type are skipped.
        when (value) {
            is Boolean -> updated[booleanPreferencesKey(key)] = value
            is Float -> updated[floatPreferencesKey(key)] = value
            is Int -> updated[intPreferencesKey(key)] = value
            is Long -> updated[longPreferencesKey(key)] = value
            is String -> updated[stringPreferencesKey(key)] = value
            is Set<*> -> {
                // Sets are treated as string sets, the only set type DataStore Preferences stores.
                @Suppress("UNCHECKED_CAST")
                val typedSet = value as Set<String>
                updated[stringSetPreferencesKey(key)] = typedSet
            }

            else -> {}
        }
    }
    return updated.toPreferences()
}

internal fun bothRestricted(first: RestrictionState, second: RestrictionState): Boolean {
    // Full and partial restriction both count; any other state makes the result false.
    val restrictedA = first is FullyRestricted || first is PartiallyRestricted
    val restrictedB = second is FullyRestricted || second is PartiallyRestricted
    return restrictedA && restrictedB
}

internal fun applyUserState(
    snapshot: OwnedConversationList,
    userIdString: Long,
    repository: TencentImChatRepository,
): OwnedConversationList {
    return snapshot.withState(repository.formatMessageTimes(snapshot.state))
}

internal fun applyConversationOwner(
    snapshot: OwnedConversationList,
    aggregation: Pair<Long?, Map<Long, String?>>,
): OwnedConversationList {
    val currentUserId = aggregation.first
    val lastMessagePreviewByUserId = aggregation.second
    val originalState = snapshot.state
    // Previews are kept only when the owner's mid equals the current user id: owner mid 7 with
    // current id 8 clears every preview to null, and a null owner matches a null current id.
    val aggregatedConversations = originalState.conversations.map { conversation ->
        conversation.copy(
            lastMessagePreview = lastMessagePreviewByUserId[conversation.peerUserId]
                .takeIf { snapshot.owner?.mid == currentUserId },
        )
    }
    return snapshot.withState(originalState.copy(conversations = aggregatedConversations))
}

internal fun findPreviewMedia(request: ImageRequest, loader: GiftPreviewViewModel): MediaFile {
    // A missing preview, or one for another request, throws CancellationException, which coroutine
    // callers treat as cancellation rather than failure.
    val entry = loader.preview?.takeIf { entry -> entry.requestId == request.id }
        ?: throw CancellationException("Gift preview ended")
    // A matching preview without media fails with IllegalStateException.
    return entry.media ?: error("Required value was null.")
}
