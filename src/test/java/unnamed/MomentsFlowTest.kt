package unnamed

import android.app.Application
import android.os.Looper
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J6: through the app's MomentRepository, a published moment is listed, liked and commented, and its detail shows it; an empty comment is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsFlowTest {
    @Test fun publishListLikeAndComment() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            val moments = MomentRepository(server.requestHandlerFor(7, RuntimeEnvironment.getApplication()))
            val published = moments.publishMoment("hello", listOf(MomentImage("https://img/1.jpg", null, 4, 3))).getOrThrow()

            val listed = moments.loadPage(MomentCategory.Recommend, 1, 10).getOrThrow().items
            assertEquals(listOf("hello"), listed.map { it.content?.body })
            assertEquals(3, listed[0].content!!.momentResources!![0].height)

            assertEquals(true, moments.likeMoment(published.momentId).getOrThrow().isLiked)
            assertEquals(true, moments.publishComment(published.momentId, "nice").getOrThrow() > 0)
            assertTrue(moments.publishComment(published.momentId, "  ").isFailure)
            assertEquals(1, server.received.getValue(HomeMomentEndpoints.COMMENT_PUBLISH).size)
            val comments = moments.getMomentComments(published.momentId, MomentCommentsCursor(pageSize = 10)).getOrThrow()
            assertEquals(listOf("nice"), comments.comments.map { it.content })
            val detail = moments.getMoment(published.momentId).getOrThrow()
            assertEquals(MomentInteraction(likeCount = 1, commentCount = 1, isLiked = true), detail.interaction)

            // MomentsViewModel: the open moment's comments load from the first page; a failed retry is recorded for its feed.
            val model = MomentsViewModel(moments).apply { currentMomentId = published.momentId }
            model.resetAndLoad()
            model.awaitIdle { it.pendingIds.isEmpty() }
            assertEquals(listOf("nice"), model.state.value.comments.map { it.content })
            server.close()
            model.retryMoment(published.momentId, "feed")
            assertEquals("feed", model.awaitIdle { it.failedFeedId != null }.failedFeedId)
        }
    }

    private fun MomentsViewModel.awaitIdle(done: (MomentsViewState) -> Boolean): MomentsViewState {
        val until = System.currentTimeMillis() + 10_000
        while (!done(state.value) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }
}
