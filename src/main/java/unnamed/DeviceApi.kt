package unnamed

import retrofit2.http.POST

/** This device's registration for pushes, and the settings of its log uploads. */
interface DeviceApi {
    @POST("api/v1/im/push/device/unregister")
    suspend fun unregister()

    @POST("api/v1/report/upload/settings")
    suspend fun getUploadSettings(): ApiResponse<UploadSettingsResponse>
}
