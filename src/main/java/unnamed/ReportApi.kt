package unnamed

import kotlinx.serialization.json.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call is a POST in PlainBase64 mode; image upload takes two steps, address then confirm.
 */
interface ReportApi {
    @POST("api/v1/report/heartbeat")
    @EncryptedApi(EncryptionMode.PlainBase64)
    suspend fun reportHeartbeat(
        @Body request: Map<String, String>
    ): ApiResponse<JsonObject>

    /**
     * Requests an upload address for an image.
     */
    @POST("api/v1/report/upload/image")
    @EncryptedApi(EncryptionMode.PlainBase64)
    suspend fun uploadImage(
        @Body request: UploadAddressRequest
    ): ApiResponse<UploadAddress>

    /**
     * Confirms an image upload.
     */
    @POST("api/v1/report/upload/image/confirm")
    @EncryptedApi(EncryptionMode.PlainBase64)
    suspend fun confirmImageUpload(
        @Body request: ConfirmUploadRequest
    ): ApiResponse<UploadFileResponse>

    /** Submits a log report; the server may take up to [timeout] ms over it. (The path was chosen here.) */
    @POST("api/v1/report/log/submit")
    @EncryptedApi(EncryptionMode.PlainBase64)
    suspend fun submit(
        @Body request: LogReportRequest,
        @Query("timeout") timeout: Long
    ): ApiResponse<LogReportSubmission>

    /** The state of a log report. (The path was chosen here.) */
    @POST("api/v1/report/log/status")
    @EncryptedApi(EncryptionMode.PlainBase64)
    suspend fun getStatus(
        @Body request: LogReportRequest
    ): ApiResponse<LogReportSubmission>
}
