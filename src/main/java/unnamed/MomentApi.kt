package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/** The moments endpoints (MomentRepository's API); every call posts its payload as the body. */
interface MomentApi {
    @POST("api/v1/moment/list")
    suspend fun getMomentList(@Body request: MomentListRequest): ApiResponse<MomentListResponse>

    @POST("api/v1/moment/comment/list")
    suspend fun getMomentComments(@Body request: MomentCommentListRequest): ApiResponse<MomentCommentsPage>

    @POST("api/v1/moment/count")
    suspend fun getMomentCount(@Body request: MomentIdRequest): ApiResponse<MomentCountResponse>

    @POST("api/v1/moment/user/list")
    suspend fun getUserMoments(@Body request: UserMomentListRequest): ApiResponse<MomentListResponse>

    @POST("api/v1/moment/detail")
    suspend fun getMoment(@Body request: MomentIdRequest): ApiResponse<MomentDetail>

    @POST("api/v1/moment/like")
    suspend fun likeMoment(@Body request: MomentIdRequest): ApiResponse<LikeMomentResponse>

    @POST("api/v1/moment/unlike")
    suspend fun unlikeMoment(@Body request: MomentIdRequest): ApiResponse<LikeMomentResponse>

    @POST("api/v1/moment/comment/publish")
    suspend fun publishComment(@Body request: PublishCommentRequest): ApiResponse<PublishCommentResponse>

    @POST("api/v1/moment/publish")
    suspend fun publishMoment(@Body payload: JsonObject): ApiResponse<PublishMomentResponse>

    /** The signed-in user's say-hi switch (path chosen: no first-commit file names it). */
    @POST("api/v1/home/hi/setting")
    suspend fun getHi(@Body request: Map<String, String> = emptyMap()): ApiResponse<HiSetting>
}

// The repository's calls, as it makes them.
suspend fun MomentApi.getMomentList(category: MomentCategory, page: MomentCommentsCursor) =
    getMomentList(MomentListRequest(category, page))

suspend fun MomentApi.getMomentComments(momentId: Long, page: MomentCommentsCursor) =
    getMomentComments(MomentCommentListRequest(momentId, page.cursor, page.pageSize, page.pageOffset))

suspend fun MomentApi.getMomentCount(momentId: Long) = getMomentCount(MomentIdRequest(momentId))

suspend fun MomentApi.getUserMoments(userId: Long, page: MomentCommentsCursor) =
    getUserMoments(UserMomentListRequest(userId.toString(), page))

suspend fun MomentApi.getMomentDetail(momentId: Long) = getMoment(MomentIdRequest(momentId))

suspend fun MomentApi.getMoment(momentId: Long) = getMoment(MomentIdRequest(momentId))

suspend fun MomentApi.likeMoment(momentId: Long) = likeMoment(MomentIdRequest(momentId))

suspend fun MomentApi.unlikeMoment(momentId: Long) = unlikeMoment(MomentIdRequest(momentId))

suspend fun MomentApi.publishComment(momentId: Long, content: String) =
    publishComment(PublishCommentRequest(momentId, content))

@Serializable
data class MomentIdRequest(val momentId: Long)

@Serializable
data class MomentListRequest(val category: MomentCategory, val page: MomentCommentsCursor)

@Serializable
data class MomentCommentListRequest(val momentId: Long, val cursor: String, val pageSize: Int, val pageOffset: Long)

@Serializable
data class PublishCommentRequest(val momentId: Long, val content: String)

@Serializable
data class MomentListResponse(val items: List<MomentItem> = emptyList(), val nextCursor: MomentCommentsCursor? = null)

@Serializable
data class MomentCountResponse(val count: Long? = null)

@Serializable
data class LikeMomentResponse(val data: MomentInteraction? = null)

@Serializable
data class PublishCommentResponse(val id: Long = 0)

@Serializable
data class PublishMomentResponse(val moment: MomentItem? = null)
