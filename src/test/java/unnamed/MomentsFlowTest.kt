package unnamed

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Through the app's MomentRepository, a published moment is listed, liked and commented, and its detail shows it; an empty comment is not sent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentsFlowTest {
    @get:Rule val folder = TemporaryFolder()

    @Test fun publishListLikeAndComment() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            val model = momentsViewModel(server)
            val moments = model.api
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
            model.currentMomentId = published.momentId
            model.resetAndLoad()
            model.awaitIdle { it.pendingIds.isEmpty() }
            assertEquals(listOf("nice"), model.state.value.comments.map { it.content })
            server.close()
            model.retryMoment(published.momentId, "feed")
            assertEquals("feed", model.awaitIdle { it.failedFeedId != null }.failedFeedId)
        }
    }

    /** A second page request or a reset while a comment page is in flight leaves each comment listed once. */
    @Test fun aCommentPageIsAppendedOnceWhileOneIsInFlight() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            val model = momentsViewModel(server)
            val published = model.api.publishMoment("hello", emptyList()).getOrThrow()
            model.api.publishComment(published.momentId, "nice").getOrThrow()
            model.currentMomentId = published.momentId
            model.resetAndLoad()
            model.scheduleLoad(published.momentId)
            model.resetAndLoad()
            model.awaitIdle { it.pendingIds.isEmpty() && model.viewModelScope.coroutineContext.job.children.none() }
            assertEquals(listOf("nice"), model.state.value.comments.map { it.content })
        }
    }

    /** A say-hi from a moment (MomentsSayHiCoroutine) is sent once and marks the moment greeted; a second one opens the chat instead. */
    @Test fun sayHiFromAMoment() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            ResourceStrings.context = RuntimeEnvironment.getApplication()
            val model = momentsViewModel(server)
            val moment = MomentItem(momentId = 5, publishTime = 0, userInfo = RecommendationResult(id = 21, nickname = "Ann"))
            model.state.update { it.copy(activityGroups = it.activityGroups + (MomentCategory.Recommend to MomentFeedState(listOf(moment)))) }
            model.sayHi(5, MomentCategory.Recommend, 21) {}
            assertEquals(ToastEvent("Hi sent"), model.errorChannel.tryReceive().getOrNull())
            assertTrue(model.state.value.activityGroups.getValue(MomentCategory.Recommend).activities.single().isHi)
            model.sayHi(5, MomentCategory.Recommend, 21) {}
            assertEquals(OpenChatEvent(21, "Ann"), model.errorChannel.tryReceive().getOrNull())
            assertEquals(1, server.received.getValue(HomeMomentEndpoints.SAY_HI).size)
        }
    }

    private suspend fun momentsViewModel(server: ApiStandIn): MomentsViewModel {
        val context = RuntimeEnvironment.getApplication()
        val handler = server.requestHandlerFor(7, context)
        val (_, device, _) = server.deviceAndConfigFor(handler, context, folder.root)
        val downloads = DownloadManager(DownloadDao(TestDb.open(context, "download_tasks", "CREATE TABLE download_tasks (id TEXT NOT NULL PRIMARY KEY)")))
        val finalizer = DownloadFinalizer(downloads, OkHttpClient())
        val cache = ResourceCache(context, CacheDataStore(downloads, DownloadScheduler(downloads, finalizer, emptyMap()), finalizer), OkHttpClient())
        return MomentsViewModel(MomentRepository(handler), handler.session, Coordinator(handler, ApiClient(handler, device), handler.session),
            CommonResourceDataSource(handler, cache, handler.session, ResourceDao(context)))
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
