/*
 * Declares four suspend calls: confirming an in-app purchase, listing available SKUs, reading the
 * user's asset wallet and fetching a first-purchase offer. Each is tagged with a relative path and
 * PlainBase64 codec mode, and each returns an ApiResponse.
 */
package unnamed

interface AssetApi {
    @cl6("api/v1/payment/iap/confirm")
    @Codec(mode = CodecMode.PlainBase64)
    suspend fun confirmIap(@tk0 request: ConfirmIapRequest): ApiResponse<OrderResponse>

    @cl6("api/v1/asset/catalog/list_available_skus")
    @Codec(mode = CodecMode.PlainBase64)
    suspend fun listAvailableSkus(@tk0 request: Map<String, String>): ApiResponse<AvailableSkusData>

    @cl6("api/v1/asset/wallet/get_user_asset")
    @Codec(mode = CodecMode.PlainBase64)
    suspend fun getUserAsset(@tk0 request: GetUserAssetRequest): ApiResponse<UserAssetData>

    @cl6("api/v1/asset/catalog/get_first_purchase_offer")
    @Codec(mode = CodecMode.PlainBase64)
    suspend fun getFirstPurchaseOffer(@tk0 request: Map<String, String>): ApiResponse<RechargeOffer>
}
