/*
 * Declares the gift panel list and gift send endpoints as suspend calls. Each takes a request
 * body, is marked with the PlainBase64 encryption mode and returns an ApiResponse.
 */
package unnamed

import retrofit2.http.Body

interface GiftApi {
    @Endpoint("api/v1/gift/panel/list")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun fetchGiftList(
        @Body request: GiftListRequest,
    ): ApiResponse<GiftCatalog>

    @Endpoint("api/v1/gift/send")
    @Encrypted(mode = EncryptionMode.PlainBase64)
    suspend fun sendGiftMessage(
        @Body request: GiftSendMessageRequest,
    ): ApiResponse<GiftSendResult>
}
