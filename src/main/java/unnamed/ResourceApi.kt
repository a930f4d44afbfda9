package unnamed

/**
 * Resource API
 *
 * Lists common resources. Does not need encryption. Return format: ApiResponse
 */
interface ResourceApi{

    /**
     * Plain POST with no payload encryption; the result arrives wrapped in ApiResponse.
     */
    @HttpPost("api/v1/common/resource/list")
    @ApiEncryption(mode = EncryptionMode.NoEncryption)
    suspend fun listResources(
        @RequestPayload request: ResourceListRequest
    ): ApiResponse<CommonResourceListData>
}
