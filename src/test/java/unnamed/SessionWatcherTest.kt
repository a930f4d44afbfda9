package unnamed

import android.app.Application
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The watcher (AppBackgroundCoroutine's stage 3) starts the chat session on login and ends it on logout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionWatcherTest {
    @Test fun loginActivatesAndLogoutClearsTheChatSession() = runBlocking {
        val manager = SessionStateManager(DependencyProvider<Any?> { null }, DependencyProvider<Any?> { null }, DependencyProvider<Any?> { null })
        val started = CompletableDeferred<Unit>()
        val handler: suspend CoroutineScope.() -> Unit = { started.complete(Unit); awaitCancellation() }
        val watcher = SessionWatcher(manager, ChatSessionController(), handler as Function2<*, *, *>)
        val watch = launch { watchSession(watcher, this, watcher.sessionHandler) }

        manager.restoreCachedSession(ApiSessionSnapshot(true, 7L, true, RegisterStatus.Completed))
        withTimeout(5_000) { started.await() }
        assertTrue(watcher.chatController.isSessionActive)
        assertEquals(setOf(7L), watcher.completedUins)

        manager.clearSession()
        withTimeout(5_000) { while (watcher.chatController.isSessionActive) delay(10) }
        assertFalse(watcher.chatController.isSessionActive)
        assertEquals(0L, manager.userId.value)
        watch.cancelAndJoin()
    }
}
