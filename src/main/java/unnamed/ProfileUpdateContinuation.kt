/*
 * Runs one profile-setup step, chosen by index, against the owner view model and writes the result
 * into its state flow. Index 0 merges the loaded profile into the state, 1 stores a refreshed
 * register config, 2 stores a relation counter, 3 preselects interests from tagged albums, 4 logs
 * out, and 5 keeps collecting user updates. Any other index submits favorites. Steps 0, 1 and 3
 * return without changing state when getOrNull gives null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class ProfileUpdateContinuation(
    private val owner: ProfileSetupViewModel,
    private val index: Int,
) {
    suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                val albumInfos = owner.repository.applyAlbumUpdate { owner.finishLoading() }.getOrNull() ?: return
                val profile = albumInfos.profile
                val avatar = profile.avatar.takeIf { it.isNotBlank() }
                // Genders other than Male or Female become null, which clears the stored gender
                // instead of keeping the old one.
                val gender = when (profile.gender) {
                    FieldGender.Male -> Gender.Male
                    FieldGender.Female -> Gender.Female
                    else -> null
                }
                // An empty interest list becomes null, so the copy below keeps the current
                // interests.
                val interests = profile.interests.map { it.id }.toSet().ifEmpty { null }
                owner.stateFlow.update {
                    // Blank strings from the profile keep the existing state value, but avatar is
                    // overwritten even when it is null.
                    it.copy(
                        nickname = profile.nickname.takeIf { name -> name.isNotBlank() } ?: it.nickname,
                        avatar = avatar,
                        birthday = profile.birthday.takeIf { value -> value.isNotBlank() } ?: it.birthday,
                        bio = profile.bio.takeIf { value -> value.isNotBlank() } ?: it.bio,
                        gender = gender,
                        interests = interests ?: it.interests,
                        region = profile.region.takeIf { value -> value.isNotBlank() } ?: it.region,
                    )
                }
                // A profile that is not new gets its remaining missing fields shown; a new one
                // marks the owner loaded and sends ProfileCompleted.
                if (!albumInfos.isNew) {
                    owner.stateFlow.update { it.copy(missingFields = mapMissingFields(albumInfos.missingFields)) }
                } else {
                    owner.loaded = true
                    owner.effectChannel.send(ProfileCompleted)
                }
            }
            1 -> {
                val refreshed = owner.userRepository.refreshUserInfo().getOrNull() ?: return
                owner.stateFlow.update { it.copy(registerConfig = refreshed) }
            }
            2 -> {
                val counter = owner.userRepository.refreshRelationCounter { }.getOrNull()
                if (counter != null) {
                    owner.stateHolder = counter.value
                }
            }
            3 -> {
                val spaces = owner.userRepository.fetchAlbumInfos { }.getOrNull() ?: return
                // Only albums with at least one tag are kept.
                val spaceData = spaces.mapNotNull { it.takeIf { info -> info.tags.isNotEmpty() } }
                // coerceAtLeast(0) keeps take from throwing on a negative limit. For example,
                // maxInterests 2 with tag ids a, b, c gives {a, b}, and duplicate ids can leave
                // fewer.
                owner.stateFlow.update { state ->
                    state.copy(
                        // preselect at most the configured number of interests
                        interests = spaceData.asSequence()
                            .flatMap { it.tags }
                            .map { it.id }
                            .take(state.registerConfig.maxInterests.coerceAtLeast(0))
                            .toSet(),
                        albums = spaceData,
                    )
                }
            }
            4 -> owner.settings.logout { }
            // collects for as long as the coroutine is active
            5 -> owner.userRepository.userFlow.collect { owner.onUserChanged(it) }
            else -> {
                // The raw result goes to handleSubmitResult, which is given onSubmitted with that
                // same result.
                val contacts = owner.repository.applyFavoriteUpdate(owner::finishSubmitting)
                owner.handleSubmitResult(contacts) { owner.onSubmitted(contacts) }
            }
        }
    }
}
