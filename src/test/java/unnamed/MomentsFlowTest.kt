package unnamed

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import lito.server.ApiStandIn
import lito.server.HomeMomentEndpoints
import org.junit.Assert.assertEquals
import org.junit.Test

/** J6: a published moment is listed, liked and commented, and its comments show the comment. */
class MomentsFlowTest {
    @Test fun publishListLikeAndComment() = runBlocking {
        ApiStandIn().install(HomeMomentEndpoints).start().use { server ->
            val api = server.retrofitFor(7).create(MomentApi::class.java)
            val payload = Json.parseToJsonElement(
                """{"content":{"body":"hello","resources":[{"url":"https://img/1.jpg","width":4,"height":3}]}}""") as JsonObject
            val published = api.publishMoment(payload).data!!.moment!!

            val listed = api.getMomentList(MomentCategory.Recommend, MomentCommentsCursor(pageSize = 10)).data!!.items
            assertEquals(listOf("hello"), listed.map { it.content?.body })
            assertEquals(3, listed[0].content!!.momentResources!![0].height)

            assertEquals(true, api.likeMoment(published.momentId).data!!.data!!.isLiked)
            api.publishComment(published.momentId, "nice")
            val comments = api.getMomentComments(published.momentId, MomentCommentsCursor(pageSize = 10)).data!!
            assertEquals(listOf("nice"), comments.comments.map { it.content })
            val detail = api.getMoment(published.momentId).data!!
            assertEquals(MomentInteraction(likeCount = 1, commentCount = 1, isLiked = true), detail.interaction)
        }
    }
}
