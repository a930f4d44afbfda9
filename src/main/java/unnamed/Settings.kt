package unnamed

import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The home feed endpoints (Coordinator's API): the feed pages, the idle recommendation and say-hi. The app's
 * transport sends every body as JSON: the calls without arguments send an empty one.
 */
interface Settings {
    @POST("api/v1/home/user/list")
    suspend fun fetchUserListRequest(@Body request: Map<String, String> = emptyMap()): ApiResponse<HomeFeedData>

    @POST("api/v1/home/feed")
    suspend fun homeFeedRequest(@Body entry: CacheEntry): ApiResponse<HomeFeedData>

    @POST("api/v1/home/idle/recommend")
    suspend fun getIdleRecommendedUser(@Body request: IdleRecommendRequest): ApiResponse<IdleRecommendResult>

    @POST("api/v1/home/user/stats")
    suspend fun fetchUserStatsRequest(@Body request: Map<String, String> = emptyMap()): ApiResponse<JsonObject>

    @POST("api/v1/home/hi/batch")
    suspend fun sayHiBatch(@Body request: HomeHiBatchRequest): ApiResponse<HomeHiBatchResult>

    @POST("api/v1/home/hi")
    suspend fun sayHi(@Body request: HomeHiRequest): ApiResponse<HomeHiResult>
}

suspend fun Settings.submitUserIdsRequest(uids: List<Long>): ApiResponse<HomeHiBatchResult> =
    sayHiBatch(HomeHiBatchRequest(uids))

suspend fun Settings.submitUserIdRequest(uid: Long): ApiResponse<HomeHiResult> =
    sayHi(HomeHiRequest(uid))
