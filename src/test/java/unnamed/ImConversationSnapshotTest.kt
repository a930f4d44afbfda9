package unnamed

import android.app.Application
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The conversation list kept per account across launches; a skipped or empty save leaves none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImConversationSnapshotTest {

    @Test
    fun keepsEachAccountsConversationsUntilAnEmptySave() = runBlocking {
        val store = ImConversationSnapshotStore(RuntimeEnvironment.getApplication())
        val chat = ImConversation(11L, 11L, "Ann", lastMessagePreview = "hi", updatedAtLabel = "", unreadCount = 2)

        store.saveSnapshot(7L, listOf(chat)) { false }
        assertNull(store.readSnapshot(7L))
        store.saveSnapshot(7L, listOf(chat)) { true }
        assertEquals(listOf(chat), store.readSnapshot(7L))
        assertNull(store.readSnapshot(8L))
        store.saveSnapshot(7L, emptyList()) { true }
        assertNull(store.readSnapshot(7L))
    }
}
