package unnamed

import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/** This device's registration for pushes, and the settings of its log uploads. */
interface DeviceApi {
    @POST("api/v1/im/push/device/unregister")
    suspend fun unregister()

    @POST("api/v1/report/upload/settings")
    suspend fun getUploadSettings(): ApiResponse<UploadSettingsResponse>

    /** The analytics and install events (SessionRequestHandler2's steps; the path is chosen, no first-commit file names it). */
    @POST("api/v1/report/event")
    suspend fun reportEvents(@Body request: EventReportRequest): ApiResponse<JsonObject>
}
