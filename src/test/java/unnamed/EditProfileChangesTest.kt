package unnamed

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Edit profile: the edit state counts interests as changed by their id (or name when the id is 0), not by order. */
class EditProfileChangesTest {
    private val user = UserInfo(avatar = "a.png", interests = listOf(Interest("Music", 3), Interest("Art", 0)))
    private val state = EditProfileUiState(false, false, false, null, user, "a.png", "", "", "", null, "", emptyList(),
            user.interests.reversed(), Gender.Unknown, false, false, emptyMap())

    @Test fun interestChangesAreFoundByKey() {
        assertFalse(state.hasUnsavedChanges())
        assertFalse(state.copy(selectedInterests = listOf(Interest("Songs", 3), Interest("Art", 0))).hasUnsavedChanges())
        assertTrue(state.copy(selectedInterests = listOf(Interest("Music", 4), Interest("Art", 0))).hasUnsavedChanges())
        assertTrue(state.copy(selectedInterests = listOf(Interest("Music", 3))).hasUnsavedChanges())
    }
}
